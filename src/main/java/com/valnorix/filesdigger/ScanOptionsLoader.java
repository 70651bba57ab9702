/*
 * Loads the formats off the main thread and builds a FormatListAdapter over them. It then posts an
 * OptionsAdapterRunnable to the activity's handler. On IOException the trace is only printed and
 * nothing is posted.
 */
package com.valnorix.filesdigger;

import java.io.IOException;

class ScanOptionsLoader implements Runnable {
	final ScanOptionsActivty activity;

	ScanOptionsLoader(ScanOptionsActivty activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.loadFormats();
			activity.formatsAdapter = new FormatListAdapter(activity,activity.formats);
			activity.handler.post(new OptionsAdapterRunnable(this));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
