/*
 * Static bitmaps for the status screen, all null until init runs. init loads the panel backgrounds
 * and one icon per ICON entry, so ICON's order is the item index: 0-3 boy equipment, 4-7 girl
 * equipment, 8-20 skills, and 21-27 the girl versions of skills 14-20. A girl's icon for skill
 * type t is at t + 7, so type 15 uses index 22.
 */
package com.gx.runningboy.resource.pic;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.runningboy.GLTextures;

/**
 * 状态界面的物品图标和按钮底板
 */
public class IconRes {
	public static Bitmap iconBg, lvBg;
	public static Bitmap lPanelLight, lPanelDark, lPanelSelect;
	public static Bitmap sPanelLight, sPanelDark, sPanelSelect;
	/** 按物品类型：0-20，21-27 是 14-20 的女孩图标 */
	public static Bitmap[] itemIcon;

	private static final int[] ICON = {
			GLTextures.ICON_BOY_HAT, GLTextures.ICON_BOY_CLOTHES, GLTextures.ICON_BOY_GLOVES, GLTextures.ICON_BOY_SHOES,
			GLTextures.ICON_GIRL_HAT, GLTextures.ICON_GIRL_CLOTHES, GLTextures.ICON_GIRL_GLOVES, GLTextures.ICON_GIRL_SHOES,
			GLTextures.ICON_SB_SPD, GLTextures.ICON_SB_TIME, GLTextures.ICON_SB_CTN,
			GLTextures.ICON_MJ_HEIGHT, GLTextures.ICON_MJ_SPD, GLTextures.ICON_MJ_CTN,
			GLTextures.ICON_DB_JUMP, GLTextures.ICON_RUSH, GLTextures.ICON_RUSH_CD, GLTextures.ICON_RUSH_SPEED,
			GLTextures.ICON_TURBO, GLTextures.ICON_TURBO_SPEED, GLTextures.ICON_TURBO_TIME,
			GLTextures.ICON_DB_JUMP_GIRL, GLTextures.ICON_RUSH_GIRL, GLTextures.ICON_RUSH_CD_GIRL,
			GLTextures.ICON_RUSH_SPEED_GIRL, GLTextures.ICON_TURBO_GIRL, GLTextures.ICON_TURBO_SPEED_GIRL,
			GLTextures.ICON_TURBO_TIME_GIRL };

	public static void init(GLTextures tex) {
		iconBg = new Bitmap(tex, GLTextures.ICON_BG, ScaleType.KeepRatio);
		lvBg = new Bitmap(tex, GLTextures.ICON_LEVEL_BG, ScaleType.KeepRatio);
		lPanelLight = new Bitmap(tex, GLTextures.PANEL_SKILL_LIGHT, ScaleType.KeepRatio);
		lPanelDark = new Bitmap(tex, GLTextures.PANEL_SKILL_DARK, ScaleType.KeepRatio);
		lPanelSelect = new Bitmap(tex, GLTextures.PANEL_SKILL_SELECT, ScaleType.KeepRatio);
		sPanelLight = new Bitmap(tex, GLTextures.PANEL_ACHIEVE_LIGHT, ScaleType.KeepRatio);
		sPanelDark = new Bitmap(tex, GLTextures.PANEL_ACHIEVE_DARK, ScaleType.KeepRatio);
		sPanelSelect = new Bitmap(tex, GLTextures.PANEL_ACHIEVE_SELECT, ScaleType.KeepRatio);
		// The array length follows ICON, giving 28 entries.
		itemIcon = new Bitmap[ICON.length];
		for (int i = 0; i < ICON.length; i++) {
			itemIcon[i] = new Bitmap(tex, ICON[i], ScaleType.KeepRatio);
		}
	}
}
