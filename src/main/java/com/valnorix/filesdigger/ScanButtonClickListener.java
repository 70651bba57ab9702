/*
 * Guards the basic scan with ScanActivity.scanning, so repeated taps start no second FileScanTask.
 */
package com.valnorix.filesdigger;

import android.view.View;

/**
 * Starts the basic scan, one at a time.
 */
class ScanButtonClickListener implements View.OnClickListener {
	final ScanActivity activity;

	ScanButtonClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.scanning)
			return;
		activity.scanning = true;
		// The task is built here on the UI thread because its constructor shows the progress
		// dialog.
		activity.scanHolder = new FileScanTask(activity);
		new Thread(activity.scanHolder).start();
	}
}
