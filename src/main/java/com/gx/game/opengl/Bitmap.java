/*
 * Draws a whole texture entry at the current origin, converting its design size to screen pixels
 * through the chosen ScaleType, FitScreen by default.
 */
package com.gx.game.opengl;

import com.gx.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * 纹理表中的一张图，以当前原点为左下角绘制；尺寸为屏幕像素
 */
public class Bitmap {
	protected Texture _tex;
	protected ScaleType _type;

	public Bitmap(AbstractGLTextures tex, int id) {
		this(tex, id, ScaleType.FitScreen);
	}

	public Bitmap(AbstractGLTextures tex, int id, ScaleType type) {
		_tex = tex.get(id);
		_type = type;
	}

	public float getWidth() {
		return _type.getX(_tex.getWidth());
	}

	public float getHeight() {
		return _type.getY(_tex.getHeight());
	}

	public void draw(GL10 gl) {
		_tex.draw(gl, 0, getWidth(), getHeight(), 0, 1);
	}
}
