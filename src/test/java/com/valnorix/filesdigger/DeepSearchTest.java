/*
 * Flow tests of the deep search. They build a partitioned disk image and go through the disk,
 * partition and format screens. They then run the helper binary's search and check the recovered
 * folder, size ordering and copying. A second test checks that Stop ends the processes.
 */
package com.valnorix.filesdigger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeepSearchTest extends AppTestBase {

    /** From the start screen: Scan, the test disk, its first partition, and the formats loaded. */
    static ScanOptionsActivty options() throws Exception {
        ScanActivity scan = open(ScanActivity.class, R.id.scan_button);
        ListView list = ScanTest.disks(scan);
        tap(list, 0);
        // Waits until the list has switched from disks to this disk's partitions, of which two are
        // expected.
        waitFor(() -> list.getAdapter().getCount() == 2);
        tap(list, 0);
        ScanOptionsActivty options = next(scan, ScanOptionsActivty.class);
        // The formats count as loaded once the list has an adapter.
        waitFor(() -> options.formatsList.getAdapter() != null);
        return options;
    }

    static SearchingFoldersActivity search(ScanOptionsActivty options) {
        // Ticks the first format, which is jpg.
        tap(options.formatsList, 0);
        options.findViewById(R.id.start_button).performClick();
        return next(options, SearchingFoldersActivity.class);
    }

    static boolean running(String name) {
        try {
            // pgrep -x exits with 0 only when a process has exactly this name.
            return new ProcessBuilder("pgrep", "-x", name).start().waitFor() == 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void searchesJpegsAndRecoversOne() throws Exception {
        byte[] small = jpeg(40);
        // The larger picture goes first and the smaller second, 1000 sectors apart in the first
        // partition.
        makeDisk(jpeg(120), small);
        ScanOptionsActivty options = options();
        ListView formats = options.formatsList;
        // The binary lists eight formats.
        assertEquals(8, formats.getAdapter().getCount());
        assertEquals("jpg", ScanTest.text(formats, 0, R.id.format_name));
        assertEquals("MP4", ScanTest.text(formats, 2, R.id.format_name));

        options.findViewById(R.id.start_button).performClick();
        assertEquals(options.getString(R.string.no_format_selected), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(options).getNextStartedActivity());

        tap(formats, 7); // AMR, order 8, is encoded as ';', which must be escaped only once
        SearchingFoldersActivity folders = search(options);
        // The joined orders, as startSearch put them in the intent.
        assertEquals("8,1", folders.getIntent().getStringExtra("FORMATS"));
        String stopped = folders.getString(R.string.stopped_message);
        // The percentage text switches to the stopped message when the search ends on its own.
        waitFor(() -> folders.percentageText.getText().toString().equals(stopped));
        assertEquals("2 " + folders.getString(R.string.file_found_message), folders.foundCountText.getText().toString());
        GridView grid = folders.findViewById(R.id.folders_grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("recup_dir.1", folders.foundFiles[0].getName());

        tap(grid, 0);
        SearchingImagesActivity images = next(folders, SearchingImagesActivity.class);
        // The folder holds three files, expected in ascending size.
        assertEquals(3, images.imageFiles.length);
        assertTrue(images.imageFiles[0].length() < images.imageFiles[1].length());
        assertTrue(images.imageFiles[1].length() < images.imageFiles[2].length());

        images.findViewById(R.id.recover_button).performClick();
        assertEquals(images.getString(R.string.no_file_selected), ShadowToast.getTextOfLatestToast());

        // Picks whichever of the two smallest files ends in .jpg.
        int smallest = images.imageFiles[0].getName().endsWith(".jpg") ? 0 : 1;
        tap(images.findViewById(R.id.images_grid), smallest);
        images.findViewById(R.id.recover_button).performClick();
        String done = images.getString(R.string.copy_done_message);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        File copy = new File(Environment.getExternalStorageDirectory(), "TrashDigger/" + images.imageFiles[smallest].getName());
        // The copy's bytes equal the 40-pixel picture written to the disk.
        assertArrayEquals(small, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void stopEndsTheSearch() throws Exception {
        makeDisk();
        SearchingFoldersActivity folders = search(options());
        // socketWriter is set once the Port: line has been read, so Stop can send QUIT.
        waitFor(() -> folders.socketWriter != null);
        folders.findViewById(R.id.stop_button).performClick();
        String stopped = folders.getString(R.string.stopped_message);
        // Passes only when the screen shows stopped and neither process is still running.
        waitFor(() -> folders.percentageText.getText().toString().equals(stopped) && !running("photorec") && !running("digit"));
    }
}
