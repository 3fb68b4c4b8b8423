/*
 * Opens the rear-right clip. Corner code "rr" selects R.raw.rr in FootWorkVideo, and "Rear Right"
 * becomes the action-bar title.
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.view.View;

class RearRightClickListener implements View.OnClickListener {
    final LearnFootwork learnFootwork;

    RearRightClickListener(LearnFootwork learnFootwork) {
        this.learnFootwork = learnFootwork;
    }

    public void onClick(View v) {
        Intent intent = new Intent(learnFootwork, FootWorkVideo.class);
        intent.putExtra("corner", "rr");
        intent.putExtra("title", "Rear Right");
        learnFootwork.startActivity(intent);
    }
}
