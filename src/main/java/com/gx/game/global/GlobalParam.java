/*
 * Public static switches that any class can read or change, with no synchronisation.
 */
package com.gx.game.global;

/**
 * 全局开关
 */
public class GlobalParam {
	// GL环境需要重建（onCreate置true，onPause置false）
	public static boolean GLResetFlag = false;
	public static boolean needShowAd = false;
	public static boolean MUSIC_FLAG = true;
	public static boolean SOUND_FLAG = true;
}
