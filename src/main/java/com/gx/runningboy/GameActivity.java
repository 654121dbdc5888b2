/*
 * Hosts the game: onCreate loads preferences and saved data, builds a UI Handler and the global
 * session and resource registries, then binds a Game over GLTextures to the GL view. Later
 * lifecycle callbacks pause, resume or rebuild that game. Touch, key and accelerometer input go to
 * the static Game instance, and keys are mapped to focus codes 0 to 5. A purchase runs from
 * buyItem through payForItem and payGame, which records payID before calling Fee.pay. When the
 * payment screen returns, onActivityResult maps payID to a mode name, and smsOK completes the
 * matching turbo item using the prefix and rate that buyItem stored.
 */
package com.gx.runningboy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

import com.core.Debug;
import com.core.testHttpConn;
import com.branovex.tvfee.Fee;
import com.gx.game.global.GlobalParam;
import com.gx.game.global.GlobalSession;
import com.gx.game.layout.GameLayout;
import com.gx.game.layout.Screen;
import com.gx.game.opengl.AbstractGLTextures;
import com.gx.game.opengl.GL2DView;
import com.gx.game.purchase.Purchase;
import com.gx.runningboy.scene.HelpPanel;
import com.mobilehkcn.billingtest.impl.BillingService;
import com.start.MyTools;

import java.util.Locale;

public class GameActivity extends Activity implements SMSListener {
	
    /**
     * Dialog ids passed to showDialog; onCreateDialog builds a dialog only for these two values.
     */
    public static final int DLG_CANNOT_CONNECT_ID = 123;
    public static final int DLG_BILLING_NOT_SUPPORTED_ID = 124;
	
	/**
	 * These fields are static so that the static resetGame can rebuild the game without an
	 * activity reference. They are filled in onCreate.
	 */
	static GLTextures _textures;
	static GL2DView _glView;
	private static Handler _handler;
	private static Game _game;
	private static GameActivity _act;
	/**
	 * Mirrors the latest onWindowFocusChanged value so other code can read it.
	 */
	public static boolean windowHasFocus = false;
	
	SensorManager _sensorMgr;
	/**
	 * Keeps register and unregister idempotent, so the listener is added at most once and removed
	 * only if it was added.
	 */
	private boolean _sensorRegisted;
	
	private SharedPreferences prefs;

	/**
	 * Set in onStart; onStop reports the time since then as the session length.
	 */
	private long singleGameTime;
	
	/**
	 * 付费界面返回后根据结果完成对应计费点
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent shows no toast and completes nothing.
		if (data != null) {
			if (data.getBooleanExtra("isPay", false)) {
				String feeName;
				// payID is set by payGame and maps 0 to 6 onto mode_A to mode_G. Any other value
				// returns silently, with no toast. Example: payID 2 becomes mode_C, and smsOK then
				// finishes turbo2.
				switch (payID) {
				case 0:
					feeName = "mode_A";
					break;
				case 1:
					feeName = "mode_B";
					break;
				case 2:
					feeName = "mode_C";
					break;
				case 3:
					feeName = "mode_D";
					break;
				case 4:
					feeName = "mode_E";
					break;
				case 5:
					feeName = "mode_F";
					break;
				case 6:
					feeName = "mode_G";
					break;
				default:
					return;
				}
				smsOK(feeName);
				Toast.makeText(this, "付费成功", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "付费失败", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Holds the paid flag and failure counter read by isPaid and getFailuretimes.
		prefs = super.getBaseContext().getSharedPreferences("com.gx.runningboy", MODE_PRIVATE);
	
		// resetGame depends on _act, _textures and _glView, which are all set here in onCreate.
		_act = this;
		// set layout
		setContentView(new GameLayout(this).gen());
		// The handler must exist before GameResourse.init stores it, or handlerMsg would post to a
		// stale or null handler.
		handlerInit();
		GlobalSession.init(this);
		GameResourse.init(this, _handler);
		
		GlobalParam.GLResetFlag = true;

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
							 WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//游戏数据的初始化
		Save.init(this);
		// Save.init runs before the sound flags and loadData, which read through it.
		Save.initSoundFlags();
		
		DataProvider.init(this);
		Save.loadData("N");
		
		GlobalParam.needShowAd = false;
		_glView = (GL2DView) findViewById(R.id.game_view);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	    	_glView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}		
		// The screen counts as small only when both dimensions are at most 480. For example,
		// 800x480 is not small because the width exceeds 480.
		AbstractGLTextures.isSmallScreen = !(Screen.CURRENT_SCREEN.getHeight() > 480 
				|| Screen.CURRENT_SCREEN.getWidth() >480);
		// Textures are created before the Game that uses them, and both are then bound to the
		// view.
		_textures = new GLTextures();
		_game = new Game(this, _textures);
		_glView.bindGame(_game, _textures);
		
		// Only the manager is fetched here; the accelerometer listener is attached by
		// ensureSensorRegist.
		_sensorMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}
	
	/**
	 * Builds a synthetic pointer-down event at 0,0 with the current uptime and hands it to the
	 * game along with a focus code from onKeyDown.
	 */
	public void focusEvent(int keycode) {
		long downTime = SystemClock.uptimeMillis();
		MotionEvent motionEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 0);
	    
