package common.app;

import static org.junit.Assert.*;
import static com.gx.stub.PortalRule.sim;
import static com.gx.stub.PortalRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;

import com.gx.runningboy.R;
import com.gx.stub.PortalRule;
import com.gx.stub.PortalServer;

import common.app.services.BackRunService;
import common.app.services.DBService;
import common.app.services.UpdateService;
import common.app.tasks.GetPhoneNumberByImsiRunnable;
import common.utils.common.LoginDataStoreUtil;
import common.utils.common.PreferenceUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** 更新服务、后台推送、IMSI 取手机号 */
@RunWith(RobolectricTestRunner.class)
public class FrontTest {
	/** 记下下载进度的更新服务 */
	public static class Watched extends UpdateService {
		/**
		 * A synchronized list, so appends from the service's work and reads from the test do not
		 * race.
		 */
		static final List<String> progress = Collections.synchronizedList(new ArrayList<String>());

		@Override
		public void notifyMessage(String content) {
			progress.add(content);
			super.notifyMessage(content);
		}
	}

	@Rule
	public final PortalRule portal = new PortalRule();
	Application app;

	@Before
	public void setUp() {
		Watched.progress.clear();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Only the first colon splits the argument. For example, "100:爱游戏更新完成,点击安装" checks
	 * notification id 100, whose text must equal the rest exactly. A missing notification gives
	 * false.
	 */
	boolean seen(String text) {
		int i = text.indexOf(':');
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(Integer.parseInt(text.substring(0, i)));
		return n != null && text.substring(i + 1).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
	}

	/**
	 * Points the server at version 2 with the given package bytes and a number of downloads to
	 * fail. It stores the update settings and starts Watched with start id 1.
	 */
	void startUpdate(byte[] apk, int failures) {
		PortalServer.latestVersion = 2;
		PortalServer.updateApk = apk;
		PortalServer.downloadFailures = failures;
		PreferenceUtil.setUpdateShrare(app, 1, 2, 0, "http://127.0.0.1:18089/download/update2.apk", "");
		Robolectric.buildService(Watched.class).create().startCommand(0, 1);
	}

	@Test
	public void updateServiceDownloadsWithProgressThenOffersInstall() throws Exception {
		startUpdate(Files.readAllBytes(Paths.get("target/update2.ap_")), 0);
		waitFor(() -> seen("100:爱游戏更新完成,点击安装"));
		// The last progress report must be the 100% one.
		assertEquals("爱游戏更新中...100%", Watched.progress.get(Watched.progress.size() - 1));
		File apk = new File(Environment.getExternalStorageDirectory(), "gxrunningboyJT/update2.apk");
		assertTrue(apk.exists());
		// 已下载好的包再次启动时直接安装
		Robolectric.buildService(UpdateService.class).create().startCommand(0, 2);
		assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());

		// 更新路径上已有的包不是服务器给的版本（这里是版本 1）：不安装，重新下载
		Files.copy(Paths.get("target/resources.ap_"), new File(apk.getParentFile(), "update3.apk").toPath());
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		PreferenceUtil.setUpdateShrare(app, 1, 3, 0, "http://127.0.0.1:18089/download/update3.apk", "");
		Robolectric.buildService(UpdateService.class).create().startCommand(0, 3);
		// The mismatched package is neither installed nor kept as the result. The new download
		// then reaches the completion notification.
		assertNull(shadowOf(app).getNextStartedActivity());
		waitFor(() -> seen("100:爱游戏更新完成,点击安装"));
	}

	@Test
	public void updateServiceRetriesFiveTimesThenReportsError() throws Exception {
		byte[] apk = Files.readAllBytes(Paths.get("target/resources.ap_"));
		// Six failures outlast the first try plus five retries, so the error is shown and the
		// server's failure counter is used up to 0. With five failures, the sixth attempt
		// succeeds.
		startUpdate(apk, 6);
		waitFor(() -> seen("100:爱游戏更新出错,请重新更新"));
		assertEquals(0, PortalServer.downloadFailures);
		startUpdate(apk, 5);
		waitFor(() -> seen("100:爱游戏更新完成,点击安装"));
	}

	@Test
	public void badPackageIsReportedAndDeleted() throws Exception {
		startUpdate("not an apk".getBytes(), 0);
		waitFor(() -> seen("100:爱游戏更新解析包错误"));
		// After a parse error the downloaded file is gone.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "gxrunningboyJT/update2.apk").exists());
	}

