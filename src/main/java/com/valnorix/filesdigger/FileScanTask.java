/*
 * Walks external storage on a worker thread and collects media files that are hidden by a leading
 * dot in their own name or in any ancestor folder. Matches go into the static SearchResults lists,
 * grouped by parent folder. The constructor shows a progress dialog, so it must run on the UI
 * thread. run resets the results, scans, then hands off to BasicScanStartRunnable on the UI
 * thread.
 */
package com.valnorix.filesdigger;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The basic scan: walks the external storage for the media files that the gallery doesn't show,
 * those in a hidden folder or hidden themselves, while a progress dialog shows.
 */
class FileScanTask implements Runnable {
	/**
	 * Compared against the upper-cased text after the last dot, so "a.Jpg" matches JPG.
	 */
	static final List<String> MEDIA_EXTENSIONS = Arrays.asList("JPG", "JPEG", "PNG", "MP4", "MOV", "3GP", "FLV", "MKV", "MP3", "WAV", "AMR");

	final ScanActivity activity;
	final ProgressDialog dialog;

	FileScanTask(ScanActivity activity) {
		this.activity = activity;
		this.dialog = ProgressDialog.show(activity, null, activity.getString(R.string.basic_scan_message), true);
	}

	@Override
	public void run() {
		// The results are replaced before scanning, so a repeated scan doesn't add to the previous
		// one.
		SearchResults.foundFiles = new ArrayList<>();
		SearchResults.filesByFolder.clear();
		SearchResults.folderNames = new ArrayList<>();
		scan(Environment.getExternalStorageDirectory(), false);
		activity.runOnUiThread(new BasicScanStartRunnable(this));
	}

	private void scan(File folder, boolean hidden) {
		File[] children = folder.listFiles();
		// listFiles returns null for an unreadable folder or on an I/O error, and such a folder is
		// skipped.
		if (children == null)
			return;
		for (File file : children) {
			// Hidden passes down, so a file in .thumbnails/sub counts as hidden even though
			// neither sub nor its own name starts with a dot.
			boolean hiddenFile = hidden || file.getName().startsWith(".");
			if (file.isDirectory()) {
				scan(file, hiddenFile);
				continue;
			}
			String name = file.getName();
			// For example, ".thumbnails/a.jpg" gives JPG and is kept, while notes.txt gives TXT
			// and is skipped. A name without a dot is compared whole, because lastIndexOf returns
			// -1.
			if (!hiddenFile || !MEDIA_EXTENSIONS.contains(name.substring(name.lastIndexOf(".") + 1).toUpperCase()))
				continue;
			String folderName = folder.getAbsolutePath();
			// Only the first match in a folder registers it, so folderNames lists each folder
			// once, in the order it was first found.
			if (!SearchResults.filesByFolder.containsKey(folderName)) {
				SearchResults.filesByFolder.put(folderName, new ArrayList<>());
				SearchResults.folderNames.add(folderName);
			}
			SearchResults.filesByFolder.get(folderName).add(file);
			SearchResults.foundFiles.add(file);
		}
	}
}
