/*
 * Polls a server from a background thread every two hours and turns its JSON reply into status-bar
 * notifications. The thread stops itself after a capped number of passes, and that count is kept
 * across service restarts. onCreate loads the stored pass count and the two push switches from
 * PreferenceUtil, and starts the thread only if at least one switch is on. run calls work() and
 * then sleeps. onDestroy clears the run flag, saves the count and wakes the sleeping thread. Each
 * work() pass sends a batch of local games, three sign ids and device details, then saves new
 * signs, game versions and a poster image from the reply.
 */
package common.app.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.gx.runningboy.R;

import common.beans.PushMsg;
import common.config.Urls;
import common.utils.common.HttpConnect;
import common.utils.common.LoginDataStoreUtil;
import common.utils.common.PreferenceUtil;
import common.utils.ui.ImageUtils;
import common.utils.ui.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 后台运行
 */
public class BackRunService extends Service implements Runnable {
	private static final long SLEEP = 2 * 60 * 60 * 1000;// 每2个小时一次心跳
	private static final int MAX_COUNT = 100;// 最大100次心跳就自动关闭自己

	private Thread mThread;
	/**
	 * Checked only between passes, so clearing it ends the loop after the current work() and sleep
	 * finish, or sooner when onDestroy interrupts the sleep.
	 */
	private boolean mRun = false;

	/**
	 * Loaded in onCreate and saved in onDestroy, so MAX_COUNT limits the passes made by all
	 * service instances together, not by this one alone.
	 */
	private int mCount = 0;
	private boolean mPushGame = true;
	private boolean mPushMessage = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mRun = true;
		mCount = PreferenceUtil.getBackRunCount(getApplicationContext());
		boolean[] setting = PreferenceUtil
				.getBackRunSetting(getApplicationContext());
		// A stored setting of any other length leaves both switches at their default of true.
		if (setting.length == 2) {
			mPushGame = setting[0];
			mPushMessage = setting[1];
		}
		// With both switches off, no thread starts, so nothing polls and the stored count stays
		// unchanged.
		if (mPushGame || mPushMessage) {
			mThread = new Thread(this);
			mThread.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mRun = false;
		PreferenceUtil.setBackRunCount(getApplicationContext(), mCount);
		try {
			if (mThread != null) {
				// The interrupt ends Thread.sleep early; run swallows the InterruptedException and
				// then sees mRun as false.
				mThread.interrupt();
			}
		} catch (Exception e) {
		}
	}

