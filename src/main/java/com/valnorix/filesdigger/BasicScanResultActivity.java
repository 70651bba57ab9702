package com.valnorix.filesdigger;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the basic scan's files, all of them or one folder's, and copies the selected ones to the
 * saving directory.
 */
public class BasicScanResultActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

	AdView adView;
	InterstitialAd interstitialAd;
	AdRequest interstitialRequest;
	String bannerUnitIdCipher = "7:;845662;1;47394;:97292;35/dwr/rrc/ce";
	String interstitialUnitIdCipher = "98494665:41;47394;:97292;35/dwr/rrc/ce";
	Boolean adsEnabled = true;

	FileGridAdapter adapter;
	File[] files;
	String directoryPath;
	Handler handler;
	/** Taps since the last interstitial; one shows once this reaches unusedCode. */
	int unusedCount = 0;
	int unusedCode = 5;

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
		AdRequest.Builder request2 = new AdRequest.Builder();
		if (level == 1) {
			Bundle bundle = new Bundle();
			bundle.putString("npa", "1");
			request.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
			request2.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
		}
		this.interstitialRequest = request2.build();
		this.adView.setAdSize(AdSize.a(this, (int) (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density)));
		this.adView.setAdListener(new ScanResultAdListener(this));
		this.adView.loadAd(request.build());

		this.interstitialAd.setAdUnitId(StringUtils.decode(this.interstitialUnitIdCipher));
		this.interstitialAd.setAdListener(new ScanResultAdLoadedListener(this));
		this.interstitialAd.loadAd(this.interstitialRequest);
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

	void showRateDialog() {
		c.a.b.l.a_2 builder = new c.a.b.l.a_2(this.getPackageName(), getString(R.string.app_name));
		builder.c(Color.parseColor("#2a2a2a"));
		builder.a(Color.WHITE);
		builder.b(Color.BLUE);
		builder.a("feedback@mail.example");
		builder.f(R.mipmap.ic_launcher);
		builder.a(true);

		builder.d(Color.parseColor("#2a2a2a"));
		builder.e(Color.parseColor("#7a236a"));

		builder.a(new ScanResultAppRatedListener(this));
		builder.a().show(getFragmentManager(), "custom-dialog");
	}

	void copyFile(File source, File destination) throws IOException {
		SearchingImagesActivity.copyFile(source, destination);
	}

	/**
	 * Shows all found files while no folder is picked, else the picked folder's files.
	 */
	void showFiles() {
		ArrayList<File> shown = SearchResults.selectedIndex == -1 ? SearchResults.foundFiles
				: SearchResults.filesByFolder.get(SearchResults.folderNames.get(SearchResults.selectedIndex));
		files = shown.toArray(new File[0]);
		adapter.clearSelected();
		adapter.setFiles(files);
	}

	void recoverSelected() {
		if (!adapter.hasSelection()) {
			Toast.makeText(this, getString(R.string.no_file_selected), Toast.LENGTH_LONG).show();
			return;
		}
		new Thread(new CopyFilesRunnable(this, adapter.getSelectedPositions(), handler)).start();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The first entry stands for all folders.
		SearchResults.selectedIndex = position - 1;
		showFiles();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_scan_result);

		this.adsEnabled = StringUtils.isOwnPackage("tgiikfugnkh0xgftwqvuc0oqe", getBaseContext());
		this.interstitialAd = new InterstitialAd(this);
		checkConsent();

		directoryPath = PreferenceStore.getString(this, "SAVING_DIRECTORY", Environment.getExternalStorageDirectory() + "/TrashDigger/");
		handler = new Handler();

		adapter = new FileGridAdapter(this, null);
		GridView fileGrid = (GridView) findViewById(R.id.file_grid);
		fileGrid.setAdapter(adapter);
		fileGrid.setOnItemClickListener(new ScanResultItemClickListener(this));
		showFiles();

		ArrayList<String> folders = new ArrayList<>(SearchResults.folderNames);
		folders.add(0, getString(R.string.all_folders));
		Spinner folderSpinner = (Spinner) findViewById(R.id.folder_spinner);
		folderSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, folders));
		folderSpinner.setSelection(SearchResults.selectedIndex + 1);
		folderSpinner.setOnItemSelectedListener(this);

		findViewById(R.id.select_all_button).setOnClickListener(view -> adapter.selectAll());
		findViewById(R.id.recover_button).setOnClickListener(view -> recoverSelected());

		if (!PreferenceStore.getBoolean(getBaseContext(), "APP_RATED", false))
			showRateDialog();
	}
}
