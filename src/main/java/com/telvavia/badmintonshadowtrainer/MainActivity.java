/*
 * Home screen of the trainer, inside a navigation drawer and above an ad banner. It holds six
 * coloured tiles, a drill-interval field, a session-timer field and a start/stop button. onCreate
 * binds the views, paints every tile green and gives the button to a StartButtonListener. The
 * timer and toast fields are read by timer classes through the activity: RandomTileTimer stores
 * each tile's reset timer in these fields, and RedFlashTimer shows countdownToast. The drawer
 * actions and the back key share those fields and cancel whatever timers and toasts exist, so
 * nothing keeps changing the screen after the user moves on.
 */
package com.telvavia.badmintonshadowtrainer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Button startStopButton;
    /**
     * Starts at 1 and is a double. Each drawer action adds one, and so does RandomTileTimer when
     * it finishes.
     */
    double clickCount = 1;
    EditText timerInput;
    EditText intervalInput;
    CountDownTimer sessionTimer;
    CountDownTimer warmupTimer;
    CountDownTimer flashTimer;
    /**
     * One reset timer per tile, stored here by RandomTileTimer. Each tick of that timer cancels
     * all six before starting a new one, so at most one of them runs after a tick. Each stays null
     * until its tile is first lit.
     */
    CountDownTimer tile0ResetTimer;
    CountDownTimer tile1ResetTimer;
    CountDownTimer tile2ResetTimer;
    CountDownTimer tile3ResetTimer;
    CountDownTimer tile4ResetTimer;
    CountDownTimer tile5ResetTimer;
    /**
     * The label numbers match the random index 0 to 5 drawn by RandomTileTimer and the t0_xml to
     * t5_xml views.
     */
    TextView tile0Label;
    TextView tile1Label;
    TextView tile2Label;
    TextView tile3Label;
    TextView tile4Label;
    TextView tile5Label;
    TextView webLinkText;
    /**
     * RedFlashTimer shows countdownToast on each of its ticks. Both toasts are cancelled with the
     * timers on any drawer action or back press.
     */
    Toast countdownToast;
    Toast infoToast;
    double intervalMs;
    double timerMs;
    int drillIntervalMs;
    int drillTimeMs;

    /**
     * Every drawer action first stops the tile, warmup and flash timers and both toasts, then sets
     * all tiles green. This keeps pending callbacks from recolouring tiles or showing a toast
     * after the user leaves.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // The four branches repeat the same cancel-and-reset block and differ only in what they
        // start. An id that matches no branch still reaches the drawer-closing code below.
        int id = menuItem.getItemId();

        if (id == R.id.nav_learnfootwork) {
            // Each cancel has its own try block because any timer or toast may still be null if no
            // session has run. The NullPointerException from one is swallowed, and the remaining
            // cancels still happen.
            try {
                tile0ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile1ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile2ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile3ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile4ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile5ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                warmupTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                flashTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                countdownToast.cancel();
            } catch (Exception ignored) {
            }
            try {
                infoToast.cancel();
            } catch (Exception ignored) {
            }
            // Cancelling a tile's reset timer can leave that tile red, so all tiles are set back
            // to green, the idle colour that onCreate also uses.
            tile0Label.setBackgroundColor(Color.GREEN);
            tile1Label.setBackgroundColor(Color.GREEN);
            tile2Label.setBackgroundColor(Color.GREEN);
            tile3Label.setBackgroundColor(Color.GREEN);
            tile4Label.setBackgroundColor(Color.GREEN);
            tile5Label.setBackgroundColor(Color.GREEN);

            // The counter goes up once per drawer action, whichever branch runs.
            clickCount++;
            // Opens the footwork menu. This activity stays underneath, so back returns to it.
            Intent intent = new Intent(this, LearnFootwork.class);
            startActivity(intent);

        } else if (id == R.id.nav_otherapps) {
            try {
                tile0ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile1ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile2ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile3ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile4ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile5ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                warmupTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                flashTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                countdownToast.cancel();
            } catch (Exception ignored) {
            }
            try {
                infoToast.cancel();
            } catch (Exception ignored) {
            }
            tile0Label.setBackgroundColor(Color.GREEN);
            tile1Label.setBackgroundColor(Color.GREEN);
            tile2Label.setBackgroundColor(Color.GREEN);
            tile3Label.setBackgroundColor(Color.GREEN);
            tile4Label.setBackgroundColor(Color.GREEN);
            tile5Label.setBackgroundColor(Color.GREEN);

            clickCount++;
            Uri link = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
            // ACTION_VIEW lets whatever app handles this store link open the developer's page.
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            startActivity(intent);

        } else if (id == R.id.nav_rate) {
            try {
                tile0ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile1ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile2ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile3ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile4ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile5ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                warmupTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                flashTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                countdownToast.cancel();
            } catch (Exception ignored) {
            }
            try {
                infoToast.cancel();
            } catch (Exception ignored) {
            }
            tile0Label.setBackgroundColor(Color.GREEN);
            tile1Label.setBackgroundColor(Color.GREEN);
            tile2Label.setBackgroundColor(Color.GREEN);
            tile3Label.setBackgroundColor(Color.GREEN);
            tile4Label.setBackgroundColor(Color.GREEN);
            tile5Label.setBackgroundColor(Color.GREEN);

            clickCount++;
            Uri link = Uri.parse("https://play.google.com/store/apps/details?id=com.example.badmintonshadowtrainer");
            // Opens the app's own store page so the user can rate it.
            Intent intent = new Intent(Intent.ACTION_VIEW, link);
            startActivity(intent);

        } else if (id == R.id.nav_share) {
            try {
                tile0ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile1ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile2ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile3ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile4ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                tile5ResetTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                warmupTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                flashTimer.cancel();
            } catch (Exception ignored) {
            }
            try {
                countdownToast.cancel();
            } catch (Exception ignored) {
            }
            try {
                infoToast.cancel();
            } catch (Exception ignored) {
            }
            tile0Label.setBackgroundColor(Color.GREEN);
            tile1Label.setBackgroundColor(Color.GREEN);
            tile2Label.setBackgroundColor(Color.GREEN);
            tile3Label.setBackgroundColor(Color.GREEN);
            tile4Label.setBackgroundColor(Color.GREEN);
            tile5Label.setBackgroundColor(Color.GREEN);

            clickCount++;
            // An ACTION_SEND intent of type text/plain carries the store link. Wrapping it in a
            // chooser makes the system ask which app to use, under the title "-Share Using-".
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            String shareBody = "https://play.google.com/store/apps/details?id=com.example.badmintonshadowtrainer";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            Intent chooser = Intent.createChooser(sharingIntent, "-Share Using-");

            startActivity(chooser);
        }

        // The drawer closes after any item, including one that matched no branch. Returning true
        // marks the item as handled, so the NavigationView shows it as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    public void initWebLinkListener() {
        // Must run after onCreate assigns webLinkText; before that the field is null.
        webLinkText.setOnClickListener(new WebLinkClickListener(this));
    }

    public void initStartStopListener() {
        // Must run after startStopButton is bound. The StartButtonListener gets this activity so
        // it can reach the inputs, tiles and timer fields.
        startStopButton.setOnClickListener(new StartButtonListener(this));
    }

    @Override
    public void onBackPressed() {
        try {
            tile0ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            tile1ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            tile2ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            tile3ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            tile4ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            tile5ResetTimer.cancel();
        } catch (Exception ignored){}
        try {
            warmupTimer.cancel();
        } catch (Exception ignored){}
        try {
            flashTimer.cancel();
        } catch (Exception ignored){}
        try {
            countdownToast.cancel();
        } catch (Exception ignored){}
        try {
            infoToast.cancel();
        } catch (Exception ignored){}
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The toolbar becomes the action bar before the toggle is built, so the toggle can attach
        // its navigation icon to it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links drawer open and close to the toolbar icon, using the two strings as
        // accessibility descriptions. syncState sets the icon to match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Taps on drawer items go to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);

        // The SDK is initialised with the app id before the banner requests an ad, the same order
        // as on the footwork screen.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        tile0Label = findViewById(R.id.t0_xml);
        tile1Label = findViewById(R.id.t1_xml);
        tile2Label = findViewById(R.id.t2_xml);
        tile3Label = findViewById(R.id.t3_xml);
        tile4Label = findViewById(R.id.t4_xml);
        tile5Label = findViewById(R.id.t5_xml);
        webLinkText = findViewById(R.id.bstweb_texview_xml);
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags underlines the link text and keeps any
        // paint flags already set.
        webLinkText.setPaintFlags(webLinkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        intervalInput = findViewById(R.id.timeinterval_xml);
        timerInput = findViewById(R.id.settimer_xml);

        // Every tile starts green, the colour that the reset timers and drawer actions also return
        // tiles to.
        tile0Label.setBackgroundColor(Color.GREEN);
        tile1Label.setBackgroundColor(Color.GREEN);
        tile2Label.setBackgroundColor(Color.GREEN);
        tile3Label.setBackgroundColor(Color.GREEN);
        tile4Label.setBackgroundColor(Color.GREEN);
        tile5Label.setBackgroundColor(Color.GREEN);

        startStopButton = findViewById(R.id.startstopbutton_xml);

        // Listeners are attached last, because both init methods read view fields that are
        // assigned above.
        initWebLinkListener();
        initStartStopListener();
    }
}
