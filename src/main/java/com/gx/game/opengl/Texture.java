/*
 * Holds an entry's image, design size, scale and texture rectangle. draw binds the image, lets the
 * subclass adjust its coordinates, then draws through Image.quad.
 */
package com.gx.game.opengl;

import javax.microedition.khronos.opengles.GL10;

/**
 * 纹理表里的一项：一张GL图像里的一块，按设计像素的尺寸绘制
 */
public abstract class Texture {
	Image _img;
	float _w, _h;
	// 纹理坐标：u0,v0左上，u1,v1右下
	float _u0, _v0, _u1 = 1, _v1 = 1;
	private float _sx = 1, _sy = 1;

	public float getWidth() {
		return _w * _sx;
	}

	public float getHeight() {
		return _h * _sy;
	}

	/** 绘制尺寸乘上sx、sy */
	public Texture setScale(float sx, float sy) {
		_sx = sx;
		_sy = sy;
		return this;
	}

	/** 上传后按图像实际尺寸定纹理坐标 */
	void fit() {
	}

	/**
	 * 以当前原点为左下角，在x..x+w、0..h处画本纹理横向a..b的部分（0..1）
	 */
	public void draw(GL10 gl, float x, float w, float h, float a, float b) {
		if (_img == null || !_img.bind(gl))
			return;
		// fit runs after bind because SimpleTexture needs the uploaded pixel size.
		fit();
		float du = _u1 - _u0;
		// a and b pick a horizontal slice: with u 0.2 to 0.6, a=0.5 and b=1 sample 0.4 to 0.6.
		Image.quad(gl, x, x + w, h, _u0 + du * a, _v0, _u0 + du * b, _v1);
	}
}
