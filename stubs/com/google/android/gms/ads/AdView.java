// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: a plain view that
// layouts inflate in the banner's place; it loads nothing and makes no network call. See README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /**
     * Unlike the SDK, no Context-only constructor exists.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
