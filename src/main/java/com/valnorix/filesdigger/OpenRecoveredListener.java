/*
 * Opens the screen of recovered files: each click sends an explicit Intent for RecoveredActivity,
 * started from the menu activity.
 */
package com.valnorix.filesdigger;

import android.content.Intent;
import android.view.View;

class OpenRecoveredListener implements View.OnClickListener {

    final MenuActivity activity;

    OpenRecoveredListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent recoveredIntent = new Intent(activity, RecoveredActivity.class);
        activity.startActivity(recoveredIntent);
    }
}
