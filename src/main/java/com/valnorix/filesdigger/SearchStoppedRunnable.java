/*
 * Sets the folder search screen's progress text to the stopped message; it reads no other state.
 */
package com.valnorix.filesdigger;

class SearchStoppedRunnable implements Runnable {

    final SearchingFoldersActivity activity;
    SearchStoppedRunnable(SearchingFoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.percentageText.setText(activity.getResources().getString(R.string.stopped_message));
    }
}
