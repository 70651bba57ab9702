/*
 * Copies each selected image of a SearchingImagesActivity into that activity's destinationPath.
 * Selections are decimal strings holding indices into activity.imageFiles. After the loop it posts
 * an ImagesCopyDoneRunnable through the given Handler, so the result is reported where that
 * Handler runs.
 */
package com.valnorix.filesdigger;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

class ImagesCopyRunnable implements Runnable {

    final SearchingImagesActivity activity;
    final ArrayList<String> selectedPositions;
    final Handler handler;
    /**
     * Set by any failed copy and never cleared, so a single IOException marks the whole batch as
     * failed while the remaining files are still copied.
     */
    boolean failed = false;
    ImagesCopyRunnable(SearchingImagesActivity activity, ArrayList<String> selectedPositions, Handler handler) {
        this.activity = activity;
        this.selectedPositions = selectedPositions;
        this.handler = handler;
    }

    @Override
    public void run() {
        for (int i = 0; i < selectedPositions.size(); i++) {

            try {
                String filePath = activity.imageFiles[Integer.parseInt(selectedPositions.get(i))].getAbsolutePath();
                // Keeps only the text after the last slash, e.g. /sdcard/DCIM/x.png gives x.png,
                // so same-named sources share one destination.
                String fileName = filePath.substring(filePath.lastIndexOf("/")+1);
                File destinationFile = new File(activity.destinationPath + "/" + fileName);
                activity.copyFile(activity.imageFiles[Integer.parseInt(selectedPositions.get(i))], destinationFile);
            } catch (IOException e) {
                failed = true;
                e.printStackTrace();
            }
        }

        handler.post(new ImagesCopyDoneRunnable(this)); //After copying we notify the user and refresh the list
    }
}
