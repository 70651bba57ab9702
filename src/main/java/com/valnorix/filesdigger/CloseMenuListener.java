/*
 * Closes the menu screen: a click on the view this listener is attached to finishes the
 * MenuActivity it was built with.
 */
package com.valnorix.filesdigger;

import android.view.View;

class CloseMenuListener implements View.OnClickListener {

    final MenuActivity activity;

    CloseMenuListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
