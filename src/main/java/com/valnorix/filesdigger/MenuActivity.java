/*
 * The start screen sets up the banner according to stored consent. It then wires each button to
 * its own listener class, and each listener is given this activity.
 */
package com.valnorix.filesdigger;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

/**
 * The start screen: its buttons open the scan, recovered files, help, rating and menu dialog.
 */
public class MenuActivity extends AppCompatActivity {

	AdView adView;

	/**
	 * RateDialogCallback receives the outcome of the rating dialog.
	 */
	void showRateDialog() {
		ScreenSetup.showRateDialog(this, new RateDialogCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		adView = new AdView(this);
		// The returned ad level is ignored, because this screen loads no interstitial.
		ScreenSetup.setupAds(this, adView, new AdVisibilityListener(this));

		findViewById(R.id.scan_button).setOnClickListener(new OpenScanListener(this));
		findViewById(R.id.recovered_button).setOnClickListener(new OpenRecoveredListener(this));
		findViewById(R.id.help_button).setOnClickListener(new OpenHelpListener(this));
		findViewById(R.id.rate_button).setOnClickListener(new RateAppListener(this));
		findViewById(R.id.more_button).setOnClickListener(new ShowDialogListener(this));
		findViewById(R.id.close_button).setOnClickListener(new CloseMenuListener(this));
	}
}
