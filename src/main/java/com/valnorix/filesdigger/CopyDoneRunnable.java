/*
 * Runs after a CopyFilesRunnable finishes. It shows a long toast chosen by the task's failed flag,
 * then refreshes the activity's result list so the copied files appear.
 */
package com.valnorix.filesdigger;

import android.widget.Toast;

class CopyDoneRunnable implements Runnable {
    final CopyFilesRunnable copyTask;
    CopyDoneRunnable(CopyFilesRunnable copyFilesRunnable) {
        this.copyTask = copyFilesRunnable;
    }

    @Override
    public void run() {
        Toast.makeText(copyTask.activity, copyTask.activity.getResources().getString(copyTask.failed ? R.string.copy_failed_message : R.string.copy_done_message), Toast.LENGTH_LONG).show();
        copyTask.activity.adapter.notifyDataSetChanged();
    }
}
