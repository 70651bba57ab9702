package com.valnorix.filesdigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.After;
import org.robolectric.Robolectric;

/** Helpers of the flow tests: the app started from its start screen, the test disk, waiting. */
abstract class AppTestBase {
    /** DIGIT_DISKS names it in surefire's configuration. */
    static final File DISK = new File("/tmp/filesdigger_test_disk.img");
    /**
     * An int widened to long: 3072 * MB is 3221225472, which would overflow an int.
     */
    static final long MB = 1 << 20;

    @After
    public void removeDisk() {
        // Deleted after each test so the next one makes a fresh image; a missing file is ignored.
        DISK.delete();
    }

    /** Idles the main looper until the condition holds, while the app's threads work. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to two minutes, since root searches over the image are slow.
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            // Runs what the app's threads posted to the main thread (handler.post, runOnUiThread)
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Starts the activity that the given screen started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs onCreate through onResume, so the screen's background threads start here.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> type, int button) {
        // Every flow starts from the start screen, as in the app.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(button).performClick();
        return next(menu, type);
    }

    static void tap(AdapterView<?> list, int position) {
        View item = list.getAdapter().getView(position, null, list);
        // Passes the adapter's id, since DiskItemClickListener reads ORDER values from it and not
        // positions.
        list.performItemClick(item, position, list.getAdapter().getItemId(position));
    }

    /** A sparse disk image with partitions of 1500, 1200 and 200 MB; the pictures go raw into the first. */
    static void makeDisk(byte[]... pictures) throws Exception {
        try (RandomAccessFile disk = new RandomAccessFile(DISK, "rw")) {
            // Sparse: setLength writes no data. 3072 MB holds the 1 MB start plus 1500 + 1200 +
            // 200 MB.
            disk.setLength(3072 * MB);
            // The first partition starts at 1 MB. Pictures go 100 sectors into it and then every
            // 1000 sectors (512000 bytes), so each must stay below that size.
            long offset = MB + 100 * 512;
            for (byte[] picture : pictures) {
                disk.seek(offset);
                disk.write(picture);
                offset += 1000 * 512;
            }
        }
        Process sfdisk = new ProcessBuilder("sfdisk", "-q", DISK.getPath()).start();
        // A DOS label and three Linux partitions of the sizes given, in order.
        sfdisk.getOutputStream().write("label: dos\n,1500M,L\n,1200M,L\n,200M,L\n".getBytes());
        sfdisk.getOutputStream().close();
        // A non-zero exit means the image has no partition table.
        assertEquals(0, sfdisk.waitFor());
    }

    static byte[] jpeg(int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++)
                image.setRGB(x, y, x * 0x10301 ^ y * 0x30107);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
