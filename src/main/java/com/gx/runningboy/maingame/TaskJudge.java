/*
 * Holds this run's results in jgList, indexed by judge type up to 18. isFinish tests one result
 * against a task target, with the comparison direction chosen by type and game mode.
 */
package com.gx.runningboy.maingame;

import com.gx.runningboy.Param;

/**
 * 任务判定：jgList 存本局成绩，按类型和标准比较
 */
public class TaskJudge {
	/** 名次 / 接力棒数 / 计时赛米数 */
	public static final int RESULT = 15;
	/** 用时，0.1秒 */
	public static final int TIME = 17;
	public static final int SCORE = 18;

	public static int[] jgList = new int[19];

	public static boolean isFinish(int type, int flag) {
		int value = jgList[type];
		switch (type) {
		case RESULT:
			// 名次越小越好，其余越大越好
			if (Param.gameMode <= 1) {
				// A value of 0 fails, so a run with no recorded place never passes.
				return value > 0 && value <= flag;
			}
			return value >= flag;
		case TIME:
			// 0 fails here as well, so an unset time never counts as fast enough.
			return value > 0 && value <= flag;
		default:
			return value >= flag;
		}
	}
}
