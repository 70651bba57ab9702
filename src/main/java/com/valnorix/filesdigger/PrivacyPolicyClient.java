/*
 * Handles page-load errors for a WebView by showing the error description from the four-argument
 * onReceivedError overload as a short toast on the given activity.
 */
package com.valnorix.filesdigger;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

@SuppressWarnings("ALL")
class PrivacyPolicyClient extends WebViewClient {

    final PrivacyPolicyActivity policyActivity;
    final Activity activity;

    PrivacyPolicyClient(PrivacyPolicyActivity policyActivity, Activity activity) {
        this.policyActivity = policyActivity;
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The toast shows the WebView's own description text as it is passed in.
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

}
