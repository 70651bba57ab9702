// Stand-in for the ad SDK's listener: a() an interstitial closed, d() an ad loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void d() {
    }
}
