/*
 * Static fields shared across the game, loaded by DataProvider and written by the scenes.
 * Per-stage arrays are indexed by stage 0 to 59. Race arrays are indexed by gameMode, and
 * CarrerData skips index 0. skillList uses 0-3 for the boy's equipment, 4-7 for the girl's and
 * 8-20 for skills.
 */
package com.gx.runningboy;

/**
 * 游戏运行时的全局数据，DataProvider.init 从存档读入。
 */
public class Param {
	public static final int STAGE_NUM = 60;
	/** 金币、星星 */
	public static int coin, star;
	/** 当前角色：0 男孩，1 女孩 */
	public static int avatar;
	/** 第一次进入选关时显示角色选择框 */
	public static boolean needSelectAvatar;
	/** 0 关卡，1 常规赛，2 接力赛，3 计时赛，4 追逐赛 */
	public static int gameMode;
	public static int season;
	public static int stage;
	/** 已开启的关卡进度 */
	public static int stagePro;
	public static boolean bigStageResetFlag;
	/** 每关的星星（按位）、最好时间、最好名次 */
	public static int[] stageStar = new int[STAGE_NUM];
	public static int[] stageTime = new int[STAGE_NUM];
	public static int[] stagePlace = new int[STAGE_NUM];
	/** 比赛成绩与星星，按 gameMode 1~4 */
	public static int[] raceResult = new int[5];
	public static int[] raceStar = new int[5];
	/** 装备与技能等级，按物品类型 0~20 */
	public static int[] skillList = new int[21];
	/** 成就计数 */
	public static int[] carrerData = new int[12];
	/** 帮助页是否已显示过 */
	public static int[] helpShow = new int[10];
	/** 正在播放的背景音乐 */
	public static String currentMusic;
}
