/*
 * Writes the text QUIT through activity.socketWriter and only logs if the write throws; nothing
 * here waits for a reply.
 */
package com.valnorix.filesdigger;

import java.io.IOException;

class StopSearchQuitRunnable implements Runnable {
    final SearchingFoldersActivity activity;

    StopSearchQuitRunnable(SearchingFoldersActivity activity) {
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
