/*
 * The design position is converted to screen pixels once, at construction, so
 * Screen.CURRENT_SCREEN must already be set. Hit tests and drawing then use that pixel rectangle,
 * sized by the up image.
 */
package com.gx.game.spirit;

import com.gx.game.opengl.AbstractGLTextures;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

/**
 * 按钮：抬起/按下两张图，焦点时画焦点图（以按钮中心对齐）。
 * 位置为设计坐标，默认(x,y)为左下角，CENTER时为中心，Right时为右下角。
 */
public class GLButton {
	private Bitmap _up, _down, _focusImg;
	private float _x, _y;
	private boolean _pressed, _focused;

	public GLButton(AbstractGLTextures tex, int up, int down, ScaleType type, float x, float y) {
		this(tex, up, down, type, AlignType.Left, x, y);
	}

	public GLButton(AbstractGLTextures tex, int up, int down, ScaleType type, AlignType align, float x, float y) {
		_up = new Bitmap(tex, up, type);
		_down = new Bitmap(tex, down, type);
		_x = Scale.getX(x);
		_y = Scale.getY(y);
		// Example: CENTER at design 400,240 on 1280x720, with a 100x50 FitScreen up image, gives a
		// 160x75 box with its corner at 560, 322.5.
		if (align == AlignType.CENTER) {
			_x -= _up.getWidth() / 2;
			_y -= _up.getHeight() / 2;
		} else if (align == AlignType.Right)
			_x -= _up.getWidth();
	}

	public void press() {
		_pressed = true;
	}

	public void release() {
		_pressed = false;
	}

	public boolean isPressed() {
		return _pressed;
	}

	// 屏幕坐标（y向上）是否在按钮内
	public boolean contains(float x, float y) {
		// The hit area always uses the up image's size, whatever is drawn, and expects y pointing
		// up as CustomMotionEvent supplies it.
		return x >= _x && x <= _x + _up.getWidth() && y >= _y && y <= _y + _up.getHeight();
	}

	public void focus() {
		_focused = true;
	}

	// 取消焦点，显示抬起的图
	public void focusReset() {
		_focused = false;
		_pressed = false;
	}

	// 取消焦点，显示按下的图（开关类按钮的“开”）
	public void focusResetOff() {
		_focused = false;
		_pressed = true;
	}

	public void setFocusImg(Bitmap img) {
		_focusImg = img;
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		// Focus wins over pressed. The focus image is centred on the button and extends past it
		// when larger.
		if (_focused && _focusImg != null) {
			gl.glTranslatef((_up.getWidth() - _focusImg.getWidth()) / 2, (_up.getHeight() - _focusImg.getHeight()) / 2, 0);
			_focusImg.draw(gl);
		} else if (_pressed)
			_down.draw(gl);
		else
			_up.draw(gl);
		gl.glPopMatrix();
	}
}
