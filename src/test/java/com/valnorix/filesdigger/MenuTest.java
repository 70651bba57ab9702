/*
 * Robolectric tests of the start menu. With the consent status at its default UNKNOWN the menu
 * stays open and its buttons reach the recovered, help and privacy-policy screens. With a known
 * status set, the menu and the recovered screen both finish right after setup.
 */
package com.valnorix.filesdigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTestBase {
    @After
    public void resetConsent() {
        // The stub consent information is one static instance, so a status set by a test would
        // outlast that test; putting UNKNOWN back makes each test start from the default.
        c.d.a.d.c().b().a(c.d.a.e.UNKNOWN);
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        open(RecoveredActivity.class, R.id.recovered_button);
        HelpActivity help = open(HelpActivity.class, R.id.help_button);
        assertTrue(((TextView) help.findViewById(R.id.help_text)).getText().toString().contains("Basic scan"));

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertFalse(menu.isFinishing());
        menu.findViewById(R.id.more_button).performClick();
        // The more button shows a dialog, and the policy button is looked up in the most recently
        // shown one.
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_policy_button).performClick();
        PrivacyPolicyActivity policy = next(menu, PrivacyPolicyActivity.class);
        ViewGroup content = policy.findViewById(android.R.id.content);
        String url = shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
        assertEquals("file:///android_asset/Privacy_Policy_TrashDigger.html", url);
        // Opening the asset throws if the file is not packaged, so this proves the loaded URL
        // points at a real file.
        policy.getAssets().open("Privacy_Policy_TrashDigger.html").close();

        menu.findViewById(R.id.close_button).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void knownConsentRunsThePackageCheck() {
        c.d.a.d.c().b().a(c.d.a.e.NON_PERSONAL_CONSENT_ONLY);
        assertTrue(Robolectric.buildActivity(MenuActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(RecoveredActivity.class).setup().get().isFinishing());
    }
}
