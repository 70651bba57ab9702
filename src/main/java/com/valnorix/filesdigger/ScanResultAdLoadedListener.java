package com.valnorix.filesdigger;

import com.google.android.gms.ads.AdListener;

/**
 * Loads the next interstitial as soon as the current one finishes.
 */
class ScanResultAdLoadedListener extends AdListener {

    final BasicScanResultActivity activity;

    ScanResultAdLoadedListener(BasicScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();

        // Loading again here keeps an ad ready for the next click threshold.
        activity.interstitialAd.a(activity.interstitialRequest); //Load the next interstitial ad
    }

    @Override
    public void d() {

    }
}
