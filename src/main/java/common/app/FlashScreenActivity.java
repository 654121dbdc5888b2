/*
 * Shows a splash screen with a fake progress bar while background tasks query a server for update
 * and device information, then launches GameActivity. A worker thread steps the bar to 98 with
 * randomized delays and posts messages to an UpdateHandler on the UI thread. GetUpdateAndUaTask
 * reports the server's update decision, and the game starts only once both it and the bar have set
 * their finish flags. A forced update downloads an APK through DownloadUpdate and offers to
 * install it, and other dialogs let the user quit.
 */
package common.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.core.Debug;
import com.gx.runningboy.GameActivity;
import com.gx.runningboy.R;
import com.network.stat.NetStat;

import common.app.services.BackRunService;
import common.app.services.DBService;
import common.app.services.UpdateService;
import common.app.tasks.GetPhoneNumberByImsiRunnable;
import common.app.uis.WelcomeActivity;
import common.config.Const;
import common.config.Urls;
import common.utils.common.BroswerUtil;
import common.utils.common.HttpConnect;
import common.utils.common.L;
import common.utils.common.PreferenceUtil;
import common.utils.ui.Base64Coder;
import common.utils.ui.ImageUtils;
import common.utils.ui.UIUtils;
import common.utils.ui.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import org.json.JSONObject;

public class FlashScreenActivity extends Activity {

	/**
	 * Bar width in pixels, set in onCreate to 200 scaled by screen density; PROGRESS_STEP_WIDTH is
	 * one hundredth of it, so the bar width is proportional to progress.
	 */
	public int PROGRESS_WIDTH = 0;
	public float PROGRESS_STEP_WIDTH = 0;

	private TextView progressBg, progressBlue;
	private Thread progressThread;
	private UpdateHandler myHandler;
	/**
	 * Picks one of the five delay rows in sleeptime at random for this launch; sleepCol walks
	 * through that row and is advanced only by the handler on the UI thread.
	 */
	private int sleepRow = new Random().nextInt(5);
	private int sleepCol = 0;
	/**
	 * Bar position from 0 to 98, written by UpdateThread and read by the handler to size
	 * progressBlue.
	 */
	private int progress = 0;
	/**
	 * Both flags must be true before startGameFunction does anything: isLoadFinish is set from the
	 * server-check result or a dialog choice, and isProgressFinish is set by the worker thread.
	 */
	private boolean isLoadFinish = false;
	private boolean isProgressFinish = false;


	/**
	 * Per-step sleep in milliseconds, 12 entries per row; for example, one pass through row 0
	 * sleeps 220 ms in total, so row choice changes how fast the bar fills.
	 */
	private int[][] sleeptime = { { 20, 30, 10, 20, 10, 10, 10, 40, 30, 20, 10, 10 } ,
			{ 50, 10, 30, 40, 10, 40, 20, 10, 20, 10, 30, 10 },
			{ 30, 10, 19, 20, 20, 60, 10, 10, 10, 80, 10, 20 },
			{ 30, 50, 10, 10, 10, 10, 50, 40, 20, 50, 10, 10 },
			{ 10, 20, 20, 30, 20, 10, 40, 20, 10, 10, 10, 10 } };

	private SharedPreferences sharedPreferences = null;
	private SharedPreferences logshare = null;

	/**
	 * Server-driven update state, held at these defaults until GetUpdateAndUaTask parses a reply;
	 * updateType 0 means start the game without an update.
	 */
	private int updateType = 0;
	private int newVersion = 100;
	private int forceVersion = 100;
	private String updatePath = "";
	private String remark = "";

	private ProgressDialog updateProgressDialog;
	private AlertDialog updateAlertDialog;
	private android.app.AlertDialog netErrorDialog;
	/**
	 * Checked by the download loop and by DownloadUpdate.onPostExecute; while true, both carry on.
	 */
	private boolean isAlive = true;

