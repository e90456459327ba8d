/*
 * Fills the result text view with a newly drawn score each time the activity is created.
 */
package com.aldeto.kornain.beauty.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Random;

/**
 * Shows the scan's result: a beauty score from 0 to 100 %, drawn at random, since the scan
 * measures nothing real.
 */
public class ScannerResult extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanner_result);

		TextView result = (TextView) findViewById(R.id.result);
		// nextInt(101) draws from 0 to 100 inclusive, so a draw of 73 shows "Beauty: 73%";
		// recreating the activity draws a new score.
		result.setText("Beauty: " + new Random().nextInt(101) + "%");
	}
}
