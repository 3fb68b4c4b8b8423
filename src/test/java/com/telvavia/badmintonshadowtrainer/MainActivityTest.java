/*
 * Exercises the main screen as a user would. Before each test, the app is launched through
 * StartApp.launch; click types both inputs and presses the start/stop button. idle then advances
 * the paused main looper, so posted timers fire at exact virtual times. redTiles counts lit tiles
 * and insists each tile is red or green. assertNothingRuns idles ten seconds and checks that no
 * tile lights and no new toast appears. Drawer tests slide the drawer frame by frame before
 * checking whether it is open, and pick checks that a drawer item stops a running warm-up.
 */
package com.telvavia.badmintonshadowtrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 1 to 10: the main screen, launched as Android launches it and used through its views. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Compared with assertEquals against the app's toast, so the text must match it character for
     * character.
     */
    static final String BAD_INPUT = "Enter SET TIME and BLINK INTERVAL greater than 1 seconds. "
            + "Enter SET TIME not less than BLINK INTERVAL";
    static final String STORE_LISTING =
            "https://play.google.com/store/apps/details?id=com.example.badmintonshadowtrainer";

    MainActivity activity;
    DrawerLayout drawer;

    @Before
    public void launch() throws Exception {
        activity = (MainActivity) StartApp.launch();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    void idle(long millis) {
        // Runs every task due within the given virtual time; with 0 only tasks already due run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Robolectric draws no frames, so the drawer's slide is run here frame by frame. */
    void slideDrawer() {
        // 60 frames of 16 ms give about 960 ms of virtual time, which the drawer tests rely on
        // being long enough for the slide to settle.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    void click(String setTime, String blinkInterval) {
        activity.timerInput.setText(setTime);
        activity.intervalInput.setText(blinkInterval);
        activity.findViewById(R.id.startstopbutton_xml).performClick();
        // Runs what the click posted for now, so the first toast and tile colors are in place
        // before the caller asserts.
        idle(0);
    }

    int redTiles() {
        int red = 0;
        for (int id : new int[] {R.id.t0_xml, R.id.t1_xml, R.id.t2_xml, R.id.t3_xml, R.id.t4_xml, R.id.t5_xml}) {
            int color = ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
            // A tile in any third color fails here rather than being counted as green.
            assertTrue(color == Color.RED || color == Color.GREEN);
            red += color == Color.RED ? 1 : 0;
        }
        return red;
    }

    /** Idles for a while and checks that no tile lights and no toast comes up meanwhile. */
    void assertNothingRuns() {
        int shown = ShadowToast.shownToastCount();
        // 100 steps of 100 ms make 10 s, longer than the 5 s warm-up plus a 3 s drill, so a timer
        // left running would show up in this window.
        for (int i = 0; i < 100; i++) {
            idle(100);
            assertEquals(0, redTiles());
        }
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    void assertWarmUpStarts() {
        // With set time 3 and interval 1, the first countdown toast is "5" and all six tiles are
        // red at once.
        click("3", "1");
        assertEquals("5", ShadowToast.getTextOfLatestToast());
        assertEquals(6, redTiles());
    }

    @Test
    public void launchShowsToolbarDrawerAdTilesLinkInputsAndButton() {
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(4, menu.size());
        String[] titles = {"Learn Footwork", "Other Apps", "Rate", "Share"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        assertEquals(View.VISIBLE, ((AdView) activity.findViewById(R.id.adView)).getVisibility());
        assertEquals(0, redTiles());
        assertNotEquals(0, activity.webLinkText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        assertTrue(activity.timerInput.isShown() && activity.intervalInput.isShown());
        assertTrue(activity.startStopButton.isShown());
    }

    @Test
    public void startRunsWarmUpThenLightsOneTileEachIntervalUntilSetTimeEnds() {
        click("3", "1");
        List<String> countdown = new ArrayList<>();
        // Traced: at 0 ms toast "5" and six red tiles, green at 800 ms, next toast at 1000 ms, and
        // so on, which puts the clock at 5000 ms after the fifth second.
        for (int second = 0; second < 5; second++) {
            countdown.add(ShadowToast.getTextOfLatestToast());
            assertEquals(6, redTiles());
            idle(800);
            assertEquals(0, redTiles());
            idle(200);
        }
        // Brings the clock to 5200 ms, when one drill tile must be lit; the loop below then
        // requires it to stay red at 6099 ms and turn green at exactly 6100 ms.
        idle(200);
        assertEquals(Arrays.asList("5", "4", "3", "2", "1"), countdown);
        // The latest toast is still "1", so no further toast appears between the countdown and the
        // drill.
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        // The drill: 3 s + 190 ms, a tile every second, each back to green after 900 ms.
        for (int tick = 0; tick < 4; tick++) {
            assertEquals(1, redTiles());
            idle(899);
            assertEquals(1, redTiles());
            idle(1);
            assertEquals(0, redTiles());
            idle(100);
        }
        assertNothingRuns();
        // Proves a drill that ended by itself leaves the button ready to start again.
        assertWarmUpStarts();
    }

    @Test
    public void clickDuringDrillOrWarmUpStopsEverything() {
        click("3", "1");
        // 5300 ms is past the warm-up, with the first drill tile lit; the second click with the
        // same inputs must stop rather than restart.
        idle(5300);
        assertEquals(1, redTiles());
        click("3", "1");
        assertNothingRuns();

        click("3", "1");
        // At 1000 ms the second countdown second has just begun and all tiles are red again, so
        // this click stops a warm-up midway.
        idle(1000);
        assertEquals(6, redTiles());
        click("3", "1");
        assertNothingRuns();
    }

    @Test
    public void emptyFieldIsRejectedAndNextGoodInputStarts() {
        click("", "1");
        assertEquals(BAD_INPUT, ShadowToast.getTextOfLatestToast());
        assertNothingRuns();
        assertWarmUpStarts();
    }

    @Test
    public void valueUnderOneSecondOrSetTimeBelowIntervalIsRejected() {
        for (String[] input : new String[][] {{"3", "0.5"}, {"2", "3"}}) {
            // Clearing toasts makes the latest toast come from this round's click, not the
            // previous one.
            ShadowToast.reset();
            click(input[0], input[1]);
            assertEquals(BAD_INPUT, ShadowToast.getTextOfLatestToast());
            assertNothingRuns();
        }
    }

    @Test
    public void webLinkOpensProjectPage() {
        activity.webLinkText.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.shadowtrainer.example/badmintonshadowtrainerweb/bstweb.php",
                intent.getDataString());
    }

    /**
     * Picks a drawer item during a warm-up and checks that every timer and toast stops, the tiles
     * are green and the drawer is closed; returns the intent that the item started.
     */
    Intent pick(int itemId) {
        click("3", "1");
        // Leaves a warm-up running, with red tiles and a countdown toast on screen, so the drawer
        // item's stopping can be seen.
        idle(1000);
        drawer.openDrawer(GravityCompat.START);
        slideDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // The countdown toast must be cancelled by the drawer action, not merely left to expire.
        assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
        slideDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNothingRuns();
        // Gives null if the item started nothing, which then fails the caller's assertions.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerLearnFootworkOpensLearnFootwork() {
        Intent intent = pick(R.id.nav_learnfootwork);
        assertEquals(LearnFootwork.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void drawerOtherAppsOpensDeveloperPage() {
        Intent intent = pick(R.id.nav_otherapps);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());
    }

    @Test
    public void drawerRateOpensStoreListing() {
        Intent intent = pick(R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_LISTING, intent.getDataString());
    }

    @Test
    public void drawerShareOffersStoreListingInChooser() {
        Intent chooser = pick(R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("-Share Using-", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE_LISTING, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesOpenDrawerThenLeaves() {
        drawer.openDrawer(GravityCompat.START);
        slideDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click("3", "1");
        // At 900 ms the warm-up is between flashes; back must still stop it while closing the
        // drawer.
        idle(900);
        activity.onBackPressed();
        slideDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        assertNothingRuns();
        // With the drawer already closed, the next back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
