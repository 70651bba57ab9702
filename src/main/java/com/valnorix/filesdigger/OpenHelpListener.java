/*
 * Opens the help screen: a click starts HelpActivity from the menu activity, which stays on the
 * back stack underneath.
 */
package com.valnorix.filesdigger;

import android.content.Intent;
import android.view.View;

class OpenHelpListener implements View.OnClickListener {

    final MenuActivity activity;

    OpenHelpListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent helpIntent = new Intent(activity, HelpActivity.class);
        activity.startActivity(helpIntent);
    }
}
