/*
 * A dialog owned by the start screen. Its one button opens the privacy policy screen and then
 * closes the dialog.
 */
package com.valnorix.filesdigger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

/**
 * The start screen's More dialog; its entry opens the privacy policy.
 */
class MenuDialog extends Dialog {
    final MenuActivity activity;

    MenuDialog(MenuActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.more);
        setContentView(R.layout.dialog_menu);
        findViewById(R.id.privacy_policy_button).setOnClickListener(view -> {
            activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
            // Dismissed after the screen starts, so the dialog isn't still over the menu when the
            // user returns.
            dismiss();
        });
    }
}
