/*
 * Shows a static help screen: onCreate only inflates the help layout, so the screen keeps no state
 * and runs no logic.
 */
package com.lantelor.fivetext;

import android.app.Activity;
import android.os.Bundle;

import com.example.fivetext.R;

/**
 * Help for the drill screen; the text is in the help layout.
 */
public class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
