package com.telvavia.badmintonshadowtrainer;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.Toast;

/**
 * Warm-up countdown before a set; on finish, tiles turn green and the session timer starts.
 */
class SetCountdownTimer extends CountDownTimer {
    final StartButtonListener listener;

    SetCountdownTimer(
            StartButtonListener listener,
            long duration,
            long interval
    ) {
        super(duration, interval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Since Android 10 the timer also ticks when less than one interval is left; the
        // countdown ends at 1, so that tick would show a "0" and flash once more.
        if (millisUntilFinished < 1000) {
            return;
        }
        // Each cancel has its own try: a tile never lit still has a null reset timer, and it must
        // not keep a later tile's pending reset from being cancelled.
        try {
            this.listener.activity.tile0ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            this.listener.activity.tile1ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            this.listener.activity.tile2ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            this.listener.activity.tile3ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            this.listener.activity.tile4ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            this.listener.activity.tile5ResetTimer.cancel();
        } catch (Exception ignored){}
        
        // Text is whole seconds left, e.g. 3200 ms gives "3".
        this.listener.activity.countdownToast = Toast.makeText(
                this.listener.activity,
                String.valueOf(millisUntilFinished / 1000),
                Toast.LENGTH_SHORT
        );
        // flashTimer holds only the latest RedFlashTimer, the one onFinish cancels.
        this.listener.activity.flashTimer = new RedFlashTimer(this, 800, 500).start();
    }

    @Override
    public void onFinish () {
        this.listener.activity.flashTimer.cancel();
        this.listener.activity.tile0Label.setBackgroundColor(Color.GREEN);
        this.listener.activity.tile1Label.setBackgroundColor(Color.GREEN);
        this.listener.activity.tile2Label.setBackgroundColor(Color.GREEN);
        this.listener.activity.tile3Label.setBackgroundColor(Color.GREEN);
        this.listener.activity.tile4Label.setBackgroundColor(Color.GREEN);
        this.listener.activity.tile5Label.setBackgroundColor(Color.GREEN);

        // Set time plus 190 ms, e.g. a 30 s set gives 30190.
        int drillDurationMs = this.listener.activity.drillTimeMs + 190;
        this.listener.activity.sessionTimer = new RandomTileTimer(
                this,
                drillDurationMs,
                this.listener.activity.drillIntervalMs
        ).start();
    }
}
