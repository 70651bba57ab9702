/*
 * Takes the disk and partition orders from the intent and loads the recoverable formats on a
 * worker thread through ScanOptionsLoader. On Start it passes the orders and the selected format
 * orders to SearchingFoldersActivity. loadFormats builds formats from the root command's output.
 * formatsAdapter is null until something assigns it, and startSearch treats that the same as an
 * empty selection.
 */
package com.valnorix.filesdigger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

	long diskOrder;
	long partitionOrder;
	ArrayList<HashMap<String, String>> formats;
	FormatListAdapter formatsAdapter;
	ListView formatsList;
	Handler handler;

	/**
	 * Runs the binary's format listing as root and reads one format per line in the form
	 * Order:n--Name:ext--Hint:text.
	 */
	void loadFormats() throws IOException {
		// A fresh list on each call, so reloading doesn't duplicate entries.
		formats = new ArrayList<HashMap<String, String>>();
		try (BufferedReader in = ScanActivity.runAsRoot(ScanActivity.binaryPath + " qjkzvoy3")) {
			String line;
			while ((line = in.readLine()) != null) {
				// Lines without an Order: part are skipped.
				if (!line.contains("Order:"))
					continue;
				HashMap<String, String> format = new HashMap<String, String>();
				// For example, "Order:1--Name:jpg--Hint:JPEG picture" gives FORMAT_ORDER 1,
				// FORMAT_EXTENTION_NAME jpg and FORMAT_EXTENTION_HINT "JPEG picture". A missing
				// part leaves its key absent.
				for (String key : line.split("--")) {
					if (key.startsWith("Order:"))
						format.put("FORMAT_ORDER", key.replace("Order:", ""));
					if (key.startsWith("Name:"))
						format.put("FORMAT_EXTENTION_NAME", key.replace("Name:", ""));
					if (key.startsWith("Hint:"))
						format.put("FORMAT_EXTENTION_HINT", key.replace("Hint:", ""));
				}
				// Every format starts unselected.
				format.put("FORMAT_ENABLED", "FORMAT_ENABLED_NON");
				formats.add(format);
			}
		}
	}

	void startSearch() {
		// The adapter is also null when Start is tapped before the formats have loaded.
		if (formatsAdapter == null || formatsAdapter.selectedOrders.isEmpty()) {
			Toast.makeText(this, getString(R.string.no_format_selected), Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(this, SearchingFoldersActivity.class);
		intent.putExtra("DISK_ORDER", diskOrder);
		intent.putExtra("PARTITION_ORDER", partitionOrder);
		// In DeepSearchTest, ticking the first format and AMR gives "8,1".
		intent.putExtra("FORMATS", formatsAdapter.joinSelectedOrders());
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_options);

		adView = new AdView(this);
		ScreenSetup.setupAds(this, adView, new ScanOptionsAdListener(this));

		// Both orders fall back to 0 when the extra is missing.
		diskOrder = getIntent().getLongExtra("DISK_ORDER", 0);
		partitionOrder = getIntent().getLongExtra("PARTITION_ORDER", 0);
		formatsList = findViewById(R.id.formats_list);
		findViewById(R.id.start_button).setOnClickListener(view -> startSearch());

		handler = new Handler();
		new Thread(new ScanOptionsLoader(this)).start();
	}
}
