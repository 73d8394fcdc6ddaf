/* Stand-in for the ad service (Google Mobile Ads SDK), which can't be had here: only what Main calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The banner from the layout: shows a plain placeholder once an ad is loaded. */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // The placeholder is shown at once and the request is ignored, whereas the real view
        // fetches an ad over the network.
        showPlaceholder(this, "Ad");
    }

    /** Turns a text view into the plain placeholder that stands for an ad. */
    static void showPlaceholder(TextView view, String text) {
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        view.setText(text);
    }
}
