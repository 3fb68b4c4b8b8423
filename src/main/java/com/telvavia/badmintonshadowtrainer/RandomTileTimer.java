/*
 * Runs the drill phase. On each tick it picks one of the six tiles at random, turns it red, and
 * starts a 900 ms reset timer that turns it green again. When the timer ends, it adds one to the
 * activity's clickCount. It reaches the activity through owner.listener.activity and stores each
 * new reset timer in the matching tileNResetTimer field. That field is how the next tick, the
 * drawer actions and the back key find the timer and cancel it.
 */
package com.telvavia.badmintonshadowtrainer;

import android.graphics.Color;
import android.os.CountDownTimer;

import java.util.Random;

class RandomTileTimer extends CountDownTimer {
    final SetCountdownTimer owner;

    RandomTileTimer(SetCountdownTimer owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    // Each tick lights one random tile red and schedules it back to green after 900 ms.
    public void onTick(long millisUntilFinished) {
        // nextInt(6) returns 0 to 5, one value per tile. Each tick draws independently, so the
        // same tile can come up twice in a row, for example 3 and then 3.
        int rand = new Random().nextInt(6);
        // All tiles turn green and all reset timers are cancelled first. That way only the newly
        // chosen tile is red after this tick, even if the tick interval is shorter than 900 ms and
        // an earlier reset timer has not yet fired.
        owner.listener.activity.tile0Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile1Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile2Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile3Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile4Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile5Label.setBackgroundColor(Color.GREEN);
        // These try blocks absorb the NullPointerException from reset timers that have never been
        // created, as on the first tick.
        try {
            owner.listener.activity.tile0ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            owner.listener.activity.tile1ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            owner.listener.activity.tile2ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            owner.listener.activity.tile3ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            owner.listener.activity.tile4ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            owner.listener.activity.tile5ResetTimer.cancel();
        } catch (Exception ignored){}
        if (rand == 0) {
            owner.listener.activity.tile0Label.setBackgroundColor(Color.RED);
            // Both arguments are 900, so the reset timer ends after 900 ms and its onFinish
            // repaints this tile. With a 2000 ms tick interval, the tile is red for 900 ms and
            // then every tile stays green for about 1100 ms.
            owner.listener.activity.tile0ResetTimer = new Tile0ResetTimer(this, 900, 900).start();
        }
        if (rand == 1) {
            owner.listener.activity.tile1Label.setBackgroundColor(Color.RED);
            owner.listener.activity.tile1ResetTimer = new Tile1ResetTimer(this, 900, 900).start();
        }
        if (rand == 2) {
            owner.listener.activity.tile2Label.setBackgroundColor(Color.RED);
            owner.listener.activity.tile2ResetTimer = new Tile2ResetTimer(this, 900, 900).start();
        }
        if (rand == 3) {
            owner.listener.activity.tile3Label.setBackgroundColor(Color.RED);
            owner.listener.activity.tile3ResetTimer = new Tile3ResetTimer(this, 900, 900).start();
        }
        if (rand == 4) {
            owner.listener.activity.tile4Label.setBackgroundColor(Color.RED);
            owner.listener.activity.tile4ResetTimer = new Tile4ResetTimer(this, 900, 900).start();
        }
        if (rand == 5) {
            owner.listener.activity.tile5Label.setBackgroundColor(Color.RED);
            owner.listener.activity.tile5ResetTimer = new Tile5ResetTimer(this, 900, 900).start();
        }
    }

    /**
     * Runs when the drill time is over. The last lit tile's reset timer is left running, so that
     * tile turns green by itself within 900 ms.
     */
    public void onFinish() {
        owner.listener.activity.clickCount++;
    }
}
