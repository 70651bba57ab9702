/*
 * Handles the rate button on the menu screen: it offers the rating dialog until the app has been
 * marked rated, and shows a notice afterwards.
 */
package com.valnorix.filesdigger;

import android.view.View;
import android.widget.Toast;

class RateAppListener implements View.OnClickListener {

    final MenuActivity activity;

    RateAppListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // APP_RATED defaults to false and is set by the rating-dialog callbacks, so the dialog
        // appears on every click until a callback stores true.
        if (!PreferenceStore.getBoolean(activity.getBaseContext(), "APP_RATED", false)) {
            activity.showRateDialog();
        } else {
            Toast.makeText(activity.getBaseContext(), activity.getResources().getString(R.string.already_rated), Toast.LENGTH_LONG).show();
        }
    }
}
