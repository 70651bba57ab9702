package com.valnorix.filesdigger;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the banner hidden while ads fail to load and shows it again once an ad loads.
 */
class AdVisibilityListener extends AdListener {
    final MenuActivity activity;

    AdVisibilityListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
