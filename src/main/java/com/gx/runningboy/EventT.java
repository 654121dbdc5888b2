/*
 * Thin wrappers that turn game moments into statistic calls on the current GameActivity, each with
 * a fixed category and action. Every call does nothing when GameResourse has no activity.
 */
package com.gx.runningboy;

/**
 * 游戏统计事件：经 GameActivity.stat/statEvent 发到统计服务器。
 */
public class EventT {
	private static void event(String category, String action, String label, int value){
		GameActivity act = GameResourse.getActvt();
		if(act != null) act.statEvent(category, action, label, value);
	}
	
	public static void start(){
		GameActivity act = GameResourse.getActvt();
		if(act != null) act.stat("/game/start");
	}
	
	public static void end(){
		GameActivity act = GameResourse.getActvt();
		if(act != null) act.stat("/game/end");
	}
	
	/** 本次游戏时长，秒 */
	public static void gameTime(long ms){
		// Whole seconds, truncated: 1999 ms reports 1.
		event("game", "time", "session", (int) (ms / 1000));
	}
	
	public static void equipUpgrade(int type, int level){
		event("upgrade", "equip", String.valueOf(type), level);
	}
	
	public static void skillUpgrade(int type, int level){
		event("upgrade", "skill", String.valueOf(type), level);
	}
	
	public static void purchase(String itemId, String price){
		// The price string travels as the label and the value is always 1, so each call counts one
		// purchase.
		event("purchase", itemId, price, 1);
	}
	
	/** stage 从 0 起 */
	public static void stageClear(int stage, int result){
		// The label is 1-based, so stage 0 reports "1".
		event("stage", "clear", String.valueOf(stage + 1), result);
	}
	
	public static void raceClear(int mode, int result){
		event("race", "clear", String.valueOf(mode), result);
	}
}
