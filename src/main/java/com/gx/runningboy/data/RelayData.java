/*
 * Derives each relay leg's length and time limit from the leg number alone.
 */
package com.gx.runningboy.data;

/**
 * 接力赛：第 leg 棒(从1开始)的距离和限时
 */
public class RelayData {
	/** 公里：0.3, 0.4, 0.5 ... */
	public static float getDistance(int leg) {
		return (2 + leg) / 10f;
	}

	/** 毫秒：要求速度 7.75 + 0.5*leg 米/秒 */
	public static int getTime(int leg) {
		// Leg 1: 3 × 400000 / 33 = 36363 ms for 300 m, about 8.25 m/s.
		return (2 + leg) * 400000 / (31 + 2 * leg);
	}
}
