/*
 * Drives Main2Activity's three buttons and checks each Intent they send. The first starts
 * FeePayActivity for a result with game and tool extras. That activity is then built from the same
 * intent, and its result is fed back to the caller, which shows a failure toast when nothing was
 * paid. The other two buttons open a detail URI with query parameters, and an ACTION_VIEW intent
 * with type, callNumber and isLogin extras.
 */
package com.branovex.tvfee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.gx.runningboy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
	@Test
	public void buttonsReachTheirSdkAndUnpaidShowsFailure() {
		Main2Activity act = Robolectric.buildActivity(Main2Activity.class).setup().get();
		ShadowActivity sa = shadowOf(act);
		act.findViewById(R.id.NotificationText).performClick();
		ShadowActivity.IntentForResult pay = sa.getNextStartedActivityForResult();
		assertEquals(FeePayActivity.class.getName(), pay.intent.getComponent().getClassName());
		// The six extras are joined with spaces so that one assertion checks all of them in order.
		assertEquals("YOUR_GAME_ID 线条摩托 53672 1 YOUR_CP_CODE 激活第三关卡", pay.intent.getStringExtra("gameId") + " "
				+ pay.intent.getStringExtra("gameName") + " " + pay.intent.getStringExtra("toolId") + " "
				+ pay.intent.getStringExtra("fee") + " " + pay.intent.getStringExtra("cpCode") + " "
				+ pay.intent.getStringExtra("toolName"));
		// FeePayActivity really runs on the same intent, and the result code and data it set are
		// delivered back by hand, so the toast follows its unpaid outcome.
		FeePayActivity fee = Robolectric.buildActivity(FeePayActivity.class, pay.intent).setup().get();
		sa.receiveResult(pay.intent, shadowOf(fee).getResultCode(), shadowOf(fee).getResultIntent());
		assertEquals("付费失败", ShadowToast.getTextOfLatestToast());

		act.findViewById(R.id.NotificationTitle).performClick();
		Uri detail = sa.getNextStartedActivity().getData();
		assertEquals("YOUR_DETAIL_GAME_ID 440012 206", detail.getQueryParameter("gameId") + " "
				+ detail.getQueryParameter("callNumber") + " " + detail.getQueryParameter("isLogin"));
		// clearQuery drops the parameters, so only scheme, host, port and path are compared here.
		assertEquals("http://127.0.0.1:18089/detail", detail.buildUpon().clearQuery().build().toString());

		act.findViewById(R.id.helpTitle).performClick();
		Intent event = sa.getNextStartedActivity();
		// Action, data and three extras are joined into one string and compared in a single
		// assertion.
		assertEquals(Intent.ACTION_VIEW + " http://game.189.cn 1 440012 206", event.getAction() + " " + event.getData() + " "
				+ event.getStringExtra("type") + " " + event.getStringExtra("callNumber") + " " + event.getStringExtra("isLogin"));
	}
}
