/*
 * Toggles the selection of a tapped image cell. The cell's check box serves as the current state,
 * and the position is recorded in imagesAdapter as a decimal string.
 */
package com.valnorix.filesdigger;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final SearchingImagesActivity activity;
    ImageItemClickListener(SearchingImagesActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = view.findViewById(R.id.select_check_box);
        // The box is read and then set here, so the adapter's selection and the visible check
        // agree only while nothing else changes the box.
        if (!checkBox.isChecked()) {
            activity.imagesAdapter.addSelected(Integer.toString(position));
            checkBox.setChecked(true);
        }
        else {
            activity.imagesAdapter.removeSelected(Integer.toString(position));
            checkBox.setChecked(false);
        }
    }
}
