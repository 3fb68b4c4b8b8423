/*
 * Handles the start/stop button: each click either validates the typed set time and blink interval
 * and starts a countdown, or stops every running timer and resets the tiles. The parity of the
 * activity's clickCount picks the branch: odd starts, even stops, and both branches increment it,
 * so clicks alternate. Starting writes the parsed values into the activity, where
 * SetCountdownTimer reads them when its countdown ends. Stopping cancels the timers and toast held
 * in the activity's fields.
 */
package com.telvavia.badmintonshadowtrainer;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class StartButtonListener implements View.OnClickListener {

    final MainActivity activity;

    StartButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Inputs are in seconds and may be fractional: "2.5" gives 2500.0 here and 2500 after
            // the int cast below, which drops any sub-millisecond part.
            this.activity.intervalMs = Double.parseDouble(
                    this.activity.intervalInput.getText().toString()) * 1000.0;
            this.activity.timerMs = Double.parseDouble(
                    this.activity.timerInput.getText().toString()) * 1000.0;
            this.activity.drillIntervalMs = (int) this.activity.intervalMs;
            this.activity.drillTimeMs = (int) this.activity.timerMs;
        } catch(Exception e) {
            // Zero fails validation below; drillIntervalMs and drillTimeMs keep their earlier
            // values.
            this.activity.intervalMs = 0.0;
            this.activity.timerMs = 0.0;
        }

        // Validate:
        // - intervalMs >= 1000
        // - timerMs >= 1000
        // - timerMs >= intervalMs
        if(this.activity.intervalMs < 1000.0
                || this.activity.timerMs < 1000.0
                || this.activity.timerMs < this.activity.intervalMs) {
            // The message shows only on a start click (odd count). The increment makes the count
            // even, so the block below takes the stop branch, resets everything and makes the
            // count odd again, leaving the next click a start. E.g. interval 2 and set time 1 fail
            // because 1000 < 2000.
            if(this.activity.clickCount % 2 == 1) {
                this.activity.infoToast = Toast.makeText(
                        this.activity,
                        "Enter SET TIME and BLINK INTERVAL greater than 1 seconds. Enter SET TIME not less than BLINK INTERVAL",
                        Toast.LENGTH_LONG
                );
                this.activity.infoToast.show();
                this.activity.clickCount += 1;
            }
        }

        if(this.activity.clickCount % 2 == 1) {
            this.activity.clickCount += 1;
            try {
                // Clears an earlier validation message. A null infoToast throws here and is
                // caught.
                this.activity.infoToast.cancel();
            } catch (Exception e) {
                // Toast already cancelled or not initialized
            }
            // A 5200 ms warmup ticking each second shows 5, 4, 3, 2, 1, and its onFinish starts
            // the drill. It is kept in warmupTimer so a stop click can cancel it.
            this.activity.warmupTimer = new SetCountdownTimer(
                    this,
                    5200L,
                    1000L
            ).start();
        } else {
            // Each cancel has its own try, so a timer or toast never created (null) does not keep
            // the rest from being cancelled.
            try {
                this.activity.sessionTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            try {
                this.activity.warmupTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            try {
                this.activity.flashTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            try {
                this.activity.countdownToast.cancel();
            } catch (Exception e) {
                // Toast already cancelled or not initialized
            }
            try {
                this.activity.tile0ResetTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            try {
                this.activity.tile1ResetTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            try {
                this.activity.tile2ResetTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            try {
                this.activity.tile3ResetTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            try {
                this.activity.tile4ResetTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            try {
                this.activity.tile5ResetTimer.cancel();
            } catch (Exception e) {
                // Timer already cancelled or not initialized
            }
            // Leaves all six tiles green, the same colour SetCountdownTimer.onFinish gives them
            // before the drill.
            this.activity.tile0Label.setBackgroundColor(Color.GREEN);
            this.activity.tile1Label.setBackgroundColor(Color.GREEN);
            this.activity.tile2Label.setBackgroundColor(Color.GREEN);
            this.activity.tile3Label.setBackgroundColor(Color.GREEN);
            this.activity.tile4Label.setBackgroundColor(Color.GREEN);
            this.activity.tile5Label.setBackgroundColor(Color.GREEN);
            // Back to odd, so the next click starts again.
            this.activity.clickCount += 1;
        }
    }
}
