package com.valnorix.filesdigger;

/**
 * Shows the loaded formats in the list; it runs on the UI thread.
 */
class OptionsAdapterRunnable implements Runnable {
	final ScanOptionsLoader loader;

	OptionsAdapterRunnable(ScanOptionsLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// Touches views, so it must run on the UI thread, and formatsAdapter must already be built
		// by the loader.
		loader.activity.formatsList.setAdapter(loader.activity.formatsAdapter);
		loader.activity.formatsList.setOnItemClickListener(new ScanOptionsItemClickListener(loader.activity));
	}
}
