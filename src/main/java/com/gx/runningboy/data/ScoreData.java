/*
 * Coin rewards for each race result, each computed from a single number.
 */
package com.gx.runningboy.data;

/**
 * 结算奖励金币
 */
public class ScoreData {
	private static final int[] PLACE = { 0, 300, 200, 100, 50 };
	private static final int[] REGULAR = { 0, 500, 300, 200, 100 };

	public static int getPlaceBonus(int place) {
		// Places past 4 get the 4th-place amount, and place 0 gets nothing.
		return PLACE[Math.min(place, 4)];
	}

	public static int getRegularBonus(int place) {
		return REGULAR[Math.min(place, 4)];
	}

	/** 每完成一棒 150 */
	public static int getRelayBonus(int legs) {
		return legs * 150;
	}

	/** 每 2 米 1 金币 */
	public static int getTimingBonus(int meter) {
		return meter / 2;
	}

	/** 用时(0.1秒)越短越多 */
	public static int getChaseBonus(int time) {
		// A time of 2500 gives 500; any time from 2900 up gives the floor of 100.
		return Math.max(100, 3000 - time);
	}
}
