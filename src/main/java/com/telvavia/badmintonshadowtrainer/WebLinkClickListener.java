/*
 * When the underlined link text on the main screen is tapped, this opens the trainer's website in
 * whatever app handles ACTION_VIEW for web links, using the main activity as the launching
 * context.
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebLinkClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    WebLinkClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(View v) {
        Uri link = Uri.parse("https://www.shadowtrainer.example/badmintonshadowtrainerweb/bstweb.php");
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        mainActivity.startActivity(intent);
    }
}
