/*
 * Checks the order-relation query against PortalServer and the signature helper in
 * OrderRelationUtil. query sets the SIM's IMSI, builds GetOrderRelationActivity, drains the main
 * looper, and returns in order what was logged under the tag "aaa". setUp makes AsyncTask work run
 * inline, so the request has finished and logged before query reads the log.
 */
package com.bralenix.payment.monthly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gx.stub.PortalRule;
import com.gx.stub.PortalServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class OrderRelationTest {
	@Rule
	public final PortalRule portal = new PortalRule();

	@Before
	public void setUp() {
		// Runnable::run makes AsyncTask work run on the calling thread, so it completes within the
		// activity setup and looper idle rather than on a pool thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private List<String> query(String imsi) {
		PortalRule.sim(imsi);
		// Clearing first keeps an earlier query's lines out of the list, so indexes 1 and 2 always
		// belong to this activity.
		ShadowLog.clear();
		Robolectric.buildActivity(GetOrderRelationActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("aaa")) {
			out.add(i.msg);
		}
		return out;
	}

	@Test
	public void queryAnswersWhatTheServerHolds() {
		PortalServer.subscribe("460030000000001", 2);
		List<String> logs = query("460030000000001");
		// Entry 0 is not checked. A subscribed IMSI reports code 1 and the type it was subscribed
		// with; an unknown IMSI reports code 0 and type -1.
		assertEquals("code: 1", logs.get(1));
		assertEquals("type: 2", logs.get(2));
		logs = query("460030000000002");
		assertEquals("code: 0", logs.get(1));
		assertEquals("type: -1", logs.get(2));
	}

	@Test
	public void sigChangesWithEveryField() {
		OrderRalationInput in = new OrderRalationInput();
		Runnable[] fields = { () -> in.setAppId("a"), () -> in.setClientType("1"), () -> in.setImsi("4600"),
				() -> in.setTimeStamp("20240101000000"), () -> in.setTransId("t1"), () -> in.setUserId("u") };
		Set<String> seen = new HashSet<String>();
		seen.add(OrderRelationUtil.getSigStr(in, "k"));
		for (Runnable set : fields) {
			set.run();
			seen.add(OrderRelationUtil.getSigStr(in, "k"));
		}
		String sig = OrderRelationUtil.getSigStr(in, "k2");
		seen.add(sig);
		// Eight distinct values are the empty input, one after each of the six setters, and the
		// full input under key k2, so every field and the key must change the signature.
		assertEquals(8, seen.size());
		// The same input and key give the same value again, so the signature holds no random or
		// time part.
		assertEquals(sig, OrderRelationUtil.getSigStr(in, "k2"));
	}
}
