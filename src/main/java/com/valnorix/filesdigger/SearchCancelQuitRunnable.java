/*
 * Writes the text QUIT through activity.socketWriter and only logs if the write throws; nothing
 * here waits for a reply.
 */
package com.valnorix.filesdigger;

import java.io.IOException;

class SearchCancelQuitRunnable implements Runnable {
    final SearchingFoldersActivity activity;
    SearchCancelQuitRunnable(SearchingFoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.socketWriter.writeBytes("QUIT");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
