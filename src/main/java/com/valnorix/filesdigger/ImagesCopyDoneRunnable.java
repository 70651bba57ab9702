/*
 * Runs after an ImagesCopyRunnable finishes. It shows a long toast chosen by the task's failed
 * flag, then refreshes imagesAdapter so the grid reflects the copy.
 */
package com.valnorix.filesdigger;

import android.widget.Toast;

class ImagesCopyDoneRunnable implements Runnable {
    final ImagesCopyRunnable copyTask;
    ImagesCopyDoneRunnable(ImagesCopyRunnable copyTask) {
        this.copyTask = copyTask;
    }

    @Override
    public void run() {
        Toast.makeText(copyTask.activity, copyTask.activity.getResources().getString(copyTask.failed ? R.string.copy_failed_message : R.string.copy_done_message), Toast.LENGTH_LONG).show();
        copyTask.activity.imagesAdapter.notifyDataSetChanged();
    }
}
