/*
 * Wraps one private SharedPreferences file that holds all save data: ints under short keys, longs
 * for times, two sound flags and a device id. init must be called before any other method, because
 * every method reads the static _prefs. Each write commits at once, so the value is stored when
 * the call returns.
 */
package com.gx.runningboy;

import android.content.Context;
import android.content.SharedPreferences;

import com.gx.game.global.GlobalParam;

import java.util.UUID;

/**
 * 存档：SharedPreferences 的简单包装。
 */
public class Save {
	private static SharedPreferences _prefs;
	
	public static void init(Context context){
		_prefs = context.getSharedPreferences("runningboy_save", Context.MODE_PRIVATE);
	}
	
	public static void initSoundFlags(){
		GlobalParam.MUSIC_FLAG = _prefs.getBoolean("music", true);
		GlobalParam.SOUND_FLAG = _prefs.getBoolean("sound", true);
	}
	
	public static void storeSoundFlags(){
		_prefs.edit().putBoolean("music", GlobalParam.MUSIC_FLAG)
			.putBoolean("sound", GlobalParam.SOUND_FLAG).commit();
	}
	
	public static int loadData(String key){
		// A missing key reads as 0.
		return _prefs.getInt(key, 0);
	}
	
	public static void saveData(String key, int value){
		_prefs.edit().putInt(key, value).commit();
	}
	
	public static long loadTime(String key){
		return _prefs.getLong(key, 0);
	}
	
	public static void saveTime(String key, long time){
		_prefs.edit().putLong(key, time).commit();
	}
	
	/** 成就计数存在 "L"+类型 */
	public static void careerSave(){
		SharedPreferences.Editor e = _prefs.edit();
		// All twelve counters go into one edit and one commit.
		for(int i = 0; i < Param.carrerData.length; i++){
			e.putInt("L" + i, Param.carrerData[i]);
		}
		e.commit();
	}
	
	/** 设备标识：第一次生成后保存 */
	public static String loadDeviceID(){
		String id = _prefs.getString("deviceid", null);
		// An id is generated only when none is stored, then saved, so later calls return the same
		// id.
		if(id == null){
			id = UUID.randomUUID().toString();
			_prefs.edit().putString("deviceid", id).commit();
		}
		return id;
	}
}