	@Test
	public void phoneNumberOfTheSimIsStoredAsLoginUser() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).create().get();
		// With no SIM, the runnable ends in PAGGING_STATE 2. A registered card gives 0 and an
		// unregistered one gives 1.
		sim(null);
		new GetPhoneNumberByImsiRunnable(act).run();
		assertEquals(2, LoginDataStoreUtil.PAGGING_STATE);

		PortalServer.phones.put("460030000000001", new String[] { "18900000001", "u1", "一号" });
		PortalServer.phones.put("460030000000002", new String[] { "18900000002", "u2", "二号" });
		sim("460030000000001");
		new GetPhoneNumberByImsiRunnable(act).run();
		assertEquals(0, LoginDataStoreUtil.PAGGING_STATE);
		// The number is stored in the "game" preferences, and the user in the "login_user" record.
		assertEquals("18900000001", act.getSharedPreferences("game", 0).getString("phoneNum", ""));
		assertEquals("u1", LoginDataStoreUtil.fetchUser(act, "login_user").getUserId());

		// 同一张卡：登录用户不换；换卡：换成新卡的用户
		PortalServer.phones.put("460030000000001", new String[] { "18900000009", "u9", "九号" });
		new GetPhoneNumberByImsiRunnable(act).run();
		assertEquals("u1", LoginDataStoreUtil.fetchUser(act, "login_user").getUserId());
		sim("460030000000002");
		new GetPhoneNumberByImsiRunnable(act).run();
		assertEquals("u2", LoginDataStoreUtil.fetchUser(act, "login_user").getUserId());
		// 没有登记的卡：失败，登录用户不变
		sim("460030000000003");
		new GetPhoneNumberByImsiRunnable(act).run();
		assertEquals(1, LoginDataStoreUtil.PAGGING_STATE);
		assertEquals("u2", LoginDataStoreUtil.fetchUser(act, "login_user").getUserId());
	}

	static String day(long offsetDays) {
		// Today plus offsetDays whole days, formatted in the default time zone. For example,
		// day(-1) is yesterday's date.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
	}

	void heartbeat() throws Exception {
		ServiceController<BackRunService> sc = Robolectric.buildService(BackRunService.class).create();
		// The service's worker thread is read from its mThread field.
		Thread beat = ReflectionHelpers.getField(sc.get(), "mThread");
		// 一次心跳做完，线程睡到下一次
		waitFor(() -> beat.getState() == Thread.State.TIMED_WAITING
				&& !Arrays.toString(beat.getStackTrace()).contains("work"));
		sc.destroy();
	}

	@Test
	public void heartbeatShowsEachKindAndStoresThePoster() throws Exception {
		sim("460030000000001");
		// Opening and closing DBService creates gxgame.db before rows are inserted with raw SQL.
		DBService db = new DBService(app);
		db.open();
		db.close();
		SQLiteDatabase sql = SQLiteDatabase.openDatabase(app.getDatabasePath("gxgame.db").getPath(), null, 0);
		for (int i = 1; i <= 6; i++) {
			// Six games get service ids 101 to 106 at local version 1. Only "102" has a newer
			// server version (2).
			sql.execSQL("INSERT INTO game (serviceid, packagename, localversion) VALUES (?, ?, 1)",
					new Object[] { 100 + i, "com.game" + i });
		}
		PortalServer.newGame = new String[] { "新游戏", "新游戏上架了", "7", "3" };
		PortalServer.newActivity = new String[] { "活动", "周末活动", "8", "4" };
		PortalServer.systemMessage = new String[] { "系统", "系统维护", "http://127.0.0.1:18089/notice", "5" };
		PortalServer.sns = new String[] { "好友", "好友留言" };
		PortalServer.clientUpdate = new String[] { "更新", "客户端有新版本" };
		PortalServer.gameVersions.put("102", 2);
		// The poster's dates run from yesterday to tomorrow, so today falls inside them.
		PortalServer.posterDates = new String[] { day(-1), day(1) };
		Bitmap poster = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		poster.compress(Bitmap.CompressFormat.PNG, 100, png);
		PortalServer.posterImage = png.toByteArray();

		heartbeat();
		// Each message kind uses its own notification id, 1 to 6.
		for (String t : new String[] { "2:新游戏上架了", "1:周末活动", "6:客户端有新版本", "3:发现可以升级的游戏，去看看吧", "5:系统维护", "4:好友留言" }) {
			assertTrue(t, seen(t));
		}
		// The stored ids 3, 4 and 5 are the last elements of the new game, activity and system
		// message arrays.
		assertArrayEquals(new int[] { 3, 4, 5 }, PreferenceUtil.getSignIds(app));
		assertEquals(5, PreferenceUtil.getUpgradeId(app));
		// 下一次闪屏显示这张海报
		FlashScreenActivity splash = Robolectric.buildActivity(FlashScreenActivity.class).create().get();
		assertTrue(splash.findViewById(R.id.loading_bg).getBackground() instanceof BitmapDrawable);

		// 第二次心跳：已收到的不再提醒，升级检查接着后面的游戏，同一海报不再下载
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		heartbeat();
		assertFalse(seen("2:新游戏上架了") || seen("4:好友留言") || seen("3:发现可以升级的游戏，去看看吧"));
		assertTrue(seen("6:客户端有新版本"));
		assertEquals(6, PreferenceUtil.getUpgradeId(app));
		// After two heartbeats the server has served the poster once.
		assertEquals(1, PortalServer.posterHits);
		sql.close();
	}

	@Test
	public void notificationTapOpensTheSplashWithItsTypeAndLink() throws Exception {
		sim("460030000000001");
		PortalServer.systemMessage = new String[] { "系统", "系统维护", "http://127.0.0.1:18089/notice", "5" };
		heartbeat();
		// Sending the notification's PendingIntent and idling the looper starts the splash screen
		// with the message's type and link as extras.
		shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5).contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent splash = shadowOf(app).getNextStartedActivity();
		assertEquals(FlashScreenActivity.class.getName(), splash.getComponent().getClassName());
		assertEquals(5, splash.getIntExtra("type", 0));
		assertEquals("http://127.0.0.1:18089/notice", splash.getStringExtra("link"));
	}

	@Test
	public void posterShowsOnlyInsideItsDates() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		DBService db = new DBService(app);
		db.open();
		// Ranges that ended yesterday or start tomorrow are not returned.
		db.insertImage(f.parse(day(-5)).getTime(), f.parse(day(-1)).getTime(), "past");
		db.insertImage(f.parse(day(1)).getTime(), f.parse(day(3)).getTime(), "future");
		assertNull(db.getImage());
		// A range whose end is today's date, parsed to midnight, still counts as current.
		db.insertImage(f.parse(day(-2)).getTime(), f.parse(day(0)).getTime(), "today");
		assertEquals("today", db.getImage());
		assertTrue(db.checkImage(f.parse(day(-2)).getTime(), f.parse(day(0)).getTime()));
		db.close();
	}
}
