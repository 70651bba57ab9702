package com.valnorix.filesdigger;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The consent check and banner of the screens beside ScanActivity and RecoveredActivity, done as
 * those two do theirs, and the rating dialog of every screen.
 */
class ScreenSetup {
	/**
	 * Kept encoded and decoded only when the banner gets its unit id.
	 */
	static final String BANNER_UNIT_ID_CIPHER = "7:;845662;1;47394;:97292;35/dwr/rrc/ce";

	/**
	 * Adds the hidden banner to the screen's adscontainer and loads it with the listener, by the
	 * stored consent. A screen outside the app's own package closes itself.
	 *
	 * @return the ad level: 1 = non-personalized ads, 2 = personalized ads; 0 = no consent or no
	 * ads, and also for a consent status outside the four known ones, which leaves the ads unset
	 */
	static int setupAds(Activity activity, AdView banner, AdListener listener) {
		// An unknown status returns 0 before the banner is added to the screen.
		c.d.a.e status = c.d.a.d.c().b().a();
		int level;
		switch (status) {
		case AUTOMATIC_PERSONAL_CONSENT:
			// Automatic consent gives level 2 or 1, depending on status.a().
			level = status.a() ? 2 : 1;
			break;
		case PERSONAL_CONSENT:
			level = 2;
			break;
		case NON_PERSONAL_CONSENT_ONLY:
			level = 1;
			break;
		case NO_CONSENT:
			level = 0;
			break;
		default:
			return 0;
		}

		banner.setAdUnitId(StringUtils.decode(BANNER_UNIT_ID_CIPHER));
		// Hidden until its listener sees a loaded ad.
		banner.setVisibility(View.GONE);
		((LinearLayout) activity.findViewById(R.id.adscontainer)).addView(banner);
		// Checked after the banner is added. A failing check finishes the screen and returns 0
		// before any load.
		if (!StringUtils.isOwnPackage("tgiikfugnkh0xgftwqvuc0oqe", activity.getBaseContext())) {
			activity.finish();
			return 0;
		}
		// With NO_CONSENT the banner stays in the layout, hidden and never loaded.
		if (level == 0)
			return 0;

		float density = activity.getResources().getDisplayMetrics().density;
		// The width is in dp: 1080 px at density 2.625 gives 411.
		banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (activity.getResources().getDisplayMetrics().widthPixels / density)));
		banner.setAdListener(listener);
		banner.loadAd(adRequest(level));
		return level;
	}

	/**
	 * A request for the level; level 1 asks for non-personalized ads.
	 */
	static AdRequest adRequest(int level) {
		AdRequest.Builder request = new AdRequest.Builder();
		if (level == 1) {
			Bundle bundle = new Bundle();
			// The AdMob extra that asks for non-personalized ads.
			bundle.putString("npa", "1");
			request.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
		}
		return request.build();
	}

	/**
	 * Shows the rating dialog with the app's name and icon; the screen's callback receives the
	 * outcome.
	 */
	static void showRateDialog(Activity activity, c.a.b.f callback) {
		c.a.b.l.a_2 builder = new c.a.b.l.a_2(activity.getPackageName(), activity.getString(R.string.app_name));
		builder.c(Color.parseColor("#2a2a2a"));
		builder.a(Color.WHITE);
		builder.b(Color.BLUE);
		builder.a("feedback@mail.example");
		builder.f(R.mipmap.ic_launcher);
		builder.a(true);

		builder.d(Color.parseColor("#2a2a2a"));
		builder.e(Color.parseColor("#7a236a"));

		builder.a(callback);
		// The dialog is shown through the platform fragment manager with the tag custom-dialog.
		builder.a().show(activity.getFragmentManager(), "custom-dialog");
	}
}
