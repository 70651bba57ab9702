/*
 * Reloads the scan result screen's interstitial with activity.interstitialRequest each time one is
 * closed, so another is ready for the click counter; onAdLoaded does nothing.
 */
package com.valnorix.filesdigger;

import com.google.android.gms.ads.AdListener;

class ScanResultAdLoadedListener extends AdListener {

    final BasicScanResultActivity activity;

    ScanResultAdLoadedListener(BasicScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        activity.interstitialAd.loadAd(activity.interstitialRequest); //Load the next interstitial ad
    }

    @Override
    public void onAdLoaded() {

    }
}
