/*
 * Robolectric tests of the scan flow. They cover the main button starting ScannerThumb, and a held
 * touch on the thumb image that vibrates, shows the scanner view and starts ScannerResult ten
 * seconds later. They also check that an early lift or cancel undoes all of that, and that the
 * result score stays in range. Each test gets a fresh ScannerThumb from the field initialiser and
 * advances time with SplashScreenTest.idleUntil, measured from the press.
 */
package com.aldeto.kornain.beauty.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanFlowTest {

	/**
	 * JUnit makes a new instance per test, so each test starts from a newly created, started and
	 * resumed scanner.
	 */
	private final ScannerThumb scanner = Robolectric.setupActivity(ScannerThumb.class);
	private final Vibrator vibrator = (Vibrator) scanner.getSystemService(Context.VIBRATOR_SERVICE);

	/** Touches the thumb image, and returns when. */
	private long touch(int action) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, at point (10, 10) with no meta state;
		// dispatchTouchEvent routes it through the view's touch handling as a real touch would.
		scanner.findViewById(R.id.gambar).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
		return now;
	}

	@Test
	public void mainScreenButtonOpensThumbScanner() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.scan).performClick();
		assertEquals(ScannerThumb.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void holdingTheThumbTenSecondsOpensTheResult() {
		long pressed = touch(MotionEvent.ACTION_DOWN);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(View.VISIBLE, scanner.findViewById(R.id.Scanner).getVisibility());
		assertEquals(View.GONE, scanner.findViewById(R.id.tv).getVisibility());
		// Nothing is started at 9999 ms and the result is started at exactly 10000 ms, which pins
		// the delay to 10 s.
		SplashScreenTest.idleUntil(pressed, 9999);
		assertNull(shadowOf(scanner).getNextStartedActivity());
		SplashScreenTest.idleUntil(pressed, 10000);
		Intent result = shadowOf(scanner).getNextStartedActivity();
		assertEquals(ScannerResult.class.getName(), result.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, result.getFlags());
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void liftingOrCancellingTheTouchEarlierStopsTheScan() {
		// Both releases run on the same activity, so the second round also checks that a scan can
		// start again after being stopped.
		for (int release : new int[] {MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
			long pressed = touch(MotionEvent.ACTION_DOWN);
			SplashScreenTest.idleUntil(pressed, 5000);
			touch(release);
			// Idling to 20 s, well past the 10 s mark, would expose a result launch still
			// scheduled after the release.
			SplashScreenTest.idleUntil(pressed, 20000);
			assertNull(shadowOf(scanner).getNextStartedActivity());
			assertEquals(View.VISIBLE, scanner.findViewById(R.id.tv).getVisibility());
			assertEquals(View.GONE, scanner.findViewById(R.id.Scanner).getVisibility());
			assertFalse(shadowOf(vibrator).isVibrating());
		}
	}

	@Test
	public void resultShowsAPercentageFromZeroToHundred() {
		TextView result = Robolectric.setupActivity(ScannerResult.class).findViewById(R.id.result);
		String score = result.getText().toString().replaceFirst("^Beauty: (\\d+)%$", "$1");
		// The score doubles as the failure message; text that does not match the pattern, a
		// negative score included, stays whole and makes parseInt throw.
		assertTrue(score, Integer.parseInt(score) <= 100);
	}
}
