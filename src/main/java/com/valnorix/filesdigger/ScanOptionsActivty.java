package com.valnorix.filesdigger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the file formats the helper binary can recover, and starts the search with the chosen
 * ones on the chosen disk and partition.
 */
public class ScanOptionsActivty extends AppCompatActivity {

	AdView adView;
	String bannerUnitIdCipher = "7:;845662;1;47394;:97292;35/dwr/rrc/ce";
	Boolean adsEnabled = true;

	long diskOrder;
	long partitionOrder;
	ArrayList<HashMap<String, String>> formats;
	FormatListAdapter formatsAdapter;
	ListView formatsList;
	Handler handler;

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
		this.adView.setAdListener(new ScanOptionsAdListener(this));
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

	/**
	 * Runs the binary's format listing as root and reads one format per line in the form
	 * Order:n--Name:ext--Hint:text.
	 */
	void loadFormats() throws IOException {
		formats = new ArrayList<HashMap<String, String>>();
		BufferedReader in = ScanActivity.runAsRoot(ScanActivity.binaryPath + " qjkzvoy3");
		String line;
		while ((line = in.readLine()) != null) {
			if (!line.contains("Order:"))
				continue;
			HashMap<String, String> format = new HashMap<String, String>();
			for (String key : line.split("--")) {
				if (key.startsWith("Order:"))
					format.put("FORMAT_ORDER", key.replace("Order:", ""));
				if (key.startsWith("Name:"))
					format.put("FORMAT_EXTENTION_NAME", key.replace("Name:", ""));
				if (key.startsWith("Hint:"))
					format.put("FORMAT_EXTENTION_HINT", key.replace("Hint:", ""));
			}
			format.put("FORMAT_ENABLED", "FORMAT_ENABLED_NON");
			formats.add(format);
		}
		in.close();
	}

	void startSearch() {
		if (formatsAdapter == null || formatsAdapter.selectedOrders.isEmpty()) {
			Toast.makeText(this, getString(R.string.no_format_selected), Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(this, SearchingFoldersActivity.class);
		intent.putExtra("DISK_ORDER", diskOrder);
		intent.putExtra("PARTITION_ORDER", partitionOrder);
		intent.putExtra("FORMATS", formatsAdapter.joinSelectedOrders());
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_options);

		this.adsEnabled = StringUtils.isOwnPackage("tgiikfugnkh0xgftwqvuc0oqe", getBaseContext());
		checkConsent();

		diskOrder = getIntent().getLongExtra("DISK_ORDER", 0);
		partitionOrder = getIntent().getLongExtra("PARTITION_ORDER", 0);
		formatsList = (ListView) findViewById(R.id.formats_list);
		findViewById(R.id.start_button).setOnClickListener(view -> startSearch());

		handler = new Handler();
		new Thread(new ScanOptionsLoader(this)).start();
	}
}
