/*
 * Robolectric tests of the scan screen, which first lists disks and then, in the same ListView,
 * the partitions of a tapped disk. disks() waits until the disk list has an adapter, which is
 * taken as the sign that listing is done. text() reads one field from a freshly built row.
 */
package com.valnorix.filesdigger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanTest extends AppTestBase {
    static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Waits for the scan screen to list the disks. */
    static ListView disks(ScanActivity scan) throws Exception {
        waitFor(() -> scan.disksList.getAdapter() != null);
        return scan.disksList;
    }

    @Test
    public void listsDisksThenPartitionsThenOpensOptions() throws Exception {
        makeDisk();
        ScanActivity scan = open(ScanActivity.class, R.id.scan_button);
        ListView list = disks(scan);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(DISK.getPath(), text(list, 0, R.id.partition_name));
        assertEquals("3.00 GB", text(list, 0, R.id.partition_hint));

        // Tapping the disk replaces its row with the disk's two partitions in the same list; they
        // arrive later, hence the wait.
        tap(list, 0);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(DISK.getName() + "1", text(list, 0, R.id.partition_name));
        assertEquals("1.46 GB", text(list, 0, R.id.partition_hint));
        assertEquals(DISK.getName() + "2", text(list, 1, R.id.partition_name));
        assertEquals("1.17 GB", text(list, 1, R.id.partition_hint));

        // Worked case: the second row (position 1) is partition 2 of disk 0, so the options screen
        // gets DISK_ORDER 0 and PARTITION_ORDER 2. That value is the number in the partition's
        // name, not its 0-based row.
        tap(list, 1);
        Intent options = shadowOf(scan).getNextStartedActivity();
        assertEquals(ScanOptionsActivty.class.getName(), options.getComponent().getClassName());
        assertEquals(0, options.getLongExtra("DISK_ORDER", -1));
        assertEquals(2, options.getLongExtra("PARTITION_ORDER", -1));
    }

    @Test
    public void noReadableDiskShowsTheEmptyText() throws Exception {
        // No disk is made here, so the list stays empty and the empty text is shown.
        ScanActivity scan = open(ScanActivity.class, R.id.scan_button);
        assertEquals(0, disks(scan).getAdapter().getCount());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.list_empty_text).getVisibility());
    }
}
