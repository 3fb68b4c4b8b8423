/*
 * Starts FootWorkVideo with corner code "fr" and title "Front Right", using the LearnFootwork
 * activity it was built with as the launching context.
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.view.View;

class FrontRightClickListener implements View.OnClickListener {
    final LearnFootwork learnFootwork;

    FrontRightClickListener(LearnFootwork learnFootwork) {
        this.learnFootwork = learnFootwork;
    }

    public void onClick(View v) {
        Intent intent = new Intent(learnFootwork, FootWorkVideo.class);
        intent.putExtra("corner", "fr");
        intent.putExtra("title", "Front Right");
        learnFootwork.startActivity(intent);
    }
}
