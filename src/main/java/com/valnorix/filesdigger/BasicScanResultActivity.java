/*
 * Shows the basic scan's results in a grid, lets the user filter them by folder, and copies a
 * selection. onCreate sets up ads, reads the saving directory, fills the grid through showFiles
 * and builds a folder spinner whose entries sit one place after SearchResults.folderNames. The
 * spinner writes the static SearchResults.selectedIndex, which the scan also uses, and showFiles
 * reads it again. Copying runs on a worker thread through CopyFilesRunnable with the selected
 * positions and the handler made in onCreate.
 */
package com.valnorix.filesdigger;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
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
	/**
	 * Passed through StringUtils.decode only when setupAds returns a level above zero.
	 */
	String interstitialUnitIdCipher = "98494665:41;47394;:97292;35/dwr/rrc/ce";

	FileGridAdapter adapter;
	/**
	 * The array the grid is showing, so adapter positions index into it; showFiles replaces it
	 * together with the adapter's files.
	 */
	File[] files;
	/**
	 * The root that copies go to, read once in onCreate.
	 */
	String directoryPath;
	Handler handler;
	/** Taps since the last interstitial; one shows once this reaches clicksPerInterstitial. */
	int clickCount = 0;
	int clicksPerInterstitial = 5;

	/**
	 * Delegates to SearchingImagesActivity's static copy, which creates the destination's parent
	 * folders and streams the bytes.
	 */
	void copyFile(File source, File destination) throws IOException {
		SearchingImagesActivity.copyFile(source, destination);
	}

	/**
	 * Shows all found files while no folder is picked, else the picked folder's files.
	 */
	void showFiles() {
		ArrayList<File> shown = SearchResults.selectedIndex == -1 ? SearchResults.foundFiles
				: SearchResults.filesByFolder.get(SearchResults.folderNames.get(SearchResults.selectedIndex));
		// ArrayList.toArray returns a new array, so later additions to the shared list don't
		// change what the grid indexes.
		files = shown.toArray(new File[0]);
		// Selected positions belong to the previous list, so they are cleared before the files
		// change. Otherwise they would point at other files.
		adapter.clearSelected();
		adapter.setFiles(files);
	}

	void recoverSelected() {
		if (!adapter.hasSelection()) {
			Toast.makeText(this, getString(R.string.no_file_selected), Toast.LENGTH_LONG).show();
			return;
		}
		// The copy runs off the UI thread, and the handler was created on the UI thread so the
		// runnable can post back to it.
		new Thread(new CopyFilesRunnable(this, adapter.getSelectedPositions(), handler)).start();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The first entry stands for all folders.
		SearchResults.selectedIndex = position - 1;
		// For example, position 0 gives -1, which showFiles reads as all files, and position 2
		// gives index 1, the second folder name.
		showFiles();
	}

	/**
	 * The previous selectedIndex and grid stay as they are.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_scan_result);

		this.interstitialAd = new InterstitialAd(this);
		adView = new AdView(this);
		// setupAds returns 0 for no consent or when it finished the screen, so the interstitial is
		// only configured for level 1 or 2 and gets a request of the same level.
		int level = ScreenSetup.setupAds(this, adView, new ScanResultAdListener(this));
		if (level > 0) {
			interstitialRequest = ScreenSetup.adRequest(level);
			interstitialAd.setAdUnitId(StringUtils.decode(interstitialUnitIdCipher));
			interstitialAd.setAdListener(new ScanResultAdLoadedListener(this));
			interstitialAd.loadAd(interstitialRequest);
		}

		// Uses the SAVING_DIRECTORY preference, or TrashDigger under external storage when it is
		// unset.
		directoryPath = PreferenceStore.getString(this, "SAVING_DIRECTORY", Environment.getExternalStorageDirectory() + "/TrashDigger/");
		handler = new Handler();

		adapter = new FileGridAdapter(this, null);
		GridView fileGrid = findViewById(R.id.file_grid);
		fileGrid.setAdapter(adapter);
		fileGrid.setOnItemClickListener(new ScanResultItemClickListener(this));
		// Uses whatever selectedIndex already holds, so a folder chosen earlier stays chosen.
		showFiles();

		// A copy, so inserting the all-folders label leaves SearchResults.folderNames and the
		// indices that selectedIndex refers to unchanged.
		ArrayList<String> folders = new ArrayList<>(SearchResults.folderNames);
		folders.add(0, getString(R.string.all_folders));
		Spinner folderSpinner = findViewById(R.id.folder_spinner);
		folderSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, folders));
		// Converts back from the stored index: -1 selects entry 0, all folders.
		folderSpinner.setSelection(SearchResults.selectedIndex + 1);
		folderSpinner.setOnItemSelectedListener(this);

		findViewById(R.id.select_all_button).setOnClickListener(view -> adapter.selectAll());
		findViewById(R.id.recover_button).setOnClickListener(view -> recoverSelected());

		// The rating dialog appears on each visit until APP_RATED is stored as true.
		if (!PreferenceStore.getBoolean(getBaseContext(), "APP_RATED", false))
			ScreenSetup.showRateDialog(this, new ScanResultAppRatedListener(this));
	}
}
