/*
 * Shows a layout with three buttons and wires each to a billing or information entry point,
 * passing fixed game, item and call-number strings to Fee.pay, Detail.intoDetail and
 * Event.intoEvent. The activity is kept in a field so the anonymous listeners can pass it on. The
 * payment outcome comes back through onActivityResult, which reads a boolean isPay extra and shows
 * a success or failure toast.
 */
package com.branovex.tvfee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.gx.runningboy.R;

import java.io.File;
import java.io.RandomAccessFile;

public class Main2Activity extends Activity {
	/**
	 * Set to this in onCreate so the click listeners, which are inner classes, can pass the
	 * activity without qualifying it.
	 */
	private Activity activity;
	private Button payButton,detailButton,eventButton;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_listitem);
		activity = this;
		payButton = (Button)findViewById(R.id.NotificationText);
		payButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String gameID = "YOUR_GAME_ID";//游戏ID
				String gameName = "线条摩托";//游戏名称
				String toolID = "53672";//道具ID
				String fee = "1";//道具费用
				String cpCode = "YOUR_CP_CODE";//CP代码
				String toolName = "激活第三关卡";//道具名称
				// The fee and item id are passed as strings exactly as written above.
				Fee.pay(activity, gameID, gameName, toolID, fee, cpCode, toolName);
			}
			
		});
		detailButton = (Button)findViewById(R.id.NotificationTitle);
		detailButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String callNumber = "440012";//呼入号码
				String gameID = "YOUR_DETAIL_GAME_ID";//游戏ID
				String isLogin = "206";//防沉迷信息
				Detail.intoDetail(activity, gameID, callNumber, isLogin);
			}
			
		});
		eventButton = (Button)findViewById(R.id.helpTitle);
		eventButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String callNumber = "440012";//呼入号码
				String eventUrl = "http://game.189.cn";//活动链接
				String isLogin = "206";//防沉迷信息
				Event.intoEvent(activity, "1", eventUrl, callNumber, isLogin);
			}
			
		});
	}
	
	/**
	 * Reads the first line of eth0's address file, strips colons, and returns "eth" plus the
	 * remaining 12 characters. For example, "00:11:22:33:44:55" gives "eth001122334455"; any other
	 * length, an empty line or a read error gives null.
	 */
	private static String getMacAddress() {
		String ret = null;
		try {
			RandomAccessFile reader = new RandomAccessFile(new File("/sys/class/net/eth0/address"), "r");
			String mac = reader.readLine();
			if (!TextUtils.isEmpty(mac)) {
				mac = mac.replace(":", "");
				if (mac.length() == 12) {
					ret = "eth" + mac;
				}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null Intent shows no toast at all; a present Intent without the isPay extra counts as
		// failure.
		if(data != null){
			System.out.println(data.getBooleanExtra("isPay", false));
			if(data.getBooleanExtra("isPay", false)){
				Toast.makeText(Main2Activity.this, "付费成功", Toast.LENGTH_LONG).show();;
			}else{
				Toast.makeText(Main2Activity.this, "付费失败", Toast.LENGTH_LONG).show();;
			}
		}
	}
}
