package com.telvavia.badmintonshadowtrainer;

import android.graphics.Color;
import android.os.CountDownTimer;

/**
 * Flash phase: on every tick all six tiles turn red and countdownToast is shown, and at the end
 * they return to green.
 */
class RedFlashTimer extends CountDownTimer {
    final SetCountdownTimer owner;

    RedFlashTimer(SetCountdownTimer owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void onTick(long millisUntilFinished) {
        owner.listener.activity.tile0Label.setBackgroundColor(Color.RED);
        owner.listener.activity.tile1Label.setBackgroundColor(Color.RED);
        owner.listener.activity.tile2Label.setBackgroundColor(Color.RED);
        owner.listener.activity.tile3Label.setBackgroundColor(Color.RED);
        owner.listener.activity.tile4Label.setBackgroundColor(Color.RED);
        owner.listener.activity.tile5Label.setBackgroundColor(Color.RED);
        // countdownToast must be non-null before this timer starts, since show is called without
        // a check.
        owner.listener.activity.countdownToast.show();
    }

    public void onFinish() {
        owner.listener.activity.tile0Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile1Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile2Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile3Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile4Label.setBackgroundColor(Color.GREEN);
        owner.listener.activity.tile5Label.setBackgroundColor(Color.GREEN);
        // Cancelling removes the toast that the last tick may still be showing.
        owner.listener.activity.countdownToast.cancel();
    }
}
