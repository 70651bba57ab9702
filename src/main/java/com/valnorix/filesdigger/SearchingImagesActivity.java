/*
 * Lists one recovered folder's files in a selectable grid, sorted by FileSizeComparator; the
 * folder comes from the FOLDER_SELECTED_PATH extra. The selection is copied on a worker thread
 * through ImagesCopyRunnable. The static copyFile is also the copy that BasicScanResultActivity
 * uses.
 */
package com.valnorix.filesdigger;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

	File[] imageFiles;
	FileGridAdapter imagesAdapter;
	String destinationPath;
	Handler handler;

	/**
	 * Creates the destination's parent folders, then streams 8 KB at a time, and FileOutputStream
	 * overwrites an existing destination. Both streams close even on failure, and any IOException
	 * goes to the caller.
	 */
	static void copyFile(File source, File destination) throws IOException {
		destination.getParentFile().mkdirs();
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
			byte[] buff = new byte[8192];
			int read;
			// read returns -1 at the end of the file. A return of 0 writes nothing and the loop
			// continues.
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

		adView = new AdView(this);
		ScreenSetup.setupAds(this, adView, new ImagesAdListener(this));

		// The same preference and default as the basic scan's results.
		destinationPath = PreferenceStore.getString(this, "SAVING_DIRECTORY", Environment.getExternalStorageDirectory() + "/TrashDigger/");
		handler = new Handler();

		imageFiles = new File(getIntent().getStringExtra("FOLDER_SELECTED_PATH")).listFiles();
		Arrays.sort(imageFiles, new FileSizeComparator(this));
		imagesAdapter = new FileGridAdapter(this, null);
		imagesAdapter.setFiles(imageFiles);
		GridView imagesGrid = findViewById(R.id.images_grid);
		imagesGrid.setAdapter(imagesAdapter);
		imagesGrid.setOnItemClickListener(new ImageItemClickListener(this));
		findViewById(R.id.recover_button).setOnClickListener(view -> recoverSelected());
	}
}
