/*
 * Handles taps in the formats list by toggling the format at the tapped position in the activity's
 * FormatListAdapter.
 */
package com.valnorix.filesdigger;

import android.view.View;
import android.widget.AdapterView;

class ScanOptionsItemClickListener implements AdapterView.OnItemClickListener {
	final ScanOptionsActivty activity;

	ScanOptionsItemClickListener(ScanOptionsActivty activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		activity.formatsAdapter.toggleFormat(position);
	}
}
