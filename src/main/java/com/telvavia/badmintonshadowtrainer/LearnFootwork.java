/*
 * Menu screen with six court-position buttons. Each button gets its own click listener, and each
 * listener opens FootWorkVideo for its corner. The screen also initialises the ads SDK, loads a
 * banner and paints its background green. onCreate must call setContentView before the init
 * methods, because each method looks up its button by id in that layout. The init methods can run
 * in any order among themselves, since each one touches only its own button field.
 */
package com.telvavia.badmintonshadowtrainer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class LearnFootwork extends AppCompatActivity {
    Button frontRightButton;
    Button frontLeftButton;
    Button sideRightButton;
    Button sideLeftButton;
    Button rearRightButton;
    Button rearLeftButton;
    ConstraintLayout rootLayout;

    /**
     * Each init method stores its button in a field and attaches a listener. The listener keeps
     * this activity as the context for starting the video screen.
     */
    public void initFrontLeftButton() {
        frontLeftButton = findViewById(R.id.learn_footwork_front_left_button_xml);

        frontLeftButton.setOnClickListener(new FrontLeftClickListener(this));
    }

    public void initFrontRightButton() {
        frontRightButton = findViewById(R.id.learn_footwork_front_right_button_xml);

        frontRightButton.setOnClickListener(new FrontRightClickListener(this));
    }

    public void initRearLeftButton() {
        rearLeftButton = findViewById(R.id.learn_footwork_rear_left_button_xml);

        rearLeftButton.setOnClickListener(new RearLeftClickListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_footwork);

        // The SDK is initialised with the app id before the banner below asks for an ad.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getSupportActionBar().setTitle("Learn Footwork");

        rootLayout = findViewById(R.id.activity_learn_footwork);
        rootLayout.setBackgroundColor(Color.GREEN);

        // The six calls run after setContentView, so every findViewById they make can find its
        // button in activity_learn_footwork.
        initFrontRightButton();
        initFrontLeftButton();
        initSideRightButton();
        initSideLeftButton();
        initRearRightButton();
        initRearLeftButton();
    }

    public void initRearRightButton() {
        rearRightButton = findViewById(R.id.learn_footwork_rear_right_button_xml);

        rearRightButton.setOnClickListener(new RearRightClickListener(this));
    }

    public void initSideLeftButton() {
        sideLeftButton = findViewById(R.id.learn_footwork_side_left_button_xml);

        sideLeftButton.setOnClickListener(new SideLeftClickListener(this));
    }

    public void initSideRightButton() {
        sideRightButton = findViewById(R.id.learn_footwork_side_right_button_xml);

        sideRightButton.setOnClickListener(new SideRightClickListener(this));
    }
}
