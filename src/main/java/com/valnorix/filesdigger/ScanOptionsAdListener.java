/*
 * Banner listener for ScanOptionsActivty. It shows the activity's adView once an ad loads and
 * hides it again when loading fails.
 */
package com.valnorix.filesdigger;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class ScanOptionsAdListener extends AdListener {
	final ScanOptionsActivty activity;

	ScanOptionsAdListener(ScanOptionsActivty activity) {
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
