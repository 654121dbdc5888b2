/*
 * Keeps the number as a decimal string and draws each character as one tile. Tiles are sized with
 * KeepRatio, so the digits keep their shape.
 */
package com.gx.game.opengl;

import com.gx.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * 数字条：一张图横向均分为count块（0..9），按setNumber的数字逐位画出
 */
public class BitmapTiles {
	private Texture _tex;
	private int _count;
	private String _digits = "0";

	public BitmapTiles(AbstractGLTextures tex, int id, int count) {
		_tex = tex.get(id);
		_count = count;
	}

	public void setNumber(long n) {
		// Negative values clamp to 0, so every character is 0 to 9 and names a valid tile.
		_digits = Long.toString(Math.max(0, n));
	}

	public float tileWidth() {
		return ScaleType.KeepRatio.getX(_tex.getWidth()) / _count;
	}

	public float getWidth() {
		return tileWidth() * _digits.length();
	}

	public float getHeight() {
		return ScaleType.KeepRatio.getY(_tex.getHeight());
	}

	// 在x处画一块
	public void drawTile(GL10 gl, float x, int tile) {
		// Tile 7 of 10 samples 0.7 to 0.8 of the strip. With a 300-wide strip at scale 1 each tile
		// is 30 wide, so "507" is 90 wide.
		_tex.draw(gl, x, tileWidth(), getHeight(), (float) tile / _count, (float) (tile + 1) / _count);
	}

	public void draw(GL10 gl) {
		for (int i = 0; i < _digits.length(); i++)
			drawTile(gl, i * tileWidth(), _digits.charAt(i) - '0');
	}
}
