/* Stand-in for the ad service (Google Mobile Ads SDK), which can't be had here: only what Main calls. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A full-screen ad: loaded by loadAd, shown as a plain placeholder that the user taps to close. */
public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The id is ignored here, whereas the real class uses it to pick the ad to load.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The ad counts as loaded at once, whereas the real class loads asynchronously over the
        // network.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(context);
        AdView.showPlaceholder(placeholder, "Ad - tap to close");
        placeholder.setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(d -> {
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        dialog.show();
    }
}
