/*
 * A Robolectric flow test of the basic scan. It creates files under the emulated external storage
 * and runs the scan from the start screen. It then checks which hidden media appear, the folder
 * filter, and copying one ticked file.
 */
package com.valnorix.filesdigger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.widget.GridView;
import android.widget.Spinner;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasicScanTest extends AppTestBase {
    /**
     * Writes the path itself as the content, so each file's bytes identify it after copying.
     */
    static File file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), path.getBytes());
        return file;
    }

    static List<String> names(File[] files) {
        List<String> names = new ArrayList<>();
        for (File file : files)
            names.add(file.getName());
        // Sorted so the comparison doesn't depend on listing order.
        names.sort(null);
        return names;
    }

    @Test
    public void findsHiddenMediaAndCopiesTheSelection() throws Exception {
        // Expected outcome: a.jpg and b.mp4 count through .thumbnails and c.png through
        // .Trash-1000. notes.txt has a non-media extension, and d.jpg sits in no hidden folder.
        file("Android/.thumbnails/a.jpg");
        file("Android/.thumbnails/b.mp4");
        file("Android/.thumbnails/notes.txt");
        file(".Trash-1000/files/c.png");
        file("DCIM/d.jpg");
        File saving = new File(Environment.getExternalStorageDirectory(), "TrashDigger");

        ScanActivity scan = open(ScanActivity.class, R.id.scan_button);
        scan.findViewById(R.id.basic_scan_button).performClick();
        // The scan screen finishing marks the point at which the results screen has been started.
        waitFor(scan::isFinishing);
        BasicScanResultActivity result = next(scan, BasicScanResultActivity.class);
        assertEquals(Arrays.asList("a.jpg", "b.mp4", "c.png"), names(result.files));

        result.findViewById(R.id.recover_button).performClick();
        assertEquals(result.getString(R.string.no_file_selected), ShadowToast.getTextOfLatestToast());
        assertFalse(saving.exists());

        Spinner folders = result.findViewById(R.id.folder_spinner);
        assertEquals(3, folders.getCount());
        // Folder order follows the walk, so the test finds the .thumbnails folder's place; entry 0
        // is all folders, so it is entry 1 or 2.
        int thumbnails = SearchResults.folderNames.get(0).endsWith(".thumbnails") ? 1 : 2;
        folders.setSelection(thumbnails);
        waitFor(() -> result.files.length == 2);
        assertEquals(Arrays.asList("a.jpg", "b.mp4"), names(result.files));

        GridView grid = result.findViewById(R.id.file_grid);
        // Ticks a.jpg, selects all, then unticks a.jpg, which leaves only b.mp4 to copy.
        int untick = result.files[0].getName().equals("a.jpg") ? 0 : 1;
        tap(grid, untick);
        result.findViewById(R.id.select_all_button).performClick();
        tap(grid, untick);
        result.findViewById(R.id.recover_button).performClick();
        String done = result.getString(R.string.copy_done_message);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("b.mp4"), names(saving.listFiles()));
        // The copy holds the original's content, which is its own path.
        assertArrayEquals("Android/.thumbnails/b.mp4".getBytes(), Files.readAllBytes(new File(saving, "b.mp4").toPath()));
    }
}
