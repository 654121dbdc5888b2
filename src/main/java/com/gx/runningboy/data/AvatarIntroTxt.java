/*
 * Returns the fixed intro for avatar 0 or 1; any other index throws.
 */
package com.gx.runningboy.data;

/**
 * 角色介绍：0 男孩，1 女孩
 */
public class AvatarIntroTxt {
	private static final String[] TXT = {
			"尼莫\n跑得飞快的小男孩，\n最爱在街上和小伙伴赛跑。",
			"维妮\n活泼机灵的小女孩，\n四季的赛道都难不倒她。" };

	public static String get(int type) {
		return TXT[type];
	}
}
