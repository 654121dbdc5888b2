package com.bralenix.payment.monthly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.gx.stub.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderRelationTest {
	@Before
	public void setUp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		PortalServer.start();
	}

	@After
	public void tearDown() {
		PortalServer.stop();
		PortalServer.reset();
	}

	private List<String> query(String imsi) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(imsi);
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
		assertEquals("code: 1", logs.get(1));
		assertEquals("type: 2", logs.get(2));
		logs = query("460030000000002");
		assertEquals("code: 0", logs.get(1));
		assertEquals("type: -1", logs.get(2));
	}

	@Test
	public void sigChangesWithEveryField() {
		OrderRalationInput in = new OrderRalationInput();
		String[] seen = new String[8];
		seen[0] = OrderRelationUtil.getSigStr(in, "k");
		in.setAppId("a");
		seen[1] = OrderRelationUtil.getSigStr(in, "k");
		in.setClientType("1");
		seen[2] = OrderRelationUtil.getSigStr(in, "k");
		in.setImsi("4600");
		seen[3] = OrderRelationUtil.getSigStr(in, "k");
		in.setTimeStamp("20240101000000");
		seen[4] = OrderRelationUtil.getSigStr(in, "k");
		in.setTransId("t1");
		seen[5] = OrderRelationUtil.getSigStr(in, "k");
		in.setUserId("u");
		seen[6] = OrderRelationUtil.getSigStr(in, "k");
		seen[7] = OrderRelationUtil.getSigStr(in, "k2");
		assertEquals(8, new java.util.HashSet<String>(java.util.Arrays.asList(seen)).size());
		assertEquals(seen[7], OrderRelationUtil.getSigStr(in, "k2"));
	}
}
