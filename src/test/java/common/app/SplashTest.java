/*
 * Runs FlashScreenActivity against PortalServer with a registered IMSI. With no update it stores
 * the user and channel, starts BackRunService and opens GameActivity. An optional update starts
 * UpdateService and continues to the game. A forced update downloads and installs from the splash,
 * or finishes the splash if declined. splashDialog, click and nextActivity wait on or act on work
 * that runs on background threads and the main looper.
 */
package common.app;

import static org.junit.Assert.*;
import static com.gx.stub.PortalRule.sim;
import static com.gx.stub.PortalRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.gx.runningboy.GameActivity;
import com.gx.runningboy.R;
import com.gx.stub.PortalRule;
import com.gx.stub.PortalServer;

import common.app.services.BackRunService;
import common.app.services.UpdateService;
import common.utils.common.LoginDataStoreUtil;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** 闪屏：进度条、更新类型 0/1/2、IMSI 取手机号，然后进游戏 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Rule
	public final PortalRule portal = new PortalRule();
	Application app;
	FlashScreenActivity act;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sim("460030000000001");
	}

	AlertDialog splashDialog() throws InterruptedException {
		// The dialog showing before the build is remembered, so the wait only ends on a newly
		// shown one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		act = Robolectric.buildActivity(FlashScreenActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		// Idling after the click runs whatever the button's handler posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent nextActivity() throws InterruptedException {
		// It peeks first so the wait does not consume the intent, then takes it.
		waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
		return shadowOf(act).getNextStartedActivity();
	}

	@Test
	public void splashFillsItsBarStoresTheUserAndOpensTheGame() throws Exception {
		PortalServer.phones.put("460030000000001", new String[] { "18900000001", "u1", "一号" });
		act = Robolectric.buildActivity(FlashScreenActivity.class).setup().get();
		assertEquals(GameActivity.class.getName(), nextActivity().getComponent().getClassName());
		assertTrue(act.isFinishing());
		// The blue bar's maximum width is set to PROGRESS_WIDTH.
		assertEquals(act.PROGRESS_WIDTH, ((TextView) act.findViewById(R.id.progress_blue)).getMaxWidth());
		assertEquals(BackRunService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("u1", LoginDataStoreUtil.fetchUser(app, "login_user").getUserId());
		assertEquals("10010000", app.getSharedPreferences("log", 0).getString("GXGAMECHANNEL", ""));
	}

	@Test
	public void optionalUpdateStartsTheServiceAndGoesOn() throws Exception {
		PortalServer.latestVersion = 2;
		PortalServer.remark = "新关卡";
		AlertDialog d = splashDialog();
		// The dialog shows the server's remark after a fixed heading line.
		assertEquals("游戏更新版本：\n新关卡", ((TextView) d.findViewById(R.id.remark)).getText().toString());
		click(d, DialogInterface.BUTTON_POSITIVE);
		assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(GameActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void forcedUpdateDownloadsThenInstallsOrExits() throws Exception {
		PortalServer.latestVersion = PortalServer.forcedVersion = 2;
		PortalServer.updateApk = Files.readAllBytes(Paths.get("target/resources.ap_"));
		click(splashDialog(), DialogInterface.BUTTON_POSITIVE);
		// After the positive click the package downloads in the splash itself. A new dialog titled
		// "下载完成" marks the end.
		waitFor(() -> "下载完成".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("application/vnd.android.package-archive", nextActivity().getType());

		// A second splash offers the forced update again. Declining it finishes the activity
		// without starting anything.
		click(splashDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(act.isFinishing());
		assertNull(shadowOf(act).getNextStartedActivity());
	}
}
