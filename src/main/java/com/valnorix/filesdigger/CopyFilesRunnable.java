/*
 * Copies each file the user selected in a BasicScanResultActivity into that activity's
 * directoryPath. Selections are decimal strings holding indices into activity.files. After the
 * loop it posts a CopyDoneRunnable through the given Handler, so the result is reported where that
 * Handler runs.
 */
package com.valnorix.filesdigger;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

class CopyFilesRunnable implements Runnable {
    final BasicScanResultActivity activity;
    final ArrayList<String> selectedPositions;
    final Handler handler;
    /**
     * Set by any failed copy and never cleared, so one IOException marks the whole batch as failed
     * while the loop still copies the rest.
     */
    boolean failed = false;
    CopyFilesRunnable(BasicScanResultActivity activity, ArrayList<String> selectedPositions, Handler handler) {
        this.activity = activity;
        this.selectedPositions = selectedPositions;
        this.handler = handler;
    }

    @Override
    public void run() {
        for (int i = 0; i < selectedPositions.size(); i++) {

            try {
                String filePath = activity.files[Integer.parseInt(selectedPositions.get(i))].getAbsolutePath();
                // Keeps only the last path segment, e.g. /sdcard/a/b.jpg gives b.jpg, so sources
                // that share a name map to the same destination file.
                String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
                File destinationFile = new File(activity.directoryPath + "/" + fileName);
                activity.copyFile(activity.files[Integer.parseInt(selectedPositions.get(i))], destinationFile);
            } catch (IOException e) {
                failed = true;
                e.printStackTrace();
            }
        }

        handler.post(new CopyDoneRunnable(this)); //After copying we notify the user and refresh the list
    }
}
