package com.valnorix.filesdigger;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Lists the files of one recovered folder, smallest first, and copies the selected ones to the
 * saving directory.
 */
public class SearchingImagesActivity extends AppCompatActivity {

	AdView adView;
	String bannerUnitIdCipher = "7:;845662;1;47394;:97292;35/dwr/rrc/ce";
	Boolean adsEnabled = true;

	File[] imageFiles;
	FileGridAdapter imagesAdapter;
	String destinationPath;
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
		this.adView.setAdListener(new ImagesAdListener(this));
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

	static void copyFile(File source, File destination) throws IOException {
		destination.getParentFile().mkdirs();
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
			byte[] buff = new byte[8192];
			int read;
			while ((read = in.read(buff)) >= 0) {
				out.write(buff, 0, read);
			}
		}
	}

	void recoverSelected() {
		if (!imagesAdapter.hasSelection()) {
			Toast.makeText(this, getString(R.string.no_file_selected), Toast.LENGTH_LONG).show();
			return;
		}
		new Thread(new ImagesCopyRunnable(this, imagesAdapter.getSelectedPositions(), handler)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searching_images);

		this.adsEnabled = StringUtils.isOwnPackage("tgiikfugnkh0xgftwqvuc0oqe", getBaseContext());
		checkConsent();

		destinationPath = PreferenceStore.getString(this, "SAVING_DIRECTORY", Environment.getExternalStorageDirectory() + "/TrashDigger/");
		handler = new Handler();

		imageFiles = new File(getIntent().getStringExtra("FOLDER_SELECTED_PATH")).listFiles();
		Arrays.sort(imageFiles, new FileSizeComparator(this));
		imagesAdapter = new FileGridAdapter(this, null);
		imagesAdapter.setFiles(imageFiles);
		GridView imagesGrid = (GridView) findViewById(R.id.images_grid);
		imagesGrid.setAdapter(imagesAdapter);
		imagesGrid.setOnItemClickListener(new ImageItemClickListener(this));
		findViewById(R.id.recover_button).setOnClickListener(view -> recoverSelected());
	}
}
