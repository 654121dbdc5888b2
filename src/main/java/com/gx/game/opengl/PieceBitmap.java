/*
 * Draws the left fraction of the image, shrinking the width and the horizontal texture range
 * together so nothing is squeezed.
 */
package com.gx.game.opengl;

import com.gx.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * 只画左边一部分的图（进度条）
 */
public class PieceBitmap extends Bitmap {
	private float _per = 1;

	public PieceBitmap(AbstractGLTextures tex, int id, ScaleType type) {
		super(tex, id, type);
	}

	// 显示的比例0..1
	public void setShowPer(float per) {
		// Out-of-range values clamp: 1.5 draws everything and -0.2 draws nothing.
		_per = Math.max(0, Math.min(1, per));
	}

	@Override
	public void draw(GL10 gl) {
		_tex.draw(gl, 0, getWidth() * _per, getHeight(), 0, _per);
	}
}
