package com.core;

import android.content.Context;

import com.gx.runningboy.R;
import com.gx.runningboy.Save;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 统计：页面访问与事件以 GET 请求发到门户服务器的 stat 接口（地址取自 portal_base_url），
 * 在后台线程发送，失败只记日志。
 */
public class testHttpConn {
	
	public void statPageview(Context context, String path){
		send(context, "t=pageview&p=" + enc(path));
	}
	
	public void statEvent(Context context, String category, String action, String label, int value){
		send(context, "t=event&c=" + enc(category) + "&a=" + enc(action) + "&l=" + enc(label) + "&v=" + value);
	}
	
	private static String enc(String s){
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	private void send(Context context, String query){
		final String url = context.getString(R.string.portal_base_url) + "stat?" + query
				+ "&uid=" + enc(Save.loadDeviceID());
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					int code = conn.getResponseCode();
					if(code != HttpURLConnection.HTTP_OK){
						Debug.log("testHttpConn", "stat answered " + code);
					}
				} catch (IOException e) {
					Debug.log("testHttpConn", "stat failed: " + e);
				} finally {
					if(conn != null) conn.disconnect();
				}
			}
		}).start();
	}
}
