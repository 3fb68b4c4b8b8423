/*
 * Starts FootWorkVideo for the rear-left corner, passing code "rl" for the clip lookup and "Rear
 * Left" as the action-bar title.
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.view.View;

class RearLeftClickListener implements View.OnClickListener {
    final LearnFootwork learnFootwork;

    RearLeftClickListener(LearnFootwork learnFootwork) {
        this.learnFootwork = learnFootwork;
    }

    public void onClick(View v) {
        Intent intent = new Intent(learnFootwork, FootWorkVideo.class);
        intent.putExtra("corner", "rl");
        intent.putExtra("title", "Rear Left");
        learnFootwork.startActivity(intent);
    }
}
