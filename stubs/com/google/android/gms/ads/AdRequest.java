/* Stand-in for the ad service (Google Mobile Ads SDK), which can't be had here: only what Main calls. */
package com.google.android.gms.ads;

/** A request for an ad; this stand-in asks no server. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The device id is ignored here, whereas the real builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
