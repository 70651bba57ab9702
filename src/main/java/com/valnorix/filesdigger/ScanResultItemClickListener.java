/*
 * Toggles the selection of a tapped scan result row through its check box and the adapter's
 * decimal-string positions. It also counts taps to decide when the loaded interstitial is shown.
 */
package com.valnorix.filesdigger;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

class ScanResultItemClickListener implements AdapterView.OnItemClickListener {
    final BasicScanResultActivity activity;

    ScanResultItemClickListener(BasicScanResultActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        CheckBox checkBox = view.findViewById(R.id.select_check_box);
        if (!checkBox.isChecked()) {
            activity.adapter.addSelected(Integer.toString(position));
            checkBox.setChecked(true);
        }
        else {
            activity.adapter.removeSelected(Integer.toString(position));
            checkBox.setChecked(false);
        }

        //Show the loaded interstitial once enough clicks have been counted
        if (activity.interstitialAd.isLoaded()) {
        // With clicksPerInterstitial 3, taps after a reset raise clickCount 0→1→2→3, and the
        // fourth tap shows the ad and resets the count to 0 without counting itself.
        if (activity.clickCount >= activity.clicksPerInterstitial) {
            activity.interstitialAd.show();
            activity.clickCount = 0;
            return;
        }
    }
        // Reached on every tap that shows no ad, including while none is loaded, so the count can
        // pass the threshold and the ad then shows on the first tap after loading.
        activity.clickCount++;
}
}
