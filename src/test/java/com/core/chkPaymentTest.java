/*
 * Tests which toast chkPayment ends with. setUp builds a plain Activity, sets the SIM's IMSI and
 * makes AsyncTask work run inline. check resets the toasts, executes a new task, drains the main
 * looper and returns the latest toast text, or null when none was shown.
 */
package com.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.gx.runningboy.R;
import com.gx.stub.PortalRule;
import com.gx.stub.PortalServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class chkPaymentTest {
	@Rule
	public final PortalRule portal = new PortalRule();
	private Activity act;

	@Before
	public void setUp() {
		// A bare Activity is enough as the context; the task only needs it for resources,
		// connectivity and toasts.
		act = Robolectric.buildActivity(Activity.class).setup().get();
		PortalRule.sim("460030000000009");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private String check() {
		ShadowToast.reset();
		new chkPayment(act).execute();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void subscriptionShowsNothingOtherwiseAsksToOrder() {
		PortalServer.subscribe("460030000000009", 6);
		// Subscription type 6 shows no toast at all. Type 1, a reset server holding no record, and
		// a stopped server all show the order prompt.
		assertNull(check());
		PortalServer.subscribe("460030000000009", 1);
		assertEquals(act.getString(R.string.plearl_dialog_msg2), check());
		PortalServer.reset();
		assertEquals(act.getString(R.string.plearl_dialog_msg2), check());
		PortalServer.stop();
		assertEquals(act.getString(R.string.plearl_dialog_msg2), check());
	}

	@Test
	public void noNetworkShowsNetwork() {
		// With no active network the task shows the network message instead of querying.
		shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(act.getString(R.string.network), check());
	}
}
