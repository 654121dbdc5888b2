/*
 * Holds one Bitmap per id with a shared ScaleType and forwards size and drawing to the selected
 * one. It needs at least one id, otherwise setFrame divides by zero.
 */
package com.gx.game.opengl;

import com.gx.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * 由不同纹理组成的帧动画（如跑步的几帧），尺寸为当前帧的尺寸
 */
public class BitmapSeriesDiff {
	private Bitmap[] _frames;
	private int _cur;

	public BitmapSeriesDiff(AbstractGLTextures tex, ScaleType type, int... ids) {
		_frames = new Bitmap[ids.length];
		for (int i = 0; i < ids.length; i++)
			_frames[i] = new Bitmap(tex, ids[i], type);
	}

	// 帧号循环取
	public void setFrame(int frame) {
		// abs is taken after %, so -1 with four frames gives frame 1, not 3.
		_cur = Math.abs(frame % _frames.length);
	}

	public float getWidth() {
		return _frames[_cur].getWidth();
	}

	public float getHeight() {
		return _frames[_cur].getHeight();
	}

	public void draw(GL10 gl) {
		_frames[_cur].draw(gl);
	}
}
