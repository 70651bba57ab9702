/*
 * Closes the scan progress dialog held by a FileScanTask. It then opens BasicScanResultActivity
 * and finishes the activity that started the scan.
 */
package com.valnorix.filesdigger;

import android.content.Intent;

class BasicScanStartRunnable implements Runnable {
	final FileScanTask holder;
	
	BasicScanStartRunnable(FileScanTask holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		Intent i = new Intent(this.holder.activity, BasicScanResultActivity.class);
		this.holder.dialog.dismiss();
		this.holder.activity.startActivity(i);
		this.holder.activity.finish();
	}
}
