/*
 * Writes an item's description into a GLText. Equipment (types 0-7) gets a bold name line and then
 * a shared effect line, while skill types get TXT[type - 8]. type % 4 gives both avatars'
 * equipment the same four names, so type 5 shows "衣服".
 */
package com.gx.runningboy.data;

import com.gx.game.spirit.GLText;

/**
 * 物品说明：装备先写名字（没有名字图），再写效果
 */
public class ItemIntroTxt {
	private static final String[] EQUIP = { "帽子", "衣服", "手套", "跑鞋" };
	/** 技能 8-20 */
	private static final String[] TXT = {
			"加速：提高加速时的最高速度。",
			"加速：延长加速的持续时间。",
			"加速：连续加速时速度叠加。",
			"月球跳：跳得更高。",
			"月球跳：起跳更快。",
			"月球跳：可以连续跳跃。",
			"二段跳：在空中再跳一次。开启冲刺和涡轮技能。",
			"冲刺：减少冲刺消耗的能量。",
			"冲刺：缩短冲刺的冷却时间。",
			"冲刺：提高冲刺的速度。",
			"涡轮：减少开启涡轮所需的能量。",
			"涡轮：提高涡轮模式的速度。",
			"涡轮：延长涡轮模式的时间。" };

	public static void get(int type, GLText txt) {
		if (type < 8) {
			txt.setFontSize(22).setBold(true).addText(EQUIP[type % 4] + "\n");
			txt.setFontSize(18).setBold(false).addText("每升一级，奔跑速度提高。");
		} else {
			txt.addText(TXT[type - 8]);
		}
	}
}
