/*
 * Shows the files in the saving directory as a grid, with menu actions to rate the app or open
 * that folder in a file manager. onCreate reads the directory from PreferenceStore and sets
 * adsEnabled from a package check. It then creates the interstitial and runs checkConsent, which
 * turns the consent status into a level for setupAds. setupAds builds the banner and the ad
 * requests and loads both ads. The interstitial must exist before checkConsent runs, because
 * setupAds sets its unit id and loads it. Pressing back shows the interstitial if it has loaded.
 */
package com.valnorix.filesdigger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class RecoveredActivity extends AppCompatActivity {

	AdView bannerAd;
	AdRequest interstitialRequest;
	AdRequest bannerRequest;
	InterstitialAd interstitialAd;
	LinearLayout adContainer;
	AdSize adSize;

	String bannerUnitIdCipher = ";:3;778;751;47394;:97292;35/dwr/rrc/ce";
	String interstitialUnitIdCipher = "98494665:41;47394;:97292;35/dwr/rrc/ce";
	/**
	 * Overwritten in onCreate by the package check. When false, setupAds uses the demo unit ids
	 * and finishes the activity.
	 */
	Boolean adsEnabled = true;

	// level: 0 = no consent, 1 = non-personalized ads, 2 = personalized ads
	private void setupAds(int level) {
		this.adContainer = findViewById(R.id.adscontainer);
		this.bannerAd = new AdView(this);

		if (this.adsEnabled) {
			this.bannerAd.setAdUnitId(StringUtils.decode(this.bannerUnitIdCipher));
		} else {
			this.bannerAd.setAdUnitId("ca-app-pub-3940256099942544/6300978111"); // Demo
			finish();
		}

		// The banner starts GONE and is attached to the container at every level. At level 0 no
		// request is built, so it stays hidden.
		this.bannerAd.setVisibility(View.GONE);
		this.adContainer.addView(this.bannerAd);

		// At level 0 setupAds returns here, so no request is built or loaded and the interstitial
		// never gets a unit id.
		if(level == 0) {
			if (!this.adsEnabled)
				finish();
			return;
		}

 		// The "npa" extra set to "1" asks for non-personalized ads. The same bundle is added to
 		// both the banner and interstitial requests.
 		if (level == 1) {
			Bundle bundle = new Bundle();
			bundle.putString("npa", "1");
			AdRequest.Builder request = new AdRequest.Builder();
			request.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
			this.bannerRequest = request.build();
			AdRequest.Builder request2 = new AdRequest.Builder();
			request2.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
			this.interstitialRequest = request2.build();
		}

		if (level == 2) {
			AdRequest.Builder request = new AdRequest.Builder();
			this.bannerRequest = request.build();
			AdRequest.Builder request2 = new AdRequest.Builder();
			this.interstitialRequest = request2.build();
		}

		this.adSize = createAdSize();
		this.bannerAd.setAdSize(this.adSize);

		this.bannerAd.setAdListener(new RecoveredAdListener(this));

		if (this.adsEnabled)
			this.bannerAd.loadAd(this.bannerRequest);
		else finish();

		// The interstitial created in onCreate gets its unit id only here, after the banner
		// request has been sent.
		if (this.adsEnabled)
			this.interstitialAd.setAdUnitId(StringUtils.decode(this.interstitialUnitIdCipher));
		else
			this.interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712"); // Demo

		if (this.adsEnabled)
			this.interstitialAd.loadAd(this.interstitialRequest);
	}

	private void checkConsent() {
		// Chooses the level for setupAds: personal consent gives 2, non-personal only gives 1 and
		// no consent gives 0. Automatic personal consent gives 2 or 1, depending on
		// consentInformation.a().a(). Any other status makes no setupAds call at all, so no banner
		// is added.
		c.d.a.f consentInformation = c.d.a.d.c().b();
		switch (consentInformation.a()) {
		case AUTOMATIC_PERSONAL_CONSENT:
			if (consentInformation.a().a())
				setupAds(2);
			else
				setupAds(1);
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

	private AdSize  createAdSize(){
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics ();
		defaultDisplay.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// Converts the screen width from pixels to dp for the adaptive banner. For example, 1080
		// px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	
	FileGridAdapter adapter;
	GridView fileList;
	File[] files;
	String directory;
	
	/**
	 * Opens the saving directory in one specific file-manager package through its launch intent
	 * and extras. If that package is not installed, getLaunchIntentForPackage returns null and
	 * nothing happens.
	 */
	void openInFileManager() {
		File file = new File(directory);
		Uri selectedUri = Uri.fromFile(file);
		String fileManagerString = "com.sec.android.app.myfiles";
		Intent i = getPackageManager().getLaunchIntentForPackage(fileManagerString);
		if (i == null)
			return;
		i.setAction("samsung.myfiles.intent.action.LAUNCH_MY_FILES");
		i.putExtra("samsung.myfiles.intent.extra.START_PATH", file.getAbsolutePath());
		startActivity(i);
	}
	
	void showRateDialog(){
		ScreenSetup.showRateDialog(this, new RecoveredRateCallback(this));
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed starts finishing the activity first. The interstitial is shown only
		// if its load has already completed.
		super.onBackPressed();
		if (this.interstitialAd.isLoaded()) {
			this.interstitialAd.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restored);
		
		// Falls back to a TrashDigger folder at the root of external storage when no
		// SAVING_DIRECTORY preference is stored.
		directory = PreferenceStore.getString(this, "SAVING_DIRECTORY", Environment.getExternalStorageDirectory()+ "/TrashDigger/");
		
		this.adsEnabled = StringUtils.isOwnPackage("tgiikfugnkh0xgftwqvuc0oqe",getBaseContext());
		this.interstitialAd = new InterstitialAd(this);
		checkConsent();
		
		
		fileList = findViewById(R.id.file_list);
	
		adapter = new FileGridAdapter(this, null);
		// Checkboxes are hidden, so the grid only lists the files and offers no selection.
		adapter.setCheckBoxHidden(true);
		fileList.setAdapter(adapter);
		
		// listFiles returns null when the directory is missing or unreadable, and the adapter
		// receives that value as is.
		files = new File(directory).listFiles();
		adapter.setFiles(files);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.recovered_activity_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_item_rate_us) {
			// The rate dialog appears only while APP_RATED is not stored as true. After that, a
			// toast says the app is already rated.
			if(!PreferenceStore.getBoolean(getBaseContext(),"APP_RATED",false))
				showRateDialog();
			else
				Toast.makeText(getBaseContext(), getResources().getString(R.string.already_rated), Toast.LENGTH_LONG).show();
			return true;
		}
		
		if (id == R.id.action_item_open_folder) {
			openInFileManager();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
