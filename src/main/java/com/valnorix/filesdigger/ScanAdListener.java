package com.valnorix.filesdigger;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner visibility for the scan screen, hidden on failure and shown once loaded.
 */
class ScanAdListener extends AdListener {
	final ScanActivity activity;

	ScanAdListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// The banner starts GONE in setupAds, so a failed load keeps it out of the layout.
		activity.bannerAd.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded() {
		activity.bannerAd.setVisibility(View.VISIBLE);
	}
}
