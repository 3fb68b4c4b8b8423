/*
 * Plays one of six bundled footwork clips. The clip is picked by the "corner" extra that a
 * footwork button's listener puts in the launching intent, and the "title" extra is shown in the
 * action bar. The corner code is mapped to a raw resource and turned into an android.resource URI.
 * That URI goes to the VideoView, which has a MediaController anchored to it, and playback starts.
 * Once the player is ready, a FootWorkVideoPreparedListener mutes the clip and makes it loop.
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

public class FootWorkVideo extends AppCompatActivity {
    MediaController mediaController;
    ConstraintLayout rootLayout;
    VideoView mVideoView;
    String cornerPosition;
    String videoUrl;
    String chosenCornerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_work_video);

        rootLayout= findViewById(R.id.activity_foot_work_video);
        rootLayout.setBackgroundColor(Color.GREEN);

        mVideoView = findViewById(R.id.videoView_xml);

        mediaController = new MediaController(this);

        Intent intent = getIntent();

        // Both extras must be present. The equals calls below dereference cornerPosition, so it
        // must be one of the codes fr, fl, sr, sl, rr or rl.
        cornerPosition = intent.getStringExtra("corner");
        chosenCornerText = intent.getStringExtra("title");

        getSupportActionBar().setTitle(chosenCornerText);

        // These are separate ifs, but the six codes differ, so at most one matches. If none
        // matches, videoUrl keeps its prior value, which is null on a new activity.
        if (cornerPosition.equals("fr")) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.fr;
        }

        if (cornerPosition.equals("fl")) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.fl;
        }

        if (cornerPosition.equals("sr")) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.sr;
        }

        if (cornerPosition.equals("sl")) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.sl;
        }

        if (cornerPosition.equals("rr")) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.rr;
        }

        if (cornerPosition.equals("rl")) {
            videoUrl = "android.resource://" + getPackageName() + "/" + R.raw.rl;
        }

        Uri videoUri = Uri.parse(videoUrl);

        mVideoView.setVideoURI(videoUri);

        mVideoView.setMediaController(mediaController);

        mediaController.setAnchorView(mVideoView);

        mVideoView.start();

        mVideoView.setOnPreparedListener(new FootWorkVideoPreparedListener(this));
    }
}
