/*
 * Builds a shared table of 21 entries on the first getData call and returns the entry for an item
 * type. maxLv equals the cost array's length, and cost[lv] is the price from lv to lv+1. For
 * example, equipment at level 2 costs 6000 coins to reach level 3.
 */
package com.gx.runningboy.data;

/**
 * 物品的升级数据：0-7 装备（金币），8-20 技能（星星）
 */
public class ItemData {
	/** 1 金币，2 星星 */
	public int costType;
	public int maxLv;
	/** 从 lv 升到 lv+1 的花费 */
	public int[] cost;

	private static final int[] EQUIP_COST = { 1000, 3000, 6000, 10000, 15000 };
	private static final int[] SKILL_COST = { 2, 4, 6, 8, 10 };
	private static final int[] DB_JUMP_COST = { 5 };

	private static ItemData[] _list;

	private ItemData(int costType, int[] cost) {
		this.costType = costType;
		this.cost = cost;
		this.maxLv = cost.length;
	}

	public static ItemData getData(int type) {
		if (_list == null) {
			ItemData[] list = new ItemData[21];
			for (int i = 0; i < list.length; i++) {
				if (i < 8) {
					list[i] = new ItemData(1, EQUIP_COST);
				} else if (i == 14) {
					// 二段跳只有开启一级
					list[i] = new ItemData(2, DB_JUMP_COST);
				} else {
					list[i] = new ItemData(2, SKILL_COST);
				}
			}
			_list = list;
		}
		return _list[type];
	}
}
