/*
 * Opens the scan screen: each click starts ScanActivity with an explicit Intent, launched from the
 * menu activity it holds.
 */
package com.valnorix.filesdigger;

import android.content.Intent;
import android.view.View;

class OpenScanListener implements View.OnClickListener {

    final MenuActivity activity;

    OpenScanListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent scanIntent = new Intent(activity, ScanActivity.class);
        activity.startActivity(scanIntent);
    }
}
