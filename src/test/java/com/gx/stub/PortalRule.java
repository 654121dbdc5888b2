/*
 * A JUnit rule around the portal tests: PortalServer is started and reset before each test, and
 * stopped and reset after it. Phone-state permission is granted so the IMSI can be read. sim()
 * sets the SIM, and waitFor() polls a condition while pumping the main looper.
 */
package com.gx.stub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Support for the tests that reach the portal server: the stand-in running with fresh state around each test, the SIM readable. */
public class PortalRule extends ExternalResource {
	@Override
	protected void before() throws IOException {
		PortalServer.start();
		// Resetting after start() means each test begins from cleared server fields.
		PortalServer.reset();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@Override
	protected void after() {
		PortalServer.stop();
		// Resetting again after stop() keeps one test's static server fields from reaching the
		// next test.
		PortalServer.reset();
	}

	/** the SIM's IMSI (null: no SIM) */
	public static void sim(String imsi) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
	}

	/** runs the main looper until done, 15 s at most: the program's own threads run in real time */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each pass checks the deadline, runs queued main-looper work, then sleeps 20 ms so
		// background threads can make progress.
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean();) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
