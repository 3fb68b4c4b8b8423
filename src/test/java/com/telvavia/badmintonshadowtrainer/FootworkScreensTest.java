/*
 * Drives the footwork screens through real clicks. clickCorners launches the app through
 * StartApp.launch and opens Learn Footwork from the drawer menu. It builds that screen from the
 * intent the main screen queued, clicks the six corner buttons in order and collects one started
 * intent per click. The four arrays are read by the same index, so entry i of each must describe
 * one corner. The first test checks each intent's target and extras; the second builds a
 * FootWorkVideo from each intent and checks its title, background, clip, playback, controller and
 * prepared player.
 */
package com.telvavia.badmintonshadowtrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Jobs 11 and 12: Learn Footwork, opened from the main screen's drawer, and the footwork videos. */
@RunWith(RobolectricTestRunner.class)
public class FootworkScreensTest {
    /**
     * Button order sets the index used for CORNERS, TITLES and CLIPS; reordering one array without
     * the others breaks both tests.
     */
    static final int[] BUTTONS = {
            R.id.learn_footwork_front_right_button_xml, R.id.learn_footwork_front_left_button_xml,
            R.id.learn_footwork_side_right_button_xml, R.id.learn_footwork_side_left_button_xml,
            R.id.learn_footwork_rear_right_button_xml, R.id.learn_footwork_rear_left_button_xml};
    static final String[] CORNERS = {"fr", "fl", "sr", "sl", "rr", "rl"};
    static final String[] TITLES = {"Front Right", "Front Left", "Side Right", "Side Left", "Rear Right", "Rear Left"};
    static final int[] CLIPS = {R.raw.fr, R.raw.fl, R.raw.sr, R.raw.sl, R.raw.rr, R.raw.rl};

    /**
     * The cast assumes a plain color background; any other drawable throws ClassCastException
     * instead of failing an assertion.
     */
    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Opens Learn Footwork from the drawer, clicks each corner button and returns what each started. */
    static List<Intent> clickCorners() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_learnfootwork, 0);
        // Robolectric only records the intent the drawer action started, so the test builds the
        // activity from it; setup() runs it through create, start and resume.
        LearnFootwork learn = Robolectric.buildActivity(
                LearnFootwork.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Learn Footwork", learn.getSupportActionBar().getTitle());
        assertEquals(Color.GREEN, background(learn.findViewById(R.id.activity_learn_footwork)));
        List<Intent> started = new ArrayList<>();
        for (int button : BUTTONS) {
            learn.findViewById(button).performClick();
            // Each call pops one queued intent, so list entry i belongs to button i; a button that
            // starts nothing adds null, and the later checks fail on it.
            started.add(shadowOf(learn).getNextStartedActivity());
        }
        return started;
    }

    @Test
    public void eachCornerButtonOpensItsVideo() throws Exception {
        List<Intent> started = clickCorners();
        for (int i = 0; i < BUTTONS.length; i++) {
            Intent intent = started.get(i);
            assertEquals(FootWorkVideo.class.getName(), intent.getComponent().getClassName());
            assertEquals(CORNERS[i], intent.getStringExtra("corner"));
            assertEquals(TITLES[i], intent.getStringExtra("title"));
        }
    }

    @Test
    public void videoScreenPlaysCornerClipMutedAndLooping() throws Exception {
        List<Intent> started = clickCorners();
        for (int i = 0; i < CORNERS.length; i++) {
            FootWorkVideo video = Robolectric.buildActivity(FootWorkVideo.class, started.get(i)).setup().get();
            assertEquals(TITLES[i], video.getSupportActionBar().getTitle());
            assertEquals(Color.GREEN, background(video.findViewById(R.id.activity_foot_work_video)));
            VideoView view = video.findViewById(R.id.videoView_xml);
            ShadowVideoView player = shadowOf(view);
            // The expected URI is the package name followed by the raw resource id as a number.
            assertEquals("android.resource://com.telvavia.badmintonshadowtrainer/" + CLIPS[i],
                    player.getVideoURIString());
            // START shows that playback was requested during setup, without waiting for a prepared
            // callback.
            assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
            // Reads VideoView's private mMediaController field by reflection to prove the
            // activity's own controller was attached; this depends on that field name in the
            // framework Robolectric loads.
            assertSame(video.mediaController, ReflectionHelpers.getField(view, "mMediaController"));

            MediaPlayer mediaPlayer = new MediaPlayer();
            // The shadow prepares nothing, so the test calls the registered listener with a fresh
            // MediaPlayer and then inspects what the listener set on it.
            player.getOnPreparedListener().onPrepared(mediaPlayer);
            ShadowMediaPlayer prepared = shadowOf(mediaPlayer);
            // A delta of 0 demands exactly zero volume on each channel.
            assertEquals(0f, prepared.getLeftVolume(), 0f);
            assertEquals(0f, prepared.getRightVolume(), 0f);
            assertTrue(mediaPlayer.isLooping());

            // The clip is a real MP4 file: its first box is "ftyp".
            byte[] head = new byte[8];
            try (InputStream clip = video.getResources().openRawResource(CLIPS[i])) {
                new DataInputStream(clip).readFully(head);
            }
            // The first four bytes of an MP4 box hold its size and the next four its type;
            // readFully throws EOFException for a clip shorter than 8 bytes.
            assertEquals("ftyp", new String(head, 4, 4, "US-ASCII"));
        }
    }
}
