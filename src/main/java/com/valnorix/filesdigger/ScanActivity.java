/*
 * Lists disks and partitions by running a bundled native binary in a su shell and parsing its text
 * output. It also sets up the same consent-driven banner and interstitial as RecoveredActivity.
 * onCreate sets the static files directory and binary path that copyBinary, loadDisks and
 * loadPartitions read, so it must run before any of them. onResume starts a ScanTask thread only
 * once per instance and makes a fresh Handler on the main thread. Each load replaces disks with a
 * new list of maps keyed ORDER, DISK_LOCATION and DISK_SIZE.
 */
package com.valnorix.filesdigger;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

public class ScanActivity extends AppCompatActivity {
	
	public static String filesDirPath;
	public static String binaryName = "digit";
	/**
	 * Set in onCreate to filesDirPath plus binaryName, the same file that copyBinary writes.
	 */
	public static String binaryPath;

	boolean started = false;
	boolean scanning = false;
	long selectedDiskOrder = -103;
	long selectedPartitionOrder = -103;
	boolean adsLoaded = false;
	
	ArrayList<HashMap<String, String>> disks;
	Button basicScanButton;
	ListView disksList;
	TextView emptyText;
	Handler handler;
	ProgressBar loadingBar;
	FileScanTask scanHolder;
	ArrayList<String> pathList;

	VolumeAdapter diskAdapter;

	AdView bannerAd;
	AdRequest interstitialRequest;
	AdRequest bannerRequest;
	InterstitialAd interstitialAd;
	LinearLayout adContainer;
	AdSize adSize;

	String bannerUnitIdCipher = "7:;845662;1;47394;:97292;35/dwr/rrc/ce";
	String interstitialUnitIdCipher = "98494665:41;47394;:97292;35/dwr/rrc/ce";
	Boolean adsEnabled = true;
	Socket socket = null;
    DataOutputStream commandStream = null;

	// level: 0 = no consent, 1 = non-personalized ads, 2 = personalized ads
	private void setupAds(int level) {
		// Follows the same steps as RecoveredActivity.setupAds, except that banner load results go
		// to a ScanAdListener.
		this.adContainer = findViewById(R.id.adscontainer);
		this.bannerAd = new AdView(this);

		if (this.adsEnabled) {
			this.bannerAd.setAdUnitId(StringUtils.decode(this.bannerUnitIdCipher));
		} else {
			this.bannerAd.setAdUnitId("ca-app-pub-3940256099942544/6300978111"); // Demo
			finish();
		}

		this.bannerAd.setVisibility(View.GONE);
		this.adContainer.addView(this.bannerAd);

		if(level == 0) {
			if (!this.adsEnabled)
				finish();
			return;
		}

 		// "npa" set to "1" requests non-personalized ads for both the banner and the interstitial.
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

		this.bannerAd.setAdListener(new ScanAdListener(this));

		if (this.adsEnabled)
			this.bannerAd.loadAd(this.bannerRequest);
		else finish();

		if (this.adsEnabled)
			this.interstitialAd.setAdUnitId(StringUtils.decode(this.interstitialUnitIdCipher));
		else
			this.interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712"); // Demo

		if (this.adsEnabled)
			this.interstitialAd.loadAd(this.interstitialRequest);
	}

	private void checkConsent() {
		// Uses the same status-to-level mapping as RecoveredActivity. A status outside the four
		// cases skips setupAds entirely.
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
		// Converts the screen width in pixels to dp, truncating it. For example, 1440 px at
		// density 3.5 gives 411 dp.
		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	public void loadDisks() throws IOException {
		// Each output line is split on "-", and lines with fewer than three parts are skipped.
		// Example: "Order 2-Disk /dev/sda-64 GB" gives ORDER "2", DISK_LOCATION "/dev/sda" and
		// DISK_SIZE "64 GB".
		disks = new ArrayList<HashMap<String, String>>();
		disks.clear();

        String[] commands = new String[]{binaryPath};
        Process process = Runtime.getRuntime().exec("su");

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            for (String cmd: commands) {
                os.writeBytes(cmd + "\n");
            }
            // Sending exit ends the su shell after the command, so its output closes and the
            // readLine loop below can stop.
            os.writeBytes("exit\n");
            os.flush();

            while ((line = in.readLine()) != null) {
                String[] diskKeys = line.split("-");

                if(diskKeys.length < 3)
                    continue;

                HashMap<String, String> disk = new HashMap<String, String>();

                String order = diskKeys[0].replaceAll("[^0-9]", "");
                disk.put("ORDER", order);
                disk.put("DISK_LOCATION", diskKeys[1].replace("Disk ", ""));
                disk.put("DISK_SIZE", diskKeys[2]);

                // Each row is inserted at the index given by its order, so orders must arrive as
                // 0, 1, 2 and so on. An order larger than the list size throws
                // IndexOutOfBoundsException, and a first field with no digits throws
                // NumberFormatException.
                disks.add(Integer.parseInt(order), disk);
            }
            in.close();
        } finally {
            // destroy also closes the process's streams, on success and on a parse failure
            process.destroy();
        }
	}

