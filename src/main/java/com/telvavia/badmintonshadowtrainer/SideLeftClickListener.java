/*
 * Launches the video screen from the LearnFootwork activity with corner code "sl", which
 * FootWorkVideo maps to its clip, and the title "Side Left".
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.view.View;

class SideLeftClickListener implements View.OnClickListener {
    final LearnFootwork learnFootwork;

    SideLeftClickListener(LearnFootwork learnFootwork) {
        this.learnFootwork = learnFootwork;
    }

    public void onClick(View v) {
        Intent intent = new Intent(learnFootwork, FootWorkVideo.class);
        intent.putExtra("corner", "sl");
        intent.putExtra("title", "Side Left");
        learnFootwork.startActivity(intent);
    }
}
