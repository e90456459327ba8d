/*
 * Robolectric tests of SplashScreen: it opens MainActivity exactly 2 s after launch and finishes.
 * Online, the first launch registers with GCM without posting, and the second posts the stored id;
 * offline, it does neither. A loopback HTTP server is started before and stopped after each test
 * to receive the posts, and the splash's httppost field is aimed at it before setup.
 */
package com.aldeto.kornain.beauty.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.HttpPost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/** The register server's stand-in: a loopback receiver that hands each posted form to a test within 5 s. */
	private HttpServer receiver;
	/**
	 * A SynchronousQueue holds nothing: offer succeeds only while a test waits in poll, so a form
	 * arriving when no test waits is dropped after 5 s.
	 */
	private final BlockingQueue<String> posts = new SynchronousQueue<>();
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void startReceiver() throws IOException {
		// Port 0 lets the system choose a free port, read back through getAddress; backlog 0 takes
		// the system default.
		receiver = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		receiver.createContext("/register.php", exchange -> {
			try {
				// The whole body is URL-decoded as one string, so the form can be compared as
				// plain text; an interrupt simply drops it.
				posts.offer(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()), StandardCharsets.UTF_8), 5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			// A length of -1 sends the 200 status with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		receiver.start();
	}

	@After
	public void stopReceiver() {
		receiver.stop(0);
	}

	/** Runs the main looper until the given time after start. */
	static void idleUntil(long start, long elapsed) {
		// Targets an absolute offset: with start 1000, elapsed 2000 and the clock at 2500, it
		// idles 500 ms, so repeated calls from one start land on exact times.
		ShadowLooper.idleMainLooper(start + elapsed - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
	}

	/** Launches the splash, its post aimed at the receiver; it opens MainActivity after 2 s, not before. */
	private void launch() {
		long start = SystemClock.uptimeMillis();
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class);
		// Set before setup, so onCreate, which runs inside setup, already sees this address.
		controller.get().httppost = new HttpPost("http://127.0.0.1:" + receiver.getAddress().getPort() + "/register.php");
		SplashScreen splash = controller.setup().get();
		idleUntil(start, 1999);
		assertNull(shadowOf(splash).getNextStartedActivity());
		idleUntil(start, 2000);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launchOpensMainActivityAfterTwoSeconds() {
		launch();
	}

	@Test
	public void onlineFirstLaunchRegistersAndSecondLaunchPostsTheStoredId() throws InterruptedException {
		launch();
		// The first launch only starts registration, so no form arrives; the id is read
		// afterwards, once the registration posted to the main looper has run during idling.
		assertNull(posts.poll(1, TimeUnit.SECONDS));
		String regId = GCMRegistrar.getRegistrationId(app);
		launch();
		// Fields are compared in order, with the fixed name and email the splash sends.
		assertEquals("regId=" + regId + "&name=AndDev is Cool!&email=someone@mail.example", posts.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void offlineLaunchNeitherRegistersNorPosts() throws InterruptedException {
		// getActiveNetworkInfo now returns null, which ConnectionDetector reports as no
		// connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		launch();
		assertFalse(GCMRegistrar.isRegistered(app));
		assertNull(posts.poll(1, TimeUnit.SECONDS));
	}
}
