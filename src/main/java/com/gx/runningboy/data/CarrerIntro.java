/*
 * Supplies the career panel with an icon, title and description for each career type and level.
 * init must run before getLogo. It loads three icons for each of types 0-9 from consecutive
 * texture ids starting at LOGO[type], and one icon each for types 10 and 11. Descriptions fill
 * each template with that level's target from CarrerData.
 */
package com.gx.runningboy.data;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.runningboy.GLTextures;

/**
 * 生涯的图标、标题和说明。0-9 三级，10、11 一级
 */
public class CarrerIntro {
	private static final String[] TITLE = { "闯关先锋", "金币大亨", "长跑健将", "冲刺达人", "装备专家", "超越者",
			"冠军", "技能大师", "摘星者", "坚持不懈", "第一桶金", "初露锋芒" };
	private static final String[] DES = { "通过%d关", "累计获得%d金币", "累计奔跑%d米", "冲刺%d次", "装备累计升级%d次",
			"超越对手%d次", "获得%d次第一名", "技能累计升级%d次", "获得%d颗任务星", "累计比赛%d秒", "一局获得%d金币",
			"一局奔跑%d米" };
	/** 各类型第一级图标的编号；10、11 用 COIN0、DIS0 */
	private static final int[] LOGO = { GLTextures.CARRER_LOGO_BREAK1, GLTextures.CARRER_LOGO_COIN1,
			GLTextures.CARRER_LOGO_DIS1, GLTextures.CARRER_LOGO_ENERGY1, GLTextures.CARRER_LOGO_EQUIP1,
			GLTextures.CARRER_LOGO_HIT1, GLTextures.CARRER_LOGO_PLACE1, GLTextures.CARRER_LOGO_SPEED1,
			GLTextures.CARRER_LOGO_STAR1, GLTextures.CARRER_LOGO_TIME1, GLTextures.CARRER_LOGO_COIN0,
			GLTextures.CARRER_LOGO_DIS0 };

	private static Bitmap[][] _logo;

	public static void init(GLTextures textures) {
		_logo = new Bitmap[12][];
		for (int i = 0; i < 12; i++) {
			_logo[i] = new Bitmap[i < 10 ? 3 : 1];
			for (int j = 0; j < _logo[i].length; j++) {
				_logo[i][j] = new Bitmap(textures, LOGO[i] + j, ScaleType.KeepRatio);
			}
		}
	}

	public static Bitmap getLogo(int type, int level) {
		return _logo[type][level];
	}

	public static String getTitle(int type, int level) {
		// Type 2 at level 1 reads "长跑健将 2级"; the one-level types show the bare title.
		return type < 10 ? TITLE[type] + " " + (level + 1) + "级" : TITLE[type];
	}

	public static String getDes(int type, int level) {
		// Type 1 at level 2 gives "累计获得200000金币".
		return String.format(DES[type], CarrerData.getTarget(type, level));
	}
}
