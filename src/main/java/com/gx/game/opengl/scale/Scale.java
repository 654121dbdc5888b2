/*
 * Converts design coordinates to pixels of Screen.CURRENT_SCREEN per axis; on 1280x720,
 * getX(100)=160, getY(100)=150 and getMin(100)=150.
 */
package com.gx.game.opengl.scale;

import com.gx.game.layout.Screen;

/**
 * 设计尺寸800x480（原点左下，y向上）到屏幕像素的换算
 */
public class Scale {
	public static final float WIDTH = 800f;
	public static final float HEIGHT = 480f;

	public static float getX(float x) {
		return x * Screen.CURRENT_SCREEN.getWidth() / WIDTH;
	}

	public static float getY(float y) {
		return y * Screen.CURRENT_SCREEN.getHeight() / HEIGHT;
	}

	// 按较小的缩放比
	public static float getMin(float v) {
		return Math.min(getX(v), getY(v));
	}
}
