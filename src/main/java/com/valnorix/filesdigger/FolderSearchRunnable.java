package com.valnorix.filesdigger;

import java.io.IOException;

//This task runs in a background thread
class FolderSearchRunnable implements Runnable {
    final SearchingFoldersActivity activity;

    FolderSearchRunnable(SearchingFoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // An IOException from the search is only logged, so the finished message below is
            // still shown.
            activity.runSearch();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This is posted even after a failure, so the status text always leaves the searching
        // state.
        activity.runOnUiThread(new SearchFinishedRunnable(this)); //Show the stopped message back on the UI thread once the search ends
}
}
