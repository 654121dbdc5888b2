/*
 * Builds task pairs {judge type, target} that ObjList shows and TaskJudge.isFinish checks.
 */
package com.gx.runningboy.data;

import com.gx.runningboy.maingame.TaskJudge;
import com.gx.runningboy.scene.MainGame;

/**
 * 任务：{类型, 标准}，类型见 TaskJudge
 */
public class TaskData {
	/** 关卡三个任务：名次、用时(0.1秒)、分数 */
	public static int[][] getTask(int stage) {
		int dis = MainGame.getStageDistance(stage);
		// Stages 0-9 ask for top 3, stages 10-29 for top 2, and stage 30 on for first place.
		int place = stage < 10 ? 3 : (stage < 30 ? 2 : 1);
		// A 1050 m stage allows 1000 tenths, which is 100 s.
		return new int[][] {
				{ TaskJudge.RESULT, place },
				// 平均 10.5 米/秒
				{ TaskJudge.TIME, dis * 100 / 105 },
				// 分数要比米数多：只跑不做动作达不到
				{ TaskJudge.SCORE, dis + 50 } };
	}

	/** 比赛任务阶梯，index 越大越难 */
	public static int[] getRaceTask(int mode, int index) {
		switch (mode) {
		case 1:
			if (index < 3) {
				return new int[] { TaskJudge.RESULT, 3 - index };
			}
			// Index 3 asks for 80.0 s and each later index 3 s less, reaching the 50.0 s floor at
			// index 13.
			return new int[] { TaskJudge.TIME, Math.max(500, 800 - (index - 3) * 30) };
		case 2:
			return new int[] { TaskJudge.RESULT, 2 + index };
		case 3:
			return new int[] { TaskJudge.RESULT, 500 + index * 100 };
		default:
			// Chase limits drop 10 s per index from 240.0 s to a 60.0 s floor at index 18.
			return new int[] { TaskJudge.TIME, Math.max(600, 2400 - index * 100) };
		}
	}
}