		if(_game != null){
			_game.focus(motionEvent, keycode);
	    }
	}
	
	private void handlerInit(){
		// The handler is created in onCreate on the main thread, so every case below runs on the
		// UI thread.
		_handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case HandlerID.SHOW_MORE:
					MyTools.CallBrowser(GameActivity.this,"http://wap.189store.com");
					break;
				case HandlerID.AD_SHOW:
					
					break;
				case HandlerID.CHECK_PURCHASE_SUPPORT:
					checkPurchaseSupportted();
					break;
				// Finishing the activity leads to onDestroy, which kills the whole process.
				case HandlerID.SHOW_SHARE:
					finish();
					break;
				case HandlerID.SHOW_RATE:
					showAboutDlg();
					break;
				// The literal 6 has the same value as HandlerID.SHOW_SPONSOR_PAY, but this case
				// reloads the device ID.
				case 6:
					Save.loadDeviceID();
					break;
				}
			}
		};
	}
	
	/**
	 * Both wrappers pass this activity as the listener, so billing results arrive in smsOK,
	 * smsFail or smsCancel.
	 */
	private boolean checkFee(String nSmsFlag, String tip, String uploadmably, String mess){
		return SMS.checkFee(nSmsFlag, this, this, mess, tip, uploadmably);
	}
	private boolean checkFeeA(String nSmsFlag, String tip, String uploadmably, String mess,boolean flag){
		return SMS.checkFeeA(nSmsFlag, this, this, mess, tip, uploadmably,flag);
	}
	//重置
	public static void resetGame() {
		// Replaces the game with a fresh one that reuses the existing textures and view.
		_game = new Game(_act, _textures);
		_glView.rebindGame(_game, _textures);
	}
	/*
	 *记录已付费的状态 
	 */
	public void logPaidstatus() {
		// commit writes synchronously, so isPaid sees the flag right away.
		prefs.edit().putBoolean("paymentsuccess", true).commit();
	}
	/*
	 * 分发触摸事件
	 */
	public boolean dispatchTouchEvent(MotionEvent ev){
		// The game gets a touch only when no view consumed it. If there is no game, one is rebuilt
		// and that event is dropped. The method always returns false.
		if(!super.dispatchTouchEvent(ev)){
			if(_game != null){
				_game.touch(ev);
			}else{
				resetGame();
			}
		}
		return false;
	}
	/**
	 * 当窗口显示或隐藏的时候调用
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		windowHasFocus = hasFocus;
		if(hasFocus){
			// Music resumes only when a track is set and the game is not paused. Losing focus
			// stops all sound.
			if(Param.currentMusic != null && !Game.isPaused()){
				Game.sound.playSound(Param.currentMusic);
			}
		}else{
			Game.sound.stopAll();
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onStart(){
		EventT.start();
		singleGameTime = System.currentTimeMillis();
		super.onStart();
	}
	
	public void smsOK(String feeName) {
		// Billing outcomes are reported under the same keys with value 1 for success, 2 for cancel
		// and 3 for failure.
		statEvent("SMSResult", "payment", "result", 1);
		Debug.log("模式" + feeName + "已计费完成，无限次游戏功能已打开.");
		// mode_A only persists the paid flag. mode_B to mode_G finish turbo1 to turbo6. Example:
		// buyItem("newturbo3", "20") leads to payID 3, then mode_D, then
		// Purchase.finish("newturbo3", "20").
		if(feeName.equals("mode_A")) {
			logPaidstatus();
			Toast.makeText(this, "亲爱的玩家，您已经成功付费，请你继续游戏。。。".toString(), Toast.LENGTH_SHORT).show();
		}
		if(feeName.equals("mode_B")) {
			Purchase.finish(_payPre + "turbo1", _payRate);
		}
		if(feeName.equals("mode_C")) {
			Purchase.finish(_payPre + "turbo2", _payRate);
		}
		if(feeName.equals("mode_D")) {
			Purchase.finish(_payPre + "turbo3", _payRate);
		}
		if(feeName.equals("mode_E")) {
			Purchase.finish(_payPre + "turbo4", _payRate);
		}
		if(feeName.equals("mode_F")) {
			Purchase.finish(_payPre + "turbo5", _payRate);
		}
		if(feeName.equals("mode_G")) {
			Purchase.finish(_payPre + "turbo6", _payRate);
		}
		
	}
	
	@Override 
	protected void onStop(){
		// Elapsed milliseconds since the matching onStart.
		long tn = System.currentTimeMillis() - singleGameTime;
		EventT.gameTime(tn);
		EventT.end();
		super.onStop();
		
		// Stopping the activity detaches the accelerometer listener, so tilt input ends while the
		// game is not visible.
		ensureSensorUnregist();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		_game.onPause();
		Game.sound.stopAll();
		// onCreate sets this flag back to true.
		GlobalParam.GLResetFlag = false;
		if(_glView != null)
		{
			_glView.onPause();	
       }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Kill the process
		android.os.Process.killProcess(android.os.Process.myPid());
		
	}
	
	@Override
	protected void onResume() 
	{
		if(_glView != null)
		{
			_glView.onResume();	        	

        }
		super.onResume();
	}
	
	 //检查是否付费过
    public boolean isPaid(){
    	return prefs.getBoolean("paymentsuccess", false);
    }
    
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// The search key is swallowed.
		if(keyCode==KeyEvent.KEYCODE_SEARCH) return true;
		// The game gets first refusal on back. If it handles it, no focus event is sent.
		if(keyCode == KeyEvent.KEYCODE_BACK && _game != null && _game.backKeyDown()){
			return true;
		}
		Debug.log(keyCode, "GameActivity.keydown, keycode:");
		
		// 将按键转换为游戏的焦点方向/确认/返回
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			focusEvent(5);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			focusEvent(2);
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			focusEvent(0);
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			focusEvent(1);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			focusEvent(3);
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			focusEvent(4);
			break;
		default:
            return super.onKeyDown(keyCode, event);
        }
		
		return true;
	}
	@Override
	public void smsFail(String feeName, int error) {
		statEvent("SMSResult", "payment", "result", 3);
		Debug.log("SMSListener","计费失败!计费点:" + feeName + " 错误码:" + error);
	}
	@Override
	public void smsCancel(String feeName, int error) {
		statEvent("SMSResult", "payment", "result", 2);
		Debug.log("SMSListener","用户点击取消!计费点:" + feeName + " 错误码:" + error);
	}
	
	public void buyItem(String itemId, String developerPayload){
		try {
			Debug.log("Itemid: ", itemId);
			Debug.log("DeveloperPayload: ", developerPayload);
			if (false) {
				showDialog(DLG_BILLING_NOT_SUPPORTED_ID);
				return;
			} 
		} catch (Exception e) {
			return;
		}
		// 优惠时段的 newturboN 按 turboN 付费，付费成功后按 newturboN 加送 developerPayload 的百分比
		_payPre = itemId.startsWith("new") ? "new" : "";
		_payRate = developerPayload;
		itemId = itemId.substring(_payPre.length());
		if(itemId.equals("turbo1")){
			payForItem(1);
		}
		else if(itemId.equals("turbo2")){
			payForItem(2);
		}
		else if(itemId.equals("turbo3")){
			payForItem(3);
		}
		else if(itemId.equals("turbo4")){
			payForItem(4);
		}
		else if(itemId.equals("turbo5")){
			payForItem(5);
		}
		else if(itemId.equals("turbo6")){
			payForItem(6);
		}
	}
	
	protected void initPurchase(){
		BillingService mBillingService = null;
	}
	
	public void checkPurchaseSupportted(){
		
	}
	
	public void showAboutDlg(){
		// Opens help page 9.
		HelpPanel.showHelp(9);
	}
	
	public synchronized void setSupportPurchaseFlag(boolean flag)
	{
		// synchronized so that concurrent callers set the flag one at a time.
		_supportPurchase = flag;
		if (false) {
			showDialog(DLG_BILLING_NOT_SUPPORTED_ID);	           
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    switch (id) {
	        case DLG_CANNOT_CONNECT_ID:
	            dialog = createDialog(R.string.cannot_connect_title,
	                    R.string.cannot_connect_message);
	            break;
	        case DLG_BILLING_NOT_SUPPORTED_ID:
	            dialog = createDialog(R.string.billing_not_supported_title,
	                    R.string.billing_not_supported_message);
	            break;
	        default:
	            dialog = super.onCreateDialog(id);
	            break;
	    }
	    return dialog;
	}
	
	/**
     * Creates a dialog and fills in the message and button resources. 
     */
    private Dialog createDialog(int titleId, int messageId) {
        // Fills the %lang% and %region% placeholders before the string is parsed as the link for
        // the Learn more button.
        String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
        final Uri helpUri = Uri.parse(helpUrl);

        return new AlertDialog.Builder(this)
                .setTitle(titleId)
                .setIcon(android.R.drawable.stat_sys_warning)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       Intent helpIntent = new Intent(Intent.ACTION_VIEW, helpUri);
                       startActivity(helpIntent);
                    }
                })
                .create();

    }
    
    /**
     * Replaces the language and/or country of the device into the given string.
     * The pattern "%lang%" will be replaced by the device's language code and 
     * the pattern "%region%" will be replaced with the device's country code.
     *
     * @param str the string to replace the language/country within
     * @return the string with replacements
     */
    private String replaceLanguageAndRegion(String str) {
    	// Example: under en_US, "%lang%-%region%" becomes "en-us". Strings without either
    	// placeholder are returned unchanged.
    	if (str.contains("%lang%") || str.contains("%region%")) {
    		Locale locale = Locale.getDefault();
    		str = str.replace("%lang%", locale.getLanguage().toLowerCase());
    		str = str.replace("%region%", locale.getCountry().toLowerCase());
    	}
    	return str;
    }
    
    public synchronized void ensureSensorRegist(){
    	if(!_sensorRegisted){
        	_sensorRegisted = true;
        	try {
	    		_sensorMgr.registerListener(_lsn, SensorManager.SENSOR_ACCELEROMETER, 
	    				SensorManager.SENSOR_DELAY_NORMAL);
    		} catch (Throwable t) {
		    	t.printStackTrace();
		    }
    	}
    }
    
    public synchronized void ensureSensorUnregist(){
    	if(_sensorRegisted){
    		try {
		    	_sensorMgr.unregisterListener(_lsn);
    		} catch (Throwable t) {
		    	t.printStackTrace();
		    }
    		_sensorRegisted = false;
    	}
    }
    
    private boolean _supportPurchase = false;
    
    /**
     * Passes accelerometer X and Y to the game and ignores Z.
     */
    private SensorListener _lsn = new SensorListener() {
    	@Override
		public void onSensorChanged(int sensor, float[] values) {
			float sy = values[SensorManager.DATA_Y];
			float sx = values[SensorManager.DATA_X];
			_game.gravitySensor(sx, sy);
		}
		@Override
		public void onAccuracyChanged(int sensor, int accuracy) {
			
		}
    };
    
	public int getFailuretimes(){
		return prefs.getInt("failuretimes", 0);
	}
	
	public void logFailuretimes(){
		// Read, increment and commit. Starting from 0, the first call stores 1.
		int failures = prefs.getInt("failuretimes", 0);
		failures ++;
		prefs.edit().putInt("failuretimes", failures).commit();
	}

	/*
	 * mode_A null
	 * mode_B turbo1 0
	 * mode_C turbo2 1
	 * mode_D turbo3 2
	 * mode_E turbo4 3
	 * mode_F turbo5 4
	 * mode_G turbo6 5
	 */
	
	public static int payID;
	/** 正在付费的礼包：优惠礼包为 "new"，及其加送的百分比 */
	private String _payPre = "", _payRate = "0";

	/**
	 * Positions 0 to 6 choose the item, price and remark. Any other position returns before
	 * Fee.pay, leaving payID unchanged.
	 */
	public void payGame(int pos){
	    String app_id = "YOUR_GAME_ID";
		String game_name = "小童鞋闯关TV";//游戏名称
		String item_id = "53851";
		String cost = "5";
		String cp_code="YOUR_CP_CODE";
		String remark = "激活更多关卡";
		    
		 switch(pos){
	 	case 0:
	        item_id = "53851";
	        cost = "5";
	        remark = "激活更多关卡";
	        break;              
	 	case 1:
	        item_id = "53852";
	        cost = "1";
	        remark = "购买5000金币";
	        break;
	 	case 2:
	        item_id = "53853";
	        cost = "2";
	        remark = "购买15000金币";
	        break;
	 	case 3:
	        item_id = "53854";
	        cost = "3";
	        remark = "购买30000金币";
	        break;
	 	case 4:
	        item_id = "53855";
	        cost = "1";
	        remark = "购买20星星";
	        break;
	 	case 5:
	        item_id = "53856";
	        cost = "2";
	        remark = "购买55星星";
	        break;
	 	case 6:
	        item_id = "53857";
	        cost = "3";
	        remark = "购买100星星";
	        break;
	 	default:
	 		return;
	 	}
	    
		Fee.pay(this,app_id, game_name, item_id, cost, cp_code,remark);
	    // Recorded after the launch so that onActivityResult can tell which item was paid.
	    payID = pos;
		 
	 }
	
	/**
	 * 发起付费；关卡激活已付费时直接返回true
	 */
	public boolean payForItem(int num){
		// For num 0 this returns true at once if already paid, and false after starting payment if
		// not. Every other num returns true. The real outcome arrives later through
		// onActivityResult.
		boolean flag = true;
		if(num == 0){
			flag = isPaid();
			if(flag) return true;
		}
		
		payGame(num);
		
		if (false) {
			String nSmsFlag = "mode_B";
			String tip = "";
			String uploadmably = "";
			String bodyStr = "";
			switch(num){
			case 0:
				flag = isPaid();
				if(flag) return flag;
				nSmsFlag= "mode_A";
				tip = "亲爱的玩家，您试玩的关卡已经完成。请你点击确定，系统将会发送一条5元短信（不含信息费），激活“无限制关卡功能”！";
				uploadmably = "亲爱的玩家，短信发送成功！“无限制关卡功能”激活成功！请你继续游戏...";
				bodyStr = "YOUR_FEE_CODE_MODE_A";
				flag = checkFee(nSmsFlag, tip, uploadmably, bodyStr);
				if(flag){
					Debug.log("basketball, payment is ok!");
					logPaidstatus();
				}
				return flag;
			case 1:
				nSmsFlag= "mode_B";
				tip = "亲爱的玩家,您选择了“1元购买5000金币”.点击确定将会发送一条1元短信,不含信息费.";
				uploadmably = "亲爱的玩家,短信发送成功!5000金币购买成功!";
				bodyStr = "YOUR_FEE_CODE_MODE_B";
				break;
			case 2:
				nSmsFlag= "mode_C";
				tip = "亲爱的玩家,您选择了“2元购买15000金币”.点击确定将会发送一条2元短信,不含信息费.";
				uploadmably = "亲爱的玩家,短信发送成功!15000金币购买成功!";
				bodyStr = "YOUR_FEE_CODE_MODE_C";
				break;
			case 3:
				nSmsFlag= "mode_D";
				tip = "亲爱的玩家,您选择了“3元购买30000金币”.点击确定将会发送一条3元短信,不含信息费.";
				uploadmably = "亲爱的玩家,短信发送成功!30000金币购买成功!";
				bodyStr = "YOUR_FEE_CODE_MODE_D";
				break;
			case 4:
				nSmsFlag= "mode_E";
				tip = "亲爱的玩家,您选择了“1元购买20颗星星”.点击确定将会发送一条1元短信,不含信息费.";
				uploadmably = "亲爱的玩家,短信发送成功!20颗星星购买成功!";
				bodyStr = "YOUR_FEE_CODE_MODE_E";
				break;
			case 5:
				nSmsFlag= "mode_F";
				tip = "亲爱的玩家,您选择了“2元购买55颗星星”.点击确定将会发送一条2元短信,不含信息费.";
				uploadmably = "亲爱的玩家,短信发送成功!55颗星星购买成功!";
				bodyStr = "YOUR_FEE_CODE_MODE_F";
				break;
			case 6:
				nSmsFlag= "mode_G";
				tip = "亲爱的玩家,您选择了“3元购买100颗星星”.点击确定将会发送一条3元短信,不含信息费.";
				uploadmably = "亲爱的玩家,短信发送成功!100颗星星购买成功!";
				bodyStr = "YOUR_FEE_CODE_MODE_G";
				break;
			}
			flag = checkFeeA(nSmsFlag, tip, uploadmably, bodyStr,false);
		}
		return flag;
	}
	
	private testHttpConn test;
	public void stat(String path){
		// One testHttpConn is created lazily and shared by stat and statEvent.
		if(test == null)
			test = new testHttpConn();
		test.statPageview(this, path);
	}
	public void statEvent(String category, String action, String label, int postValue){
		if(test == null)
			test = new testHttpConn();
		test.statEvent(this, category, action, label, postValue);
	} 
}
