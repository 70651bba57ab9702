package com.valnorix.filesdigger;

import android.util.Log;

import java.io.IOException;

/**
 * Lists the disks, or the chosen disk's partitions, off the UI thread and shows them in the list.
 */
class ScanTask implements Runnable {
	final ScanActivity activity;

	ScanTask(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The binary is copied before the first listing because listing disks runs it.
			if (activity.selectedDiskOrder == -103) {
				activity.copyBinary();
				activity.loadDisks();
			} else {
				activity.loadPartitions(activity.selectedDiskOrder);
			}
			activity.handler.post(() -> {
				// Disks and partitions share this adapter and list, so after the second pass
				// activity.disks holds the partitions.
				activity.diskAdapter = new VolumeAdapter(activity, activity.disks);
				activity.disksList.setAdapter(activity.diskAdapter);
			});
		} catch (IOException e) {
			// Only logged; the list keeps whatever it showed before.
			Log.e("ScanTask", "listing failed", e);
		}
	}
}
