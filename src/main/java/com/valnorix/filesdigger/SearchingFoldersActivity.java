package com.valnorix.filesdigger;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

	/** The folder the search recovers into, one recup_dir.N folder a pass. */
	String selectedDirectory;
	File[] foundFiles;
	FolderGridAdapter foldersAdapter;
	TextView percentageText;
	TextView foundCountText;
	/**
	 * Progress updates since the grid was last refreshed; it refreshes once this passes
	 * refreshThreshold, which at -1 is every update, so a short search ends with its folders shown.
	 */
	int updatesSinceRefresh = 0;
	int refreshThreshold = -1;
	DataOutputStream socketWriter;

	/**
	 * Runs the binary's search as root: it prints the port that takes QUIT, then
	 * Folder:recup_dir.N--Found:count lines while it recovers. Arguments are encoded as
	 * loadPartitions encodes the order, and quoted so that the shell keeps the escapes of a path.
	 */
	void runSearch() throws IOException {
		// The orders are turned into decimal text before encoding. Single quotes keep the shell
		// from reading characters of the encoded text as syntax.
		String command = ScanActivity.binaryPath + " bxtomraw5"
				+ " '" + StringUtils.encode(getIntent().getLongExtra("DISK_ORDER", 0) + "")
				+ "' '" + StringUtils.encode(getIntent().getLongExtra("PARTITION_ORDER", 0) + "")
				+ "' '" + StringUtils.encode(getIntent().getStringExtra("FORMATS"))
				+ "' '" + StringUtils.encode(selectedDirectory) + "'";
		try (BufferedReader in = ScanActivity.runAsRoot(command)) {
			String line;
			while ((line = in.readLine()) != null) {
				// socketWriter is set on this thread and read by stopSearch and onDestroy. It
				// stays null until the Port line arrives.
				if (line.startsWith("Port:"))
					socketWriter = new DataOutputStream(new Socket("127.0.0.1", Integer.parseInt(line.replace("Port:", ""))).getOutputStream());
				if (line.startsWith("Folder:")) {
					// The count in keys[1] is taken as the binary prints it, without parsing.
					String[] keys = line.split("--");
					runOnUiThread(new SearchProgressRunnable(this, keys[0].replace("Folder:", ""), keys[1].replace("Found:", "")));
				}
			}
		}
	}

	void stopSearch() {
		if (socketWriter != null)
			new Thread(new StopSearchQuitRunnable(this)).start();
		// The screen shows stopped even when no port was known yet, so nothing was sent.
		runOnUiThread(new SearchStoppedRunnable(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searching_folders);

		adView = new AdView(this);
		ScreenSetup.setupAds(this, adView, new FoldersAdListener(this));

		// Inside the app's private files folder; the recup_dir.N folders appear below it.
		selectedDirectory = getFilesDir().getAbsolutePath() + "/search";
		percentageText = findViewById(R.id.percentage_text);
		foundCountText = findViewById(R.id.found_count_text);
		GridView foldersGrid = findViewById(R.id.folders_grid);
		foldersAdapter = new FolderGridAdapter(this, null);
		foldersGrid.setAdapter(foldersAdapter);
		foldersGrid.setOnItemClickListener(new FolderClickListener(this));
		findViewById(R.id.stop_button).setOnClickListener(view -> stopSearch());

		if (!PreferenceStore.getBoolean(getBaseContext(), "APP_RATED", false))
			ScreenSetup.showRateDialog(this, new FoldersAppRatedListener(this));

		// runSearch blocks until the binary's output ends, so it runs off the UI thread.
		new Thread(new FolderSearchRunnable(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the screen quits the root search too, so it doesn't outlive its screen.
		if (socketWriter != null)
			new Thread(new SearchCancelQuitRunnable(this)).start();
		super.onDestroy();
	}
}
