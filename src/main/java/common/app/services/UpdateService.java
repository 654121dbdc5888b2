/*
 * Downloads a newer build of this app to external storage and offers it for install, all through
 * one status-bar notification id. onStartCommand reads the target version and download URL from
 * PreferenceUtil and derives the apk and temp-file paths. If a matching package is already present
 * it opens the installer; otherwise it shows an ongoing progress notification and starts an
 * UpdateThread given this service. The public notifyMessage, onError and onFinish methods update
 * that same notification for progress, retries, failure and completion.
 */
package common.app.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.gx.runningboy.R;

import common.utils.common.L;
import common.utils.common.PreferenceUtil;

import java.io.File;

public class UpdateService extends Service {

	/**
	 * Empty until onCreate; apkfile and tmpfile are set only in onStartCommand.
	 */
	private String path = "";
	private String tmpfile = "";
	private String apkfile = "";
	private String url;
	private int version;

	private NotificationManager notificationManager;
	private Notification notification;

	/**
	 * Reset to 0 on every start command, so each new start gets a fresh set of retries.
	 */
	private int retryCount = 0;

	private String notiTitle = "爱游戏";

	@Override
	public void onCreate() {
		super.onCreate();
		path = Environment.getExternalStorageDirectory().getAbsolutePath();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Every notification here uses this id, so each one replaces the one before it.
	 */
	private int NF_ID = 100;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		retryCount = 0;
		version = PreferenceUtil.getNewVersion(this);
		url = PreferenceUtil.getUpdatePath(this);
		// For version 7 this gives <storage>/gxrunningboyJT/update7.apk, with update7.apk.tmp as
		// the download target.
		apkfile = path + "/gxrunningboyJT/" + "update" + version + ".apk";
		tmpfile = apkfile + ".tmp";
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			PackageManager pm = getPackageManager();
			// getPackageArchiveInfo returns null when the file is missing or cannot be parsed,
			// which sends the first run into the download branch.
			PackageInfo info = pm.getPackageArchiveInfo(apkfile,
					PackageManager.GET_ACTIVITIES);
			// 已下载的包须是本应用、服务器给的版本（签名由系统安装程序比对）
			if (info != null && getPackageName().equals(info.packageName)
					&& info.versionCode == version) {
				Intent mIntent = new Intent(Intent.ACTION_VIEW);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mIntent.setDataAndType(Uri.parse("file://" + apkfile),
						"application/vnd.android.package-archive");
				startActivity(mIntent);
			} else {
				// A leftover file that does not match is removed before the new download starts.
				new File(apkfile).delete();
				notification = new Notification(R.drawable.icon, "爱游戏开始更新",
						System.currentTimeMillis());
				notification.icon = R.drawable.icon;
				// An ongoing notification cannot be swiped away while the download runs; the later
				// auto-cancel notifications with the same id replace it.
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				Intent intent_ = new Intent();
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
						intent_, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(getApplicationContext(),
						notiTitle, "爱游戏更新中...0%", contentIntent);
				notificationManager.notify(NF_ID, notification);
				new Thread(new UpdateThread(this)).start();
			}
		} else {
			notification = new Notification(R.drawable.icon, "爱游戏更新失败",
					System.currentTimeMillis());
			notification.icon = R.drawable.icon;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent intent_ = new Intent();
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent_, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(getApplicationContext(), notiTitle, "未检测到sd卡,请检查sd卡连接",
					contentIntent);
			notificationManager.notify(NF_ID, notification);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTmpfile() {
		return tmpfile;
	}

	public void setTmpfile(String tmpfile) {
		this.tmpfile = tmpfile;
	}

	public String getApkfile() {
		return apkfile;
	}

	public void setApkfile(String apkfile) {
		this.apkfile = apkfile;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Restarts the download while retryCount is 0 to 4, so one start command allows at most six
	 * attempts; the sixth failure shows the error notification.
	 */
	public void onError() {
		L.d("update", "onError");
		if (retryCount < 5) {
			retryCount++;
			new Thread(new UpdateThread(this)).start();
		} else {
			L.d("update", "retryCount too many:" + retryCount);
			notification = new Notification(R.drawable.icon, "爱游戏更新出错",
					System.currentTimeMillis());
			notification.icon = R.drawable.icon;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent intent_ = new Intent();
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent_, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(getApplicationContext(), notiTitle,
					"爱游戏更新出错,请重新更新", contentIntent);
			notificationManager.notify(NF_ID, notification);
		}
	}

	public void notifyMessage(String content) {
		// This only rewrites the text of a notification already built, and just logs when none
		// exists yet.
		if (notification != null && notificationManager != null) {
			Intent intent_ = new Intent();
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent_, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(getApplicationContext(), notiTitle,
					content, contentIntent);
			notificationManager.notify(NF_ID, notification);
		} else {
			L.d("update", "notification is null");
		}
	}

	public void onFinish() {
		File tmp = new File(tmpfile);
		// The download is renamed to the apk name only here, so a partial download never matches
		// the path that onStartCommand checks.
		tmp.renameTo(new File(apkfile));
		PackageManager pm = getPackageManager();
		PackageInfo info = pm.getPackageArchiveInfo(apkfile,
				PackageManager.GET_ACTIVITIES);
		// This branch checks only that the archive parses; tapping the notification opens the
		// system installer on the file.
		if (info != null) {
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setDataAndType(Uri.parse("file://" + apkfile),
					"application/vnd.android.package-archive");
			notification = new Notification(R.drawable.icon, "爱游戏更新完成,点击安装",
					System.currentTimeMillis());
			notification.icon = R.drawable.icon;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(getApplicationContext(), notiTitle,
					"爱游戏更新完成,点击安装", contentIntent);
			notificationManager.notify(NF_ID, notification);
		} else {
			notification = new Notification(R.drawable.icon, "爱游戏更新解析包错误",
					System.currentTimeMillis());
			notification.icon = R.drawable.icon;
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			Intent intent_ = new Intent();
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent_, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(getApplicationContext(), notiTitle,
					"爱游戏更新解析包错误", contentIntent);
			notificationManager.notify(NF_ID, notification);
			// Both files are removed after a parse failure, so the next start downloads the
			// package again.
			if (tmp.exists()) {
				tmp.delete();
			}
			File apk = new File(apkfile);
			if (apk.exists()) {
				apk.delete();
			}
		}
	}
}
