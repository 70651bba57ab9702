package com.valnorix.filesdigger;

import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * Banner visibility for the recovered files screen, hidden on failure and shown once loaded.
 */
class RecoveredAdListener extends AdListener {
	final RecoveredActivity activity;

	RecoveredAdListener(RecoveredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// The banner starts GONE in setupAds, so a failed load leaves no empty space.
		activity.bannerAd.setVisibility(View.GONE);
	}

	@Override
	public void onAdLoaded() {
		activity.bannerAd.setVisibility(View.VISIBLE);
	}
}
