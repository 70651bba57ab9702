/*
 * Sets the folder search screen's progress text to the stopped message; FolderSearchRunnable posts
 * this to the UI thread after runSearch returns or throws.
 */
package com.valnorix.filesdigger;

class SearchFinishedRunnable implements Runnable {
    final FolderSearchRunnable searchTask;

    SearchFinishedRunnable(FolderSearchRunnable searchRunnable) {
        this.searchTask = searchRunnable;
    }

    @Override
    public void run() {
        searchTask.activity.percentageText.setText(searchTask.activity.getResources().getString(R.string.stopped_message));
    }
}
