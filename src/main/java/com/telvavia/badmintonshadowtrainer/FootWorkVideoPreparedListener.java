/*
 * Once the clip is prepared, this sets both volume channels to zero and turns on looping, so the
 * video repeats silently.
 */
package com.telvavia.badmintonshadowtrainer;

import android.media.MediaPlayer;

class FootWorkVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final FootWorkVideo videoActivity;

    FootWorkVideoPreparedListener(FootWorkVideo videoActivity) {
        this.videoActivity = videoActivity;
    }

    public void onPrepared (MediaPlayer mp){
        mp.setVolume(0, 0);
        mp.setLooping(true);
    }
}
