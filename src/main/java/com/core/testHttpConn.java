/*
 * Turns page views and events into stat query strings and appends Save.loadDeviceID() as uid. Each
 * request then runs on its own new thread, so the caller never waits on the network.
 */
package com.core;

import android.content.Context;

import com.gx.runningboy.Save;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import common.config.Urls;
import common.utils.common.HttpConnect;

/**
 * 统计：页面访问与事件以 GET 请求发到门户服务器的 stat 接口（地址取自 portal_base_url），
 * 在后台线程发送，失败只记日志。
 */
public class testHttpConn {
	
	public void statPageview(Context context, String path){
		send(context, "t=pageview&p=" + enc(path));
	}
	
	public void statEvent(Context context, String category, String action, String label, int value){
		// Example: category "shop", action "buy", a null label and value 3 give
		// t=event&c=shop&a=buy&l=&v=3.
		send(context, "t=event&c=" + enc(category) + "&a=" + enc(action) + "&l=" + enc(label) + "&v=" + value);
	}
	
	private static String enc(String s){
		try {
			// A null value becomes an empty parameter rather than the text "null".
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
	private void send(Context context, String query){
		// The base address and uid are read on the caller's thread; only the request itself runs
		// in the background.
		final String url = Urls.base(context) + "stat?" + query
				+ "&uid=" + enc(Save.loadDeviceID());
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpConnect.getHttpString(url);
				} catch (IOException e) {
					Debug.log("testHttpConn", "stat failed: " + e);
				}
			}
		}).start();
	}
}
