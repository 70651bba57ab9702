/*
 * Displays the help layout; the screen does nothing beyond setting its content.
 */
package com.valnorix.filesdigger;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the help text.
 */
public class HelpActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
