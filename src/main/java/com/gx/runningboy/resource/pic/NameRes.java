/*
 * Loads the name-word bitmaps once into static arrays that callers index directly: avatarName by
 * avatar number and itemName by item type. init must run before either array is read, and
 * SceneMng.init calls it while building the scenes.
 */
package com.gx.runningboy.resource.pic;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.runningboy.GLTextures;

/**
 * 名字图：角色名，技能名（按物品类型；装备 0-7 没有名字图）
 */
public class NameRes {
	public static Bitmap[] avatarName;
	public static Bitmap[] itemName;

	public static void init(GLTextures tex) {
		avatarName = new Bitmap[] { new Bitmap(tex, GLTextures.WORD_NEMO, ScaleType.KeepRatio),
				new Bitmap(tex, GLTextures.WORD_WINNIE, ScaleType.KeepRatio) };
		Bitmap booster = new Bitmap(tex, GLTextures.WORD_BOOSTER, ScaleType.KeepRatio);
		Bitmap spaceStep = new Bitmap(tex, GLTextures.WORD_SPACE_STEP, ScaleType.KeepRatio);
		Bitmap rocket = new Bitmap(tex, GLTextures.WORD_ROCKET, ScaleType.KeepRatio);
		Bitmap turbo = new Bitmap(tex, GLTextures.WORD_TURBO_MODE, ScaleType.KeepRatio);
		// Indexes 0-7 stay null, so a caller must check for null before drawing. Types 8-10,
		// 11-13, 15-17 and 18-20 each share one Bitmap instance, and type 14 alone gets the
		// double-jump word.
		itemName = new Bitmap[] { null, null, null, null, null, null, null, null,
				booster, booster, booster, spaceStep, spaceStep, spaceStep,
				new Bitmap(tex, GLTextures.WORD_DOUBLE_JUMP, ScaleType.KeepRatio),
				rocket, rocket, rocket, turbo, turbo, turbo };
	}
}
