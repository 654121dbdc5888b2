/*
 * Static registry that GameActivity.onCreate fills so other code can reach the activity, its
 * context and its UI handler. handlerMsg posts msgId with arg1 to that handler, which works only
 * after init.
 */
package com.gx.runningboy;

import android.content.Context;
import android.os.Handler;

public class GameResourse {
	
	private static GameActivity _act;
	private static Handler _handler;
	private static Context _context;
	
	public static void init(GameActivity act, Handler handler){
		_act = act;
		_context = act;
		_handler = handler;
	}
	public static Context getContext(){
		return _context;
	}
	public static void handlerMsg(int msgId, int arg1){
		_handler.sendMessage(_handler.obtainMessage(msgId, arg1, 0));
	}
	public static GameActivity getActvt(){
		return _act;
	}
}
