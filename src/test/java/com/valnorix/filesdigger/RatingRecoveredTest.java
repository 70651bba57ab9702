/*
 * Robolectric tests of the rating dialog and the recovered-files screen. Both tests drive the
 * dialog through rate(), which idles the main looper around each step so fragment transactions
 * commit. They then read the outcome from the next started activity and the APP_RATED preference.
 * The second test also fills the saving folder on external storage and checks the grid and the
 * open-folder menu entry.
 */
package com.valnorix.filesdigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatingRecoveredTest extends AppTestBase {

    /** Opens the rating dialog with the given button or menu entry, gives the stars and taps Rate (or the cross). */
    private static Intent rate(android.app.Activity activity, Runnable opener, int stars, int control) {
        opener.run();
        // Showing a DialogFragment commits asynchronously; without idling, the lookup by tag below
        // would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        ((RatingBar) dialog.getDialog().findViewById(android.R.id.progress)).setRating(stars);
        dialog.getDialog().findViewById(control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        // Null when no activity was started, as after the cross.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean rated(android.app.Activity activity) {
        return PreferenceStore.getBoolean(activity, "APP_RATED", false);
    }

    @Test
    public void startScreenRating() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Runnable rateButton = () -> menu.findViewById(R.id.rate_button).performClick();

        assertNull(rate(menu, rateButton, 5, android.R.id.closeButton));
        assertFalse(rated(menu));

        // Five stars is at least four, so the dialog opens the store page for the package and the
        // app counts as rated.
        Intent store = rate(menu, rateButton, 5, android.R.id.button1);
        assertEquals("market://details?id=com.valnorix.filesdigger", store.getDataString());
        assertTrue(rated(menu));

        // Once rated, the button only shows a toast and opens no dialog.
        rateButton.run();
        assertEquals(menu.getString(R.string.already_rated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoveredFilesAndMenu() throws Exception {
        File saving = new File(Environment.getExternalStorageDirectory(), "TrashDigger");
        // Before the saving folder is created the grid is empty.
        RecoveredActivity empty = open(RecoveredActivity.class, R.id.recovered_button);
        assertEquals(0, ((GridView) empty.findViewById(R.id.file_list)).getAdapter().getCount());

        saving.mkdirs();
        for (String name : new String[] {"a.jpg", "b.mp4", "c.mp3"})
            Files.write(new File(saving, name).toPath(), name.getBytes());
        RecoveredActivity recovered = open(RecoveredActivity.class, R.id.recovered_button);
        GridView grid = recovered.findViewById(R.id.file_list);
        assertEquals(3, grid.getAdapter().getCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++)
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.folder_name)).getText().toString());
        // Sorted because the test does not rely on the order in which the adapter lists files.
        names.sort(null);
        assertEquals(Arrays.asList("a.jpg", "b.mp4", "c.mp3"), names);

        assertTrue(shadowOf(recovered).clickMenuItem(R.id.action_item_rate_us));
        // The menu item has already opened the dialog, so the opener does nothing. One star is
        // below four, so Rate sends the feedback mail instead, and the app still counts as rated.
        Intent mail = rate(recovered, () -> {}, 1, android.R.id.button1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertTrue(rated(recovered));

        recovered.onOptionsItemSelected(new RoboMenuItem(R.id.action_item_open_folder));
        // With no file-manager activity installed, the entry starts nothing.
        assertNull(shadowOf(recovered).getNextStartedActivity());
        ComponentName files = new ComponentName("com.sec.android.app.myfiles", "com.sec.android.app.myfiles.Main");
        // Registering the component with a launcher filter makes it resolvable, so the entry now
        // starts it with the saving folder as start path.
        shadowOf(recovered.getPackageManager()).addActivityIfNotPresent(files);
        shadowOf(recovered.getPackageManager()).addIntentFilterForActivity(files, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        recovered.onOptionsItemSelected(new RoboMenuItem(R.id.action_item_open_folder));
        Intent open = shadowOf(recovered).getNextStartedActivity();
        assertEquals(saving.getAbsolutePath(), open.getStringExtra("samsung.myfiles.intent.extra.START_PATH"));
    }
}