	private void work() {
		try {
			LoginDataStoreUtil.User user = LoginDataStoreUtil.fetchUser(
					getApplicationContext(), "login_user");
			TelephonyManager telManager = (TelephonyManager) getApplicationContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// String.valueOf turns a null subscriber id into the text "null" instead of throwing.
			String imsi = String.valueOf(telManager.getSubscriberId());
			// The code below reads three entries: index 0 is the new-game sign, 1 is the activity
			// sign and 2 is the system sign.
			int[] ids = PreferenceUtil.getSignIds(getApplicationContext());
			StringBuffer buf = new StringBuffer();
			// upId is passed to getAtMostFiveGames and then raised to the largest kept _id in the
			// batch and stored, so the next pass sends a larger value.
			int upId = PreferenceUtil.getUpgradeId(getApplicationContext());
			List<GameBean> mList = new ArrayList<GameBean>();
			try {
				DBService dbService = new DBService(getApplicationContext());
				dbService.open();
				Cursor mCursor = dbService.getAtMostFiveGames(upId);
				if (null != mCursor) {
					if (mCursor.getCount() > 0) {
						mCursor.moveToFirst();
						do {
							int id = mCursor.getInt(mCursor
									.getColumnIndex("_id"));
							int localversion = mCursor
									.getInt(mCursor
											.getColumnIndex("localversion"));
							String packagename = mCursor
									.getString(mCursor
											.getColumnIndex("packagename"));
							int serviceid = mCursor
									.getInt(mCursor
											.getColumnIndex("serviceid"));
							// Rows without a positive serviceid or with an empty packagename are
							// left out of the request and of mList, and they do not move upId.
							if (serviceid > 0
									&& !TextUtils.isEmpty(packagename)) {
								// Rows (12, "a.b") and (7, "c.d") build "12-a.b,7-c.d,"; the
								// trailing comma is removed after the loop.
								buf.append(serviceid + "-" + packagename + ",");
								mList.add(new GameBean(id, serviceid,
										localversion));
								if (id > upId) {
									upId = id;
								}
							}
						} while (mCursor.moveToNext());
					}
					mCursor.close();
				}
				dbService.close();
				PreferenceUtil.setUpgradeId(getApplicationContext(), upId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (buf.length() > 0) {
				buf.deleteCharAt(buf.length() - 1);
			}
			// If the fetch or the parse fails, control jumps to the outer catch, which skips
			// setSignIds, so the stored signs stay as they were.
			String doc = HttpConnect.getHttpString(Urls.getBackRunUrl(this,
					mPushGame, mPushMessage, buf.toString(), ids[0], ids[1],
					ids[2], user.getUserId(), user.getPhone(), PreferenceUtil
							.getLastUa(getApplicationContext()), Utils
							.getVga(getApplicationContext()), Build.VERSION.SDK,
					imsi));
			JSONObject json = new JSONObject(doc);
			if (mPushGame && json.has("game")) {
				JSONObject game = json.getJSONObject("game");
				if (game.has("newGame")) {// 新游戏上架
					JSONObject newGame = game.getJSONObject("newGame");
					showNotification(new PushMsg(
							2, newGame
									.getString("msgTitle"), newGame
									.getString("msgContent"), newGame
									.getString("gameId")));
					// The server's sign replaces the local one and is sent back on the next
					// request once saved at the end of the pass.
					ids[0] = Integer.parseInt(newGame.getString("newGameSign"));
				}
				if (game.has("newActivity")) {// 某个游戏有活动
					JSONObject newActivity = game.getJSONObject("newActivity");
					showNotification(new PushMsg(
							1, newActivity
									.getString("msgTitle"), newActivity
									.getString("msgContent"), newActivity
									.getString("activityId")));
					ids[1] = Integer.parseInt(newActivity
							.getString("newActivitySign"));
				}
				// 如果有游戏升级
				try {
					if (game.has("gameUpgrade")) {
						boolean hasUp = false;
						JSONArray array = game.getJSONArray("gameUpgrade");
						// Versions are matched by position, entry i against mList entry i, and
						// only when the lengths are equal. An entry applies when its gameId equals
						// that bean's serviceid and its version is strictly higher. For example,
						// bean (12, version 3) with {gameId "12", gameVersion "4"} calls
						// updateVersion("12","4").
						if (array.length() == mList.size()) {
							JSONObject j = null;
							DBService dbService = new DBService(
									getApplicationContext());
							dbService.open();
							try {
								for (int i = 0; i < array.length(); i++) {
									j = array.getJSONObject(i);
									int gid = Integer
											.parseInt(j.getString("gameId"));
									String v = j.getString("gameVersion");
									if (!TextUtils.isEmpty(v)) {
										int gv = Integer.parseInt(v);
										GameBean gb = mList.get(i);
										if (gb.gameId == gid
												&& gv > gb.currentVersion) {
											hasUp = true;
											dbService.updateVersion("" + gid, ""
													+ gv);
										}
									}
								}
							} finally {
								// Closes the database even if an entry fails to parse partway
								// through; updates already written are kept.
								dbService.close();
							}
						}
						// One summary notification covers any number of upgraded games.
						if (hasUp) {
							showNotification(new PushMsg(
									3, "游戏升级提醒",
									"发现可以升级的游戏，去看看吧", ""));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Unlike the game and SNS sections, this section does not check either push switch.
			if (json.has("updateSystemMessage")) {// 更新系统信息
				JSONObject sysMsg = json.getJSONObject("updateSystemMessage");
				showNotification(new PushMsg(5, sysMsg.getString("msgTitle"), 
						sysMsg.getString("msgContent"), sysMsg.getString("linkUrl")));
				ids[2] = Integer.parseInt(sysMsg.getString("newSystemSign"));
			}
			if (mPushMessage && json.has("SNSmessage")) {// SNS消息
				JSONObject sns = json.getJSONObject("SNSmessage");
				showNotification(new PushMsg(
						4, sns
								.getString("msgTitle"), sns
								.getString("msgContent"), ""));
			}
			if (json.has("updateClient")) { // 客户端更新信息
				JSONObject client = json.getJSONObject("updateClient");
				showNotification(new PushMsg(
						6, client
								.getString("msgTitle"), client
								.getString("msgContent"), ""));
			}
			if (json.has("updateBackPicMap")) { // 更新海报图片
				JSONObject image = json.getJSONObject("updateBackPicMap");
				String path = image.getString("picPath");
				String sTime = image.getString("startTime");
				String eTime = image.getString("endTime");
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); 
				// Both dates are parsed as midnight in the default time zone, and the pair is the
				// key used by checkImage and insertImage.
				long st = formatter.parse(sTime).getTime();
				long et = formatter.parse(eTime).getTime();
				DBService dbService = new DBService(getApplicationContext());
				dbService.open();
				boolean hasImage = dbService.checkImage(st, et);
				dbService.close();
				// The poster is downloaded only when checkImage reports nothing stored for this
				// exact window.
				if (!hasImage) {
					try {
						Bitmap bitmap = HttpConnect.getHttpBitmap(path);
						if (null != bitmap) {
							String encodeData = ImageUtils.encodeBase64(ImageUtils.convertBitmapToBinaryArray(bitmap));
							if (!TextUtils.isEmpty(encodeData)) {
								DBService dbService1 = new DBService(getApplicationContext());
								dbService1.open();
								dbService1.insertImage(st, et, encodeData);
								dbService1.close();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			PreferenceUtil.setSignIds(getApplicationContext(), ids);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * id is the local _id, gameId holds the row's serviceid, and currentVersion holds its
	 * localversion.
	 */
	class GameBean {
		public int id;
		public int gameId;
		public int currentVersion;

		public GameBean(int id, int gameId, int currentVersion) {
			this.id = id;
			this.gameId = gameId;
			this.currentVersion = currentVersion;
		}
	}

	/**
	 * The message type serves as both the notification id and the PendingIntent request code, so a
	 * newer message of the same type replaces the older one and FLAG_UPDATE_CURRENT refreshes its
	 * type and link extras.
	 */
	private void showNotification(PushMsg msg) {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.icon = R.drawable.icon;
		Intent mIntent = new Intent("common.app.receivers.PUSH_MSG");
		mIntent.putExtra("type", msg.mType);
		mIntent.putExtra("link", msg.mLink);
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(
				getApplicationContext(), msg.mType, mIntent, 
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(getApplicationContext(), msg.mTitle,
				msg.mBody, mPendingIntent);
		nm.notify(msg.mType, notification);
	}

	@Override
	public void run() {
		while (mRun) {
			// The count goes up before the check, so exactly 100 passes run; on the 101st,
			// stopSelf leads to onDestroy saving 101, and any later start stops on its first
			// check.
			mCount++;
			if (mCount <= MAX_COUNT) {
				work();
				try {
					Thread.sleep(SLEEP);
				} catch (InterruptedException e) {
				}
			} else {
				mRun = false;
				stopSelf();
				break;
			}
		}
	}
}
