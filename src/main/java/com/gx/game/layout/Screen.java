/*
 * Immutable pixel size. CURRENT_SCREEN starts at the same 800x480 as the design size, so every
 * scale factor is 1 until GameLayout replaces it.
 */
package com.gx.game.layout;

/**
 * 屏幕像素尺寸
 */
public class Screen {
	// 未生成布局前按设计尺寸
	public static Screen CURRENT_SCREEN = new Screen(800, 480);

	private int _width, _height;

	public Screen(int width, int height) {
		_width = width;
		_height = height;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}
}
