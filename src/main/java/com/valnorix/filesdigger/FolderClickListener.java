/*
 * Opens SearchingImagesActivity for the tapped grid entry and passes that entry's absolute path in
 * the FOLDER_SELECTED_PATH extra.
 */
package com.valnorix.filesdigger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FolderClickListener implements AdapterView.OnItemClickListener {
    final SearchingFoldersActivity activity;

    FolderClickListener(SearchingFoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SearchingImagesActivity.class);
        // The position indexes activity.foundFiles directly, so that array must be the same one
        // the grid adapter is showing.
        intent.putExtra("FOLDER_SELECTED_PATH", activity.foundFiles[position].getAbsolutePath());
        activity.startActivity(intent);
    }
}
