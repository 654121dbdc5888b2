/*
 * setTime formats milliseconds into a string of digits and separators. draw measures that string
 * with the tile and separator widths, then draws it from an offset set by alignment relative to
 * the current origin.
 */
package com.gx.game.spirit;

import com.gx.game.opengl.AbstractGLTextures;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.BitmapTiles;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

/**
 * 用数字条画时间：分 sep1 秒(两位) sep2 秒的小数（setMSecDigits位，0位时不画sep2）
 */
public class GLTime {
	private BitmapTiles _digits;
	private Bitmap _sep1, _sep2;
	private int _msecDigits;
	private AlignType _align = AlignType.Left;
	private String _text = "0:00";

	public GLTime(AbstractGLTextures tex, int digitsId, int sepId1, int sepId2) {
		_digits = new BitmapTiles(tex, digitsId, 10);
		_sep1 = new Bitmap(tex, sepId1, ScaleType.KeepRatio);
		_sep2 = new Bitmap(tex, sepId2, ScaleType.KeepRatio);
	}

	public void setMSecDigits(int digits) {
		_msecDigits = digits;
	}

	public void setAlign(AlignType align) {
		_align = align;
	}

	// 毫秒
	public void setTime(long ms) {
		ms = Math.max(0, ms);
		long sec = ms / 1000;
		StringBuilder sb = new StringBuilder();
		// Minutes are not capped, so 3600000 ms gives 60:00.
		sb.append(sec / 60).append(':').append(sec % 60 / 10).append(sec % 10);
		if (_msecDigits > 0) {
			String frac = String.format("%03d", ms % 1000);
			// Example: 83456 ms with two digits gives 1:23.45; asking for more than three digits
			// still shows three.
			sb.append('.').append(frac.substring(0, Math.min(3, _msecDigits)));
		}
		_text = sb.toString();
	}

	private float width(char c) {
		return c == ':' ? _sep1.getWidth() : c == '.' ? _sep2.getWidth() : _digits.tileWidth();
	}

	public void draw(GL10 gl) {
		float w = 0;
		for (int i = 0; i < _text.length(); i++)
			w += width(_text.charAt(i));
		float x = _align == AlignType.CENTER ? -w / 2 : _align == AlignType.Right ? -w : 0;
		for (int i = 0; i < _text.length(); i++) {
			char c = _text.charAt(i);
			if (c == ':' || c == '.') {
				gl.glPushMatrix();
				// Separators draw at the origin and need a translation, while tiles take x
				// directly.
				gl.glTranslatef(x, 0, 0);
				(c == ':' ? _sep1 : _sep2).draw(gl);
				gl.glPopMatrix();
			} else
				_digits.drawTile(gl, x, c - '0');
			x += width(c);
		}
	}
}