	/**
	 * The download is written under this name with openFileOutput, and the install URI is built
	 * from tempfilepath plus this name, so both must name the same file.
	 */
	private static final String tempfile = "gxupdatetmp.apk";

	private static final String tempfilepath = "/data/data/com.gx.runningboy/files/";

	/**
	 * Full path of an update file on external storage, rebuilt from the version code and deleted
	 * if present each time GetUpdateAndUaTask runs.
	 */
	private String updateFile = "";// 下载临时文件，全路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetStat.init(this, (short) 5, 2);
		NetStat.onError(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.flashscreen);

		// A stored Base64 image, when present and decodable, replaces the loading background; any
		// decoding failure is printed and the default layout background stays.
		DBService db = new DBService(this.getApplicationContext());
		db.open();
		String temImage = db.getImage();
		if (!TextUtils.isEmpty(temImage)) {
			try {
				Bitmap bitmap = ImageUtils.decodeByteArray(Base64Coder
						.decode(temImage));
				if (bitmap != null) {
					findViewById(R.id.loading_bg).setBackgroundDrawable(
							new BitmapDrawable(bitmap));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		db.close();

		sharedPreferences = getSharedPreferences("game", Context.MODE_PRIVATE);

		logshare = getSharedPreferences("log", Context.MODE_PRIVATE);

		initView();

		initWeibo();

		// For example, density 1.5 gives a 300 px bar and a step of 3 px, so progress 50 draws 150
		// px.
		PROGRESS_WIDTH = (int) (200 * UIUtils.getDensity(this));
		progressBg.setWidth(PROGRESS_WIDTH);
		PROGRESS_STEP_WIDTH = PROGRESS_WIDTH / 100f;

		// Hidden until the first handler tick makes it visible again.
		progressBlue.setVisibility(View.GONE);

		getPhoneNum();

		boolean isAlert = sharedPreferences.getBoolean("alert", false);// 获取记住状态
		// The condition is constant true, so this branch always runs: both network tasks start in
		// parallel with the progress thread, and the game waits for GetUpdateAndUaTask and the
		// thread.
		if (true || isAlert) {

			progressBg.setVisibility(View.VISIBLE);
			progressBlue.setVisibility(View.VISIBLE);

			new AppUpdateInfoTask().execute("");
			new GetUpdateAndUaTask().execute(""); // 马上检测软件更新，并且获取动态ua

			myHandler = new UpdateHandler();
			UpdateThread m = new UpdateThread();
			progressThread = new Thread(m);
			progressThread.start();

		} else {

			// Consent dialog: the checkbox state is saved as "alert", agreeing starts the progress
			// thread and the update check, and refusing finishes the activity and clears the flag.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View alertView = LayoutInflater.from(this).inflate(R.layout.alert,
					null);
			CheckBox checkBox = (CheckBox) alertView
					.findViewById(R.id.alert_checkbox);
			TextView textView = (TextView) alertView
					.findViewById(R.id.alert_content);
			TextView linkView = (TextView) alertView
					.findViewById(R.id.alert_link);
			textView.setText("");
			linkView.setText(Html.fromHtml(""));
			linkView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					BroswerUtil
							.startIeDefault(
									"http://wapgame.189.cn/agreement.html",
									FlashScreenActivity.this);
				}
			});
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					L.d("dd", "isChecked=" + isChecked);
					sharedPreferences.edit().putBoolean("alert", isChecked)
							.commit();

				}
			});
			builder.setTitle("爱游戏")
					.setView(alertView)
					.setPositiveButton("同意",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int i) {
									dialog.dismiss();

									progressBg.setVisibility(View.VISIBLE);
									progressBlue.setVisibility(View.VISIBLE);

									myHandler = new UpdateHandler();
									UpdateThread m = new UpdateThread();
									progressThread = new Thread(m);
									progressThread.start();

									new GetUpdateAndUaTask().execute(""); // 马上检测软件更新，并且获取动态ua
								}
							});
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					switch (event.getKeyCode()) {
					case KeyEvent.KEYCODE_SEARCH:

						return true;

					case KeyEvent.KEYCODE_BACK:
						FlashScreenActivity.this.finish();
						sharedPreferences.edit().putBoolean("alert", false)
								.commit();

						break;
					}
					return false;
				}
			});
			builder.setNegativeButton("不同意",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							FlashScreenActivity.this.finish();// 销毁闪屏页面

							sharedPreferences.edit().putBoolean("alert", false)
									.commit();
						}
					});
			// AlertDialog.Builder keeps only the last key listener, so this one applies: search is
			// consumed, and back finishes the activity without clearing "alert".
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					boolean handled = false;
					if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
						handled = true;

					} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
						FlashScreenActivity.this.finish();

					}

					return handled;
				}

			}).show();

		}

	}

	/**
	 * Builds the update, download-progress and network-error dialogs once, so later code reuses
	 * them and only swaps in views and buttons.
	 */
	public void initView() {
		progressBg = (TextView) this.findViewById(R.id.progress_bg);
		progressBlue = (TextView) this.findViewById(R.id.progress_blue);

		updateAlertDialog = new AlertDialog.Builder(this).create();
		updateAlertDialog.setTitle(R.string.update_tip);
		updateAlertDialog.setCancelable(false);

		// Back and search keys are swallowed, so the download dialog can be left only through its
		// cancel button, which finishes the activity.
		updateProgressDialog = new ProgressDialog(this) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH || event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					return true;
				}

				return super.dispatchKeyEvent(event);
			}
		};
		updateProgressDialog.setTitle(R.string.update_tip);
		updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		updateProgressDialog.setMax(100);
		updateProgressDialog.setCancelable(false);
		updateProgressDialog.setButton(getResources().getString(
				R.string.menu_qx), new FinishClickListener(this));
		// Its only button finishes the activity through FinishClickListener, and
		// setCancelable(false) stops the back key closing it.
		netErrorDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.menu_tip)
				.setMessage(getResources().getString(R.string.net_error_tip))
				.create();
		netErrorDialog.setCancelable(false);
		netErrorDialog.setButton(getResources().getString(R.string.menu_qd),
				new FinishClickListener(this));
	}

	void initWeibo() {
	}

	/**
	 * Called both by the handler when the bar ends and by the update check; whichever arrives
	 * second sees both flags true and starts the game, and earlier calls do nothing.
	 */
	public void startGameFunction() { // 启动游戏
		if (isLoadFinish && isProgressFinish) {
			// Fills the bar to full width, since the worker stops at 98 steps.
			progressBlue.setWidth(PROGRESS_WIDTH);
			startService(new Intent(this, BackRunService.class)); // 后台心跳
			boolean isfrist = PreferenceUtil.isFrist(this
					.getApplicationContext());
			if (false && isfrist) {
				PreferenceUtil.setFrist(this);
				Intent in = new Intent(this, WelcomeActivity.class);
				startActivity(in);

			} else {
				Intent in = new Intent();
				in.setClass(FlashScreenActivity.this, GameActivity.class);
				// Forwards the launch intent's "type" and "link" extras to GameActivity only when
				// type is positive.
				int type = getIntent().getIntExtra("type", 0);
				if (type > 0) {
					String link = getIntent().getStringExtra("link");
					in.putExtra("type", type);
					in.putExtra("link", link);
				}
				startActivity(in);
			}
			// The splash activity is finished after launching, so back from the game does not
			// return here.
			FlashScreenActivity.this.finish();

		}
	}

	/**
	 * The flag is not read; this only forwards to startGameFunction.
	 */
	public void startgame(boolean isUpdate) {
		startGameFunction();
	}

	class UpdateHandler extends Handler {
		public UpdateHandler() {
		}

		public UpdateHandler(Looper looper) {
			super(looper);
		}

		/**
		 * Runs on the thread whose looper the handler was created on; the no-argument constructor
		 * is used in onCreate, so views are touched on the UI thread.
		 */
		public void handleMessage(Message msg) { // 重写handleMessage方法,根据msg中what的值判断是否执行后续操作
			super.handleMessage(msg);
			switch (msg.what) {
			case 12:
				// Cycles sleepCol through 0..11: at 11 the test 11 > 10 resets it to 0, otherwise
				// it increments, so the worker never indexes past the 12-entry row.
				if (sleepCol > sleeptime[sleepRow].length - 2) {
					sleepCol = 0;
				} else
					sleepCol++;
				if (progressBlue.getVisibility() == View.GONE) {
					progressBlue.setVisibility(View.VISIBLE);
				}
				progressBlue.setWidth((int) (PROGRESS_STEP_WIDTH * progress));
				break;
			// Sent once after the worker reaches 98.
			case 10:
				startGameFunction();
				break;
			}
		} // end handleMessage...
	} // end UpdateHandler...

	class UpdateThread implements Runnable {
		public void run() {
			// Steps progress from 1 to 98, sleeping a table-driven delay each step and posting
			// message 12 to redraw the bar, then posts 10 to try starting the game.
			while (progress < 98) {
				progress += 1;
				// The flag is raised before the last sleep and before message 10 is sent, so the
				// final startGameFunction call already sees it.
				if (progress == 98)
					isProgressFinish = true;
				try {
					Thread.sleep(sleeptime[sleepRow][sleepCol]);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = new Message();
				msg.what = 12;
				FlashScreenActivity.this.myHandler.sendMessage(msg);
			}
			Message msg = new Message();
			msg.what = 10;
			FlashScreenActivity.this.myHandler.sendMessage(msg);
		}
	}

	/**
	 * Downloads the URL in params[0] into the app's private files directory, reporting byte counts
	 * to updateProgressDialog, and on completion offers to install or exit.
	 */
	class DownloadUpdate extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			String url = params[0];
			Debug.log(url);
			// Anything that is not an http or https URL skips the download and yields false, which
			// shows the error dialog.
			if (URLUtil.isNetworkUrl(url)) {
				URL myURL;
				try {
					myURL = new URL(url);
					HttpURLConnection conn;
					conn = (HttpURLConnection) myURL.openConnection();
					if (conn != null) {
						conn.setConnectTimeout(20 * 1000);
						conn.setReadTimeout(20 * 1000);
						conn.connect();

						// HttpURLConnection returns -1 when the server sends no length; the value
						// is passed on as the dialog maximum either way.
						int size = conn.getContentLength();
						publishProgress(1, size);

						InputStream is = conn.getInputStream();
						if (is == null) {
							return false;
						}
						BufferedInputStream inStream = new BufferedInputStream(
								is, 16 * 1024);
						FileOutputStream fos = openFileOutput(tempfile,
								MODE_WORLD_READABLE);
						BufferedOutputStream outStream = new BufferedOutputStream(
								fos, 16 * 1024);

						byte[] buffer = new byte[32 * 1024];
						int numread = 0;

						// Copies in 32 KB reads, publishing each chunk size so the dialog can add
						// it to its running total.
						while ((numread = inStream.read(buffer)) > 0) {
							outStream.write(buffer, 0, numread);

							publishProgress(2, numread);

							// Lets the activity stop the copy between chunks by clearing isAlive.
							if (!isAlive) {
								break;
							}
						}
						outStream.flush();

						try {
							if (is != null) {
								is.close();
							}
							if (fos != null) {
								fos.close();
							}
							if (outStream != null) {
								outStream.close();
							}

							if (inStream != null) {
								inStream.close();
							}

							if (conn != null) {
								conn.disconnect();
							}

						} catch (Exception ex) {
							Log.e("getDataSource", "error: " + ex.getMessage(),
									ex);
						}

						return true;
					}

				} catch (MalformedURLException e) {
					e.printStackTrace();
					return false;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}

			}

			return false;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Skips all UI work once the activity is going away, so no dialog is shown on a dead
			// window.
			if (!isAlive || isFinishing()) {
				return;
			}
			updateProgressDialog.dismiss();
			if (result) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						FlashScreenActivity.this)
						.setTitle("下载完成")
						.setMessage("下载完成,请点击安装!")
						.setPositiveButton("安装",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										try {
											// Clearing the private mShowing flag of the dialog's
											// superclass makes dismiss treat the dialog as already
											// hidden; any reflection failure is printed and the
											// install intent is still sent.
											Field field = arg0.getClass()
													.getSuperclass()
													.getDeclaredField(
															"mShowing");
											field.setAccessible(true);
											// 将mShowing变量设为false，表示对话框已关闭
											field.set(arg0, false);
											arg0.dismiss();
										} catch (Exception e) {
											e.printStackTrace();
										}

										// Opens the downloaded file with the package-archive MIME
										// type, which hands it to the system installer.
										Intent newIntent = new Intent(
												Intent.ACTION_VIEW);
										newIntent
												.setDataAndType(
														Uri.parse("file://"
																+ tempfilepath
																+ tempfile),
														"application/vnd.android.package-archive");
										startActivity(newIntent);
									}

								});
				dialog.setNegativeButton("退出",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// 退出
								FlashScreenActivity.this.finish();

							}
						});

				dialog.show();
			} else {
				// Any download failure leaves only a button that finishes the activity.
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						FlashScreenActivity.this)
						.setTitle("下载出错")
						.setMessage("下载更新出错,请检查网络并重新更新")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										FlashScreenActivity.this.finish();
									}

								});

				dialog.show();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// Code 1 sets the maximum to the content length, and code 2 adds a chunk; for example,
			// a 2,000,000-byte file read in 32,768-byte chunks advances the dialog by 32,768 each
			// time.
			if (values[0] == 1) {
				updateProgressDialog.setMax(values[1]);
			} else if (values[0] == 2) {
				int current = updateProgressDialog.getProgress();

				updateProgressDialog.setProgress(current + values[1]);
			}
		}

		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the download starts.
			updateProgressDialog.show();
		}

	}


	/**
	 * Collects device and channel data, asks the server whether an update is needed, and stores
	 * the reply; onPostExecute turns the update code into starting the game, an optional update
	 * prompt, or a forced download.
	 */
	class GetUpdateAndUaTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			int versionCode = 0;
			try {
				try {
					PackageInfo packageInfo = getPackageManager()
							.getPackageInfo(
									getApplicationInfo().packageName, 0);

					versionCode = packageInfo.versionCode; // 获取版本号

					// A failed version lookup leaves versionCode 0, so the path and the request
					// both use version 0.
					String sdcard = Environment.getExternalStorageDirectory()
							.getAbsolutePath();
					updateFile = sdcard + "/gxrunningboyJT/" + "update"
							+ versionCode + ".apk";

					File upfile = new File(updateFile);
					if (upfile.exists()) {
						upfile.delete();
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				TelephonyManager telManager = (TelephonyManager) FlashScreenActivity.this
						.getSystemService(Context.TELEPHONY_SERVICE);
				// String.valueOf turns a null subscriber id into the text "null" rather than
				// failing.
				String imsi = String.valueOf(telManager.getSubscriberId());

				// Model and brand are URL-encoded because they go into the query string; the SDK
				// string is sent as is.
				String model = URLEncoder.encode(Build.MODEL);
				String os = android.os.Build.VERSION.SDK;
				String brand = URLEncoder.encode(android.os.Build.BRAND);

				String uid = "";
				// The first line of a system file serves as uid; a missing file is printed and uid
				// stays empty.
				try {
					String filePath = "/system/etc/gxgame_uid.txt";
					File file = new File(filePath);
					BufferedReader br = new BufferedReader(
							new InputStreamReader(new FileInputStream(file)));
					uid = br.readLine();
					br.close();
				} catch (Exception e) {
					e.printStackTrace();

				}

				String channel = "";

				// The channel is read from the bundled asset and copied to Const.DIRECTORY; if
				// that fails, the saved copy is read back, and if that fails too, a fixed default
				// is used.
				try {
					BufferedReader br = new BufferedReader(
							new InputStreamReader(
									getResources().getAssets().open(
											"gxgamechannel.txt")));
					channel = br.readLine();
					br.close();

					BufferedWriter bw = new BufferedWriter(
							new OutputStreamWriter(new FileOutputStream(
									Const.DIRECTORY + "/" + "gxgamechannel")));
					bw.write(channel);
					bw.close();

				} catch (IOException e) {
					try {
						BufferedReader br = new BufferedReader(
								new InputStreamReader(new FileInputStream(
										Const.DIRECTORY + "/" + "gxgamechannel")));

						channel = br.readLine();
						br.close();

					} catch (Exception e2) {
						channel = "88888888";

					}

				}

				// Saved to the "log" preferences so other code can read the channel and uid.
				SharedPreferences.Editor editor = logshare.edit();
				editor.putString("GXGAMECHANNEL", channel);
				editor.putString("SUBGXGAMECHANNEL", uid);
				editor.commit();

				String ua_url = Urls.CheckUAAndUpdate(FlashScreenActivity.this,
						model, os, Utils.getVga(FlashScreenActivity.this),
						"TP_WVGA", versionCode + "", imsi, brand);

				// Appends the package name and the stored phone number to the request URL.
				ua_url = logParams(ua_url);
				Debug.log(ua_url);
				String result = HttpConnect.getHttpString(ua_url);
				// optInt and optString give 0 or empty for missing keys, so a reply without
				// "updatecode" means no update.
				JSONObject json = new JSONObject(result);

				updateType = json.optInt("updatecode");
				newVersion = json.optInt("newVersion");

				forceVersion = json.optInt("compelVersion");
				updatePath = json.optString("softurl");
				remark = json.optString("remark");
				// Persists the whole reply so it is available after this activity finishes.
				PreferenceUtil.setUpdateShrare(FlashScreenActivity.this,
						updateType, newVersion, forceVersion, updatePath,
						remark);

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, such as no network or a non-JSON reply, returns null, which
				// onPostExecute treats as no update.
				return null;
			}

			return "";
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Nothing is shown if the activity is already finishing.
			boolean isfinishing = isFinishing();
			Debug.log(isfinishing, "isfinishing result:");
			if (isfinishing) {
				return;
			} else {
				// A failed check still starts the game.
				if (result == null) {
					isLoadFinish = true;
					startgame(true);
				} else {
					View softwareUpdate = LayoutInflater.from(
							FlashScreenActivity.this).inflate(
							R.layout.software_update, null);
					final TextView tvRemark = (TextView) softwareUpdate
							.findViewById(R.id.remark);
					tvRemark.setText("游戏更新版本：" + "\n" + remark);

					int temUpdateType = updateType;
					Debug.log(temUpdateType);
					if (temUpdateType == 0) {
						Const.UPDATE_TYPE = "0";
						isLoadFinish = true;
						startgame(true);
					} else if (temUpdateType == 1) {
						Const.UPDATE_TYPE = "1";
						AlertDialog.Builder softwareUpdateDailog = new AlertDialog.Builder(
								FlashScreenActivity.this)
								.setView(softwareUpdate).setTitle("游戏更新");
						softwareUpdateDailog.setPositiveButton("立即更新",
								new DialogInterface.OnClickListener() { // 立即升级到最新版
											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {

												Intent intent = new Intent(
														FlashScreenActivity.this,
														UpdateService.class);
												startService(intent);
												isLoadFinish = true;
												startgame(true);
											}
										});

						softwareUpdateDailog.setNegativeButton("放弃更新",
								new DialogInterface.OnClickListener() { // 退出升级
											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {

												isLoadFinish = true;
												startgame(true);
											}
										});
						softwareUpdateDailog.show();

					} else if (temUpdateType == 2) {// 强制升级

						updateAlertDialog.setView(softwareUpdate);
						updateAlertDialog.setButton("更新",
								new DialogInterface.OnClickListener() { // 立即升级到最新版

											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {
												// 利用AsyncTask来下载apk
												new DownloadUpdate()
														.execute(updatePath);
											}
										});
						updateAlertDialog.setButton2("退出",
								new DialogInterface.OnClickListener() { // 退出升级

											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {
												// 退出
												FlashScreenActivity.this
														.finish();

											}
										});
						updateAlertDialog.setTitle(R.string.update_tip);

						updateAlertDialog.show();

					} else {
						isLoadFinish = true;
						startgame(true);
					}
				}
			}

		}

		/**
		 * Appends with "&", so the URL must already contain a query; IDS is empty until a phone
		 * number has been stored under "phoneNum".
		 */
		public String logParams(String url) {
			StringBuilder builder = new StringBuilder(url);
			builder.append("&APPNAME=").append(getApplicationInfo().packageName);
			builder.append("&IDS=").append(
					getSharedPreferences("game", Context.MODE_PRIVATE)
							.getString("phoneNum", ""));
			return builder.toString();

		}

	}

	/**
	 * Sends a similar device report to a second endpoint, and when the reply's "getfopened" is "1"
	 * sets Debug.egamefee to 1; it has no effect on when the game starts.
	 */
	class AppUpdateInfoTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {

			int versionCode = 0;
			try {
				try {
					PackageInfo packageInfo = getPackageManager()
							.getPackageInfo(
									getApplicationInfo().packageName, 0);

					versionCode = packageInfo.versionCode; // 获取版本号

				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				TelephonyManager telManager = (TelephonyManager) FlashScreenActivity.this
						.getSystemService(Context.TELEPHONY_SERVICE);
				String imsi = String.valueOf(telManager.getSubscriberId());

				String model = URLEncoder.encode(Build.MODEL);
				String os = android.os.Build.VERSION.SDK;
				String brand = URLEncoder.encode(android.os.Build.BRAND);

				String ua_url = Urls.CheckUAAndEgame(FlashScreenActivity.this,
						model, os, Utils.getVga(FlashScreenActivity.this),
						"TP_WVGA", versionCode + "", imsi, brand);

				ua_url = logParams(ua_url);
				Debug.log(ua_url);
				String result = HttpConnect.getHttpString(ua_url);
				JSONObject json = new JSONObject(result);

				String userootString = json.optString("getfopened");

				if ("1".equals(userootString)) {
					Debug.egamefee = 1;
				}

			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			return "";
		}

		/**
		 * Only logs whether the activity is finishing; the result is not used.
		 */
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			boolean isfinishing = isFinishing();
			Debug.log(isfinishing, "isfinishing result:");

		}

		public String logParams(String url) {
			StringBuilder builder = new StringBuilder(url);
			builder.append("&APPNAME=").append(getApplicationInfo().packageName);
			builder.append("&IDS=").append(
					getSharedPreferences("game", Context.MODE_PRIVATE)
							.getString("phoneNum", ""));
			return builder.toString();

		}

	}

	/**
	 * Asks ConnectivityManager for a mobile-network feature and returns its result code; the
	 * initial -1 is always overwritten.
	 */
	public int startUsingNetworkFeature() {
		int result = -1;

		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		result = connMgr.startUsingNetworkFeature(
				ConnectivityManager.TYPE_MOBILE, "com.gxgame:wap");

		return result;
	}

	/**
	 * Releases a mobile-network feature and returns the ConnectivityManager result code.
	 */
	public int stopUsingNetworkFeature() {
		int result = -1;

		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);

		result = connMgr.stopUsingNetworkFeature(
				ConnectivityManager.TYPE_MOBILE, "com.gxgame");

		return result;
	}

	/**
	 * Runs GetPhoneNumberByImsiRunnable on its own thread so onCreate is not blocked.
	 */
	void getPhoneNum() {
		Thread thread = new Thread(new GetPhoneNumberByImsiRunnable(this));
		thread.start();
	}

}
