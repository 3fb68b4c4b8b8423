/*
 * Turns tile 1 green when it finishes. It reaches the label through RandomTileTimer, then that
 * timer's owner, then the listener's activity. onTick is empty because only the end matters.
 */
package com.telvavia.badmintonshadowtrainer;

import android.graphics.Color;
import android.os.CountDownTimer;

class Tile1ResetTimer extends CountDownTimer {
    final RandomTileTimer owner;

    Tile1ResetTimer(RandomTileTimer owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        owner.owner.listener.activity.tile1Label.setBackgroundColor(Color.GREEN);
    }
}
