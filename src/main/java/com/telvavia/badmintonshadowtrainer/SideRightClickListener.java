/*
 * Tapping the side-right button opens FootWorkVideo with corner code "sr" and the action-bar title
 * "Side Right".
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.view.View;

class SideRightClickListener implements View.OnClickListener {
    final LearnFootwork learnFootwork;

    SideRightClickListener(LearnFootwork learnFootwork) {
        this.learnFootwork = learnFootwork;
    }

    public void onClick(View v) {
        Intent intent = new Intent(learnFootwork, FootWorkVideo.class);
        intent.putExtra("corner", "sr");
        intent.putExtra("title", "Side Right");
        learnFootwork.startActivity(intent);
    }
}
