/*
 * Shows the images screen's adView only after an ad loads, and sets it to GONE so it takes no
 * space when loading fails.
 */
package com.valnorix.filesdigger;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ImagesAdListener extends AdListener {
    final SearchingImagesActivity activity;
    ImagesAdListener(SearchingImagesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);   }
}