	public void loadPartitions(long order) throws IOException {
		// Runs the binary with an extra argument and the disk order passed through
		// StringUtils.encode, and rebuilds disks from it. Only lines containing "Order" are used.
		// Each is split on "--", and the fields marked "Order:", "Size:" and "Label:" fill ORDER,
		// DISK_SIZE and DISK_LOCATION.
		disks = new ArrayList<HashMap<String, String>>();

		String encOrder = StringUtils.encode(order+"");
        Log.d("---ay", encOrder);
		String[] commands = new String[]{binaryPath + " uhepxqbnvlg2 " + encOrder};

        for (int i = 0; i < commands.length; i++) {
            Log.d("---ay", commands[i]);
        }

        Process process = Runtime.getRuntime().exec("su");

        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            for (String cmd: commands) {
                os.writeBytes(cmd + "\n");
            }
            os.writeBytes("exit\n");
            os.flush();

            while ((line = in.readLine()) != null) {
                if (!line.contains("Order"))
                    continue;

                HashMap<String, String> disk = new HashMap<String, String>();
                String[] partitionKeys = line.split("--");

                // diskSize starts as "KB", so a line without a Size field is dropped by the filter
                // below. diskOrder becomes empty when the Order field has no digits.
                String diskSize = "KB";
                String diskOrder = "0";

                for (int i = 0; i < partitionKeys.length; i++) {
                    if (partitionKeys[i].contains("Order:")) {
                        diskOrder = partitionKeys[i].replaceAll("[^0-9]", "");
                        disk.put("ORDER", diskOrder);
                    }
                    if (partitionKeys[i].contains("Size:")) {
                        diskSize = partitionKeys[i].replace("Size:", "");
                        disk.put("DISK_SIZE", partitionKeys[i].replace("Size:", ""));
                    }
                    if (partitionKeys[i].contains("Label:"))
                        disk.put("DISK_LOCATION", partitionKeys[i].replace("Label:", ""));
                }

                // Drops whole-disk entries, entries with an empty order and any size given in MB
                // or KB. For example, "Size:512 MB" is skipped and "Size:3 GB" is kept.
                if((disk.get("DISK_LOCATION").contains("Whole disk"))
                        || (diskOrder.equals(""))
                        || (diskSize.contains("MB"))
                        || (diskSize.contains("KB")))
                    continue;

                // Unlike loadDisks, partition rows are appended in the order they appear in the
                // output.
                disks.add(disk);
            }
            in.close();
        } finally {
            // destroy also closes the process's streams, on success and on a parse failure
            process.destroy();
        }
	}

	void copyBinary() {
		// Copies the asset named binaryName into the app files directory in 1 KB chunks. It then
		// marks the file executable, both with File.setExecutable and with a chmod 700 call. Any
		// IOException is only printed, so callers cannot tell whether the copy succeeded.
		try {
			InputStream in = getAssets().open(binaryName);

			String filePath = filesDirPath + binaryName;
			FileOutputStream out = new FileOutputStream(filePath);

			byte[] buff = new byte[1024];
			int read = 0;
			while ((read = in.read(buff)) >= 0) {
				out.write(buff, 0, read);
			}
			out.flush();

			in.close();
			out.close();

			File dest = new File(filePath);
			dest.setExecutable(true);

			Runtime.getRuntime().exec("chmod 700 " + filePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs one command in a su shell, as loadPartitions does, and returns its output; closing it
	 * destroys the process, which closes the process's streams.
	 */
	static BufferedReader runAsRoot(String command) throws IOException {
		Process process = Runtime.getRuntime().exec("su");
		DataOutputStream os = new DataOutputStream(process.getOutputStream());
		// The command is followed by exit, so the shell ends and the returned reader reaches end
		// of stream after the command's output.
		os.writeBytes(command + "\n");
		os.writeBytes("exit\n");
		os.flush();
		return new BufferedReader(new InputStreamReader(process.getInputStream())) {
			@Override
			public void close() {
				process.destroy();
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);
		
		// adsEnabled and the interstitial must both be set before checkConsent, because setupAds
		// reads the first and configures the second.
		this.adsEnabled = StringUtils.isOwnPackage("tgiikfugnkh0xgftwqvuc0oqe",getBaseContext());
		this.interstitialAd = new InterstitialAd(this);
		checkConsent();
		
		// These static paths are used by copyBinary, loadDisks and loadPartitions.
		filesDirPath = getFilesDir().getAbsolutePath() + "/";
        binaryPath = filesDirPath + binaryName;

		disksList = findViewById(R.id.disks_list);
		emptyText = findViewById(R.id.list_empty_text);
		loadingBar = findViewById(R.id.loadingbar);
		basicScanButton = findViewById(R.id.basic_scan_button);
		basicScanButton.setOnClickListener(new ScanButtonClickListener(this));

		disksList.setOnItemClickListener(new DiskItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// The index is static, so it outlives this activity unless it is reset here.
		SearchResults.selectedIndex = -1;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
        handler = new Handler();

		// started limits the scan thread to one start per activity instance. The loading bar is
		// hidden right after the thread starts, not when the scan finishes.
		if (!this.started) {
			new Thread(new ScanTask(this)).start();
			loadingBar.setVisibility(View.GONE);
			disksList.setEmptyView(emptyText);
		}

		this.started = true;
	}
}
