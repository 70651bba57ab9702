// Stand-in for the ad SDK's interstitial: there is no ad network here, so it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Fails at once. */
    public void loadAd(AdRequest request) {
        if (listener != null)
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        // Always false here, unlike the SDK after a successful load.
        return false;
    }

    /** Shows the loaded ad. */
    public void show() {
    }
}
