// Stand-in for the ad SDK's listener: told when an ad fails to load, loads, or an interstitial closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
