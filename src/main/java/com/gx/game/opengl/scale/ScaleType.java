/*
 * On 1280x720 a 100x100 box becomes 150x150 with KeepRatio but 160x150 with FitScreen.
 */
package com.gx.game.opengl.scale;

/**
 * KeepRatio：两边都按较小的比例；FitScreen：各边按各自的比例
 */
public enum ScaleType {
	KeepRatio, FitScreen;

	public float getX(float w) {
		return this == KeepRatio ? Scale.getMin(w) : Scale.getX(w);
	}

	public float getY(float h) {
		return this == KeepRatio ? Scale.getMin(h) : Scale.getY(h);
	}
}
