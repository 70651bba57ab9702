package com.valnorix.filesdigger;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.Socket;

/**
 * Runs the helper binary's search on the chosen partition, shows its progress and the folders it
 * recovers into; Stop, or leaving the screen, sends QUIT to the binary.
 */
public class SearchingFoldersActivity extends AppCompatActivity {

	AdView adView;
	String bannerUnitIdCipher = "7:;845662;1;47394;:97292;35/dwr/rrc/ce";
	Boolean adsEnabled = true;

	/** The folder the search recovers into, one recup_dir.N folder a pass. */
	String selectedDirectory;
	File[] foundFiles;
	FolderGridAdapter foldersAdapter;
	TextView percentageText;
	TextView foundCountText;
	/** Progress updates since the grid was last refreshed; it refreshes once this passes processedCount. */
	int foundCount = 0;
	int processedCount = -1;
	DataOutputStream socketWriter;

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
		this.adView.setAdListener(new FoldersAdListener(this));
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

		builder.a(new FoldersAppRatedListener(this));
		builder.a().show(getFragmentManager(), "custom-dialog");
	}

	/**
	 * Runs the binary's search as root: it prints the port that takes QUIT, then
	 * Folder:recup_dir.N--Found:count lines while it recovers. Arguments are encoded as
	 * loadPartitions encodes the order, and quoted so that the shell keeps the escapes of a path.
	 */
	void runSearch() throws IOException {
		String command = ScanActivity.binaryPath + " bxtomraw5"
				+ " '" + StringUtils.encode(getIntent().getLongExtra("DISK_ORDER", 0) + "")
				+ "' '" + StringUtils.encode(getIntent().getLongExtra("PARTITION_ORDER", 0) + "")
				+ "' '" + StringUtils.encode(getIntent().getStringExtra("FORMATS"))
				+ "' '" + StringUtils.encode(selectedDirectory) + "'";
		BufferedReader in = ScanActivity.runAsRoot(command);
		String line;
		while ((line = in.readLine()) != null) {
			if (line.startsWith("Port:"))
				socketWriter = new DataOutputStream(new Socket("127.0.0.1", Integer.parseInt(line.replace("Port:", ""))).getOutputStream());
			if (line.startsWith("Folder:")) {
				String[] keys = line.split("--");
				runOnUiThread(new SearchProgressRunnable(this, keys[0].replace("Folder:", ""), keys[1].replace("Found:", "")));
			}
		}
		in.close();
	}

	void stopSearch() {
		if (socketWriter != null)
			new Thread(new StopSearchQuitRunnable(this)).start();
		runOnUiThread(new SearchStoppedRunnable(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searching_folders);

		this.adsEnabled = StringUtils.isOwnPackage("tgiikfugnkh0xgftwqvuc0oqe", getBaseContext());
		checkConsent();

		selectedDirectory = getFilesDir().getAbsolutePath() + "/search";
		percentageText = (TextView) findViewById(R.id.percentage_text);
		foundCountText = (TextView) findViewById(R.id.found_count_text);
		GridView foldersGrid = (GridView) findViewById(R.id.folders_grid);
		foldersAdapter = new FolderGridAdapter(this, null);
		foldersGrid.setAdapter(foldersAdapter);
		foldersGrid.setOnItemClickListener(new FolderClickListener(this));
		findViewById(R.id.stop_button).setOnClickListener(view -> stopSearch());

		if (!PreferenceStore.getBoolean(getBaseContext(), "APP_RATED", false))
			showRateDialog();

		new Thread(new FolderSearchRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		if (socketWriter != null)
			new Thread(new SearchCancelQuitRunnable(this)).start();
		super.onDestroy();
	}
}
