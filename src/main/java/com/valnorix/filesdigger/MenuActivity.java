package com.valnorix.filesdigger;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The start screen: its buttons open the scan, recovered files, help, rating and menu dialog.
 */
public class MenuActivity extends AppCompatActivity {

	AdView adView;
	String bannerUnitIdCipher = ";:3;778;751;47394;:97292;35/dwr/rrc/ce";
	Boolean adsEnabled = true;

	// level: 0 = no consent, 1 = non-personalized ads, 2 = personalized ads
	private void setupAds(int level) {
		this.adView = new AdView(this);
		this.adView.setAdUnitId(StringUtils.decode(this.bannerUnitIdCipher));
		this.adView.setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.adscontainer)).addView(this.adView);

		if (!this.adsEnabled) {
			finish();
			return;
		}
		if (level == 0)
			return;

		AdRequest.Builder request = new AdRequest.Builder();
		if (level == 1) {
			Bundle bundle = new Bundle();
			bundle.putString("npa", "1");
			request.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
		}
		this.adView.setAdSize(AdSize.a(this, (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density)));
		this.adView.setAdListener(new AdVisibilityListener(this));
		this.adView.loadAd(request.build());
	}

	/**
	 * A consent status outside these four cases leaves the ads unset.
	 */
	private void checkConsent() {
		c.d.a.e status = c.d.a.d.c().b().a();
		switch (status) {
		case AUTOMATIC_PERSONAL_CONSENT:
			setupAds(status.a() ? 2 : 1);
			break;
		case NO_CONSENT:
			setupAds(0);
			break;
		case PERSONAL_CONSENT:
			setupAds(2);
			break;
		case NON_PERSONAL_CONSENT_ONLY:
			setupAds(1);
			break;
		}
	}

	void showContactDialog() {
		c.a.b.l.a_2 builder = new c.a.b.l.a_2(this.getPackageName(), getString(R.string.app_name));
		builder.c(Color.parseColor("#2a2a2a"));
		builder.a(Color.WHITE);
		builder.b(Color.BLUE);
		builder.a("feedback@mail.example");
		builder.f(R.mipmap.ic_launcher);
		builder.a(true);

		builder.d(Color.parseColor("#2a2a2a"));
		builder.e(Color.parseColor("#7a236a"));

		builder.a(new RateDialogCallback(this));
		builder.a().show(getFragmentManager(), "custom-dialog");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);

		this.adsEnabled = StringUtils.isOwnPackage("tgiikfugnkh0xgftwqvuc0oqe", getBaseContext());
		checkConsent();

		findViewById(R.id.scan_button).setOnClickListener(new OpenScanListener(this));
		findViewById(R.id.recovered_button).setOnClickListener(new OpenRecoveredListener(this));
		findViewById(R.id.help_button).setOnClickListener(new OpenHelpListener(this));
		findViewById(R.id.rate_button).setOnClickListener(new RateAppListener(this));
		findViewById(R.id.more_button).setOnClickListener(new ShowDialogListener(this));
		findViewById(R.id.close_button).setOnClickListener(new CloseMenuListener(this));
	}
}
