/*
 * Shows the main layout and wires its scan button to start ScannerThumb, the activity that runs
 * the thumb scan.
 */
package com.aldeto.kornain.beauty.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main screen: its button opens the thumb scanner.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MainActivity is not finished here, so it stays beneath the scanner.
				startActivity(new Intent(MainActivity.this, ScannerThumb.class));
			}
		});
	}
}
