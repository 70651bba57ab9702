package com.valnorix.filesdigger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The first tap chooses a disk and lists its partitions; a tap on a partition opens the scan
 * options for that disk and partition. Item ids are the ORDER values.
 */
class DiskItemClickListener implements AdapterView.OnItemClickListener {
	final ScanActivity activity;

	DiskItemClickListener(ScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// -103 means no disk has been chosen yet. This tap stores the disk, and ScanTask refills
		// the same list with its partitions, so the next tap lands below.
		if (activity.selectedDiskOrder == -103) {
			activity.selectedDiskOrder = id;
			new Thread(new ScanTask(activity)).start();
			return;
		}
		// The id is the partition's ORDER, not its list position.
		activity.selectedPartitionOrder = id;
		Intent intent = new Intent(activity, ScanOptionsActivty.class);
		intent.putExtra("DISK_ORDER", activity.selectedDiskOrder);
		intent.putExtra("PARTITION_ORDER", activity.selectedPartitionOrder);
		activity.startActivity(intent);
	}
}
