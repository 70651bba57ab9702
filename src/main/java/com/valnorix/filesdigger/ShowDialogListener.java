/*
 * Opens the menu dialog: each click builds a new MenuDialog bound to the menu activity and shows
 * it.
 */
package com.valnorix.filesdigger;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
    final MenuActivity activity;

    ShowDialogListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MenuDialog dialog = new MenuDialog(activity);
        dialog.show();
    }
}
