/*
 * Tracks career counters in Param.carrerData and turns threshold crossings into star rewards. add
 * and max change a counter through set, which queues every level whose target was crossed. Nothing
 * is paid until judgeFinishGame or judgeUpgrade calls reward. reward adds the stars, shows each
 * level on Game.careerShow, clears the queue and saves the stars and counters. Types 10 and 11
 * have a single level.
 */
package com.gx.runningboy.data;

import com.gx.runningboy.Game;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.scene.CareerShowPanel;

import java.util.ArrayList;

/**
 * 生涯：各类型的计数存在 Param.carrerData，达到目标就升级、奖励星星并显示提示
 */
public class CarrerData {
	public static final int BREAK = 0, COIN = 1, DIS = 2, ENERGY = 3, EQUIP = 4, HIT = 5, PLACE = 6, SPEED = 7,
			STAR = 8, TIME = 9, GAME_COIN = 10, GAME_DIS = 11;

	/** 各级目标 */
	private static final int[][] TARGET = { { 5, 20, 60 }, { 5000, 50000, 200000 }, { 5000, 50000, 200000 },
			{ 50, 500, 2000 }, { 4, 12, 20 }, { 10, 100, 500 }, { 1, 10, 50 }, { 3, 15, 40 }, { 10, 60, 150 },
			{ 600, 3600, 18000 }, { 1000 }, { 1000 } };

	/** 刚达到、还没奖励的 {类型, 级别} */
	private static ArrayList<int[]> _reach = new ArrayList<int[]>();

	public static int getTarget(int type, int level) {
		return TARGET[type][level];
	}

	/** 奖励星星数 */
	public static int getReward(int type, int level) {
		// Types 0-9 pay 2, 4 or 6 stars for levels 0-2; the one-level types 10 and 11 pay 3.
		return type < 10 ? (level + 1) * 2 : 3;
	}

	public static void add(int type, int num) {
		set(type, Param.carrerData[type] + num);
	}

	public static void max(int type, int value) {
		if (value > Param.carrerData[type]) {
			set(type, value);
		}
	}

	private static void set(int type, int value) {
		int old = Param.carrerData[type];
		Param.carrerData[type] = value;
		for (int lv = 0; lv < TARGET[type].length; lv++) {
			// A jump across several targets queues each one: BREAK going from 4 to 25 crosses 5
			// and 20 and adds two entries. A value already past a target never queues it again.
			if (old < TARGET[type][lv] && value >= TARGET[type][lv]) {
				_reach.add(new int[] { type, lv });
			}
		}
	}

	/** 比赛结束：通关数、任务星 */
	public static void judgeFinishGame() {
		max(BREAK, Param.stagePro);
		int star = 0;
		for (int i = 0; i < Param.stageStar.length; i++) {
			// Each set bit in a stage's star mask is one task star.
			star += Integer.bitCount(Param.stageStar[i]);
		}
		// Index 0 is skipped because race stars sit at gameMode 1-4.
		for (int i = 1; i < Param.raceStar.length; i++) {
			star += Param.raceStar[i];
		}
		max(STAR, star);
		reward(CareerShowPanel.FINISH_GAME);
	}

	/** 升级后：装备、技能的总等级 */
	public static void judgeUpgrade() {
		int equip = 0, skill = 0;
		for (int i = 0; i < 4; i++) {
			// Only the current avatar's four equipment slots count; avatar 1 sums skillList[4..7].
			equip += Param.skillList[Param.avatar * 4 + i];
		}
		for (int i = 8; i <= 20; i++) {
			skill += Param.skillList[i];
		}
		max(EQUIP, equip);
		max(SPEED, skill);
		reward(CareerShowPanel.UPGRADE);
	}

	private static void reward(int showType) {
		// With nothing queued, no stars are paid and nothing is saved.
		if (_reach.isEmpty()) {
			return;
		}
		for (int[] r : _reach) {
			Param.star += getReward(r[0], r[1]);
			Game.careerShow.addCareer(r[0], r[1], showType);
		}
		_reach.clear();
		Save.saveData("D", Param.star);
		Save.careerSave();
	}
}
