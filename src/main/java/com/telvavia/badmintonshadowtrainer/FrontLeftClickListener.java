/*
 * Opens the footwork video screen for front left. It sends corner code "fl", which FootWorkVideo
 * maps to its raw clip, and the action-bar title "Front Left".
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.view.View;

class FrontLeftClickListener implements View.OnClickListener {
    final LearnFootwork learnFootwork;

    FrontLeftClickListener(LearnFootwork learnFootwork) {
        this.learnFootwork = learnFootwork;
    }

    public void onClick(View v) {
        Intent intent = new Intent(learnFootwork, FootWorkVideo.class);
        intent.putExtra("corner", "fl");
        intent.putExtra("title", "Front Left");
        learnFootwork.startActivity(intent);
    }
}
