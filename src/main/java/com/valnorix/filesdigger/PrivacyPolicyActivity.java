/*
 * Shows an HTML page bundled in the app's assets in a full-screen WebView with JavaScript enabled.
 * Page navigation goes through a PrivacyPolicyClient built from this activity.
 */
package com.valnorix.filesdigger;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyPolicyActivity extends AppCompatActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.webView = new WebView(this);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new PrivacyPolicyClient(this,this));
		this.webView.loadUrl("file:///android_asset/Privacy_Policy_TrashDigger.html");
		// The WebView itself becomes the content view, so no layout resource is inflated.
		super.setContentView(this.webView);
	}
}
