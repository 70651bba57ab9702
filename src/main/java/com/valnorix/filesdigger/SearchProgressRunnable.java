/*
 * Applies one progress update on the folder search screen. It shows the folder being searched and
 * the found count. Every few updates it also relists selectedDirectory into the folder grid, using
 * updatesSinceRefresh as a counter shared across updates.
 */
package com.valnorix.filesdigger;

import java.io.File;

class SearchProgressRunnable implements Runnable {
    final SearchingFoldersActivity activity;
    final String folderName;
    final String foundCount;

    SearchProgressRunnable(SearchingFoldersActivity activity, String folderName, String foundCount) {
        this.activity = activity;
        this.folderName = folderName;
        this.foundCount = foundCount;
    }

    @Override
    public void run() {
        activity.percentageText.setText(activity.getResources().getString(R.string.searching_message_part1) + folderName + activity.getResources().getString(R.string.searching_message_part2));
        activity.foundCountText.setText(foundCount + " " + activity.getResources().getString(R.string.file_found_message));

        //Refresh the folder list only every few progress updates
        if (activity.updatesSinceRefresh > activity.refreshThreshold)
        {
            // With refreshThreshold 5, updates raise the counter 0 through 6 and the next one
            // relists the folder, so a refresh happens every seventh update.
            File mainFolder = new File(activity.selectedDirectory);
            // listFiles returns null when selectedDirectory is not a readable directory; the
            // adapter then reports zero items.
            activity.foundFiles = mainFolder.listFiles();
            activity.foldersAdapter.setFiles(activity.foundFiles);
            activity.updatesSinceRefresh = 0;
        }
        else {
            activity.updatesSinceRefresh++;
        }
    }
}
