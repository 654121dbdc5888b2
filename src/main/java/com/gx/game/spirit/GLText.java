/*
 * Collects styled text runs. On the first draw after any change it splits them into lines and
 * renders them with Canvas into a power-of-two bitmap, which it hands to an Image for upload. Only
 * the visible part of that bitmap is drawn.
 */
package com.gx.game.spirit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.gx.game.global.GlobalSession;
import com.gx.game.opengl.Image;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.util.AlignType;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * 文字图：w×h（设计尺寸）的区域，用Canvas把文字画进纹理。
 * 样式设置作用于其后addText的文字；"\n"换行；行的对齐和行距取该行第一段的设置。
 * 字体为assets里的文件名（normal.ttf、spopa.ttf），默认normal.ttf。
 */
public class GLText {
	/**
	 * Shared by all instances. A font is cached only once it has loaded, so a missing file, or a
	 * missing context, is tried again on each setFont.
	 */
	private static HashMap<String, Typeface> _fonts = new HashMap<String, Typeface>();

	private float _w, _h;
	private ScaleType _type;
	private Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float _size = 20;
	private AlignType _align = AlignType.Left;
	private float _lineSpace;
	private int _bgColor;
	/**
	 * Each run holds its text, a snapshot Paint, its alignment and its line space in design
	 * pixels.
	 */
	private ArrayList<Object[]> _runs = new ArrayList<Object[]>();
	private boolean _dirty = true;
	private Image _img = new Image();
	private float _u1, _v1;

	public GLText(float w, float h) {
		this(w, h, ScaleType.FitScreen);
	}

	public GLText(float w, float h, ScaleType type) {
		_w = w;
		_h = h;
		_type = type;
		_paint.setColor(0xff000000);
		setFont("normal.ttf");
	}

	public GLText setFont(String file) {
		Typeface tf = _fonts.get(file);
		// Before GlobalSession.init the default typeface is used.
		if (tf == null && GlobalSession.getContext() != null) {
			try {
				tf = Typeface.createFromAsset(GlobalSession.getContext().getAssets(), file);
				_fonts.put(file, tf);
			} catch (RuntimeException e) {
				// 没有该字体文件时用默认字体
			}
		}
		_paint.setTypeface(tf != null ? tf : Typeface.DEFAULT);
		return this;
	}

	public GLText setFontSize(float size) {
		_size = size;
		return this;
	}

	public GLText setBold(boolean bold) {
		_paint.setFakeBoldText(bold);
		return this;
	}

	public GLText setAligh(AlignType align) {
		_align = align;
		return this;
	}

	public GLText setLineSpace(float space) {
		_lineSpace = space;
		return this;
	}

	public GLText setShadow(boolean shadow) {
		if (shadow)
			return setShadowLayer(2, 1, 1, 0x80000000);
		_paint.clearShadowLayer();
		return this;
	}

	// 同Paint.setShadowLayer，数值为设计像素
	public GLText setShadowLayer(float radius, float dx, float dy, int color) {
		float f = Scale.getMin(1);
		_paint.setShadowLayer(radius * f, dx * f, dy * f, color);
		return this;
	}

	public GLText setFontColor(int color) {
		_paint.setColor(color);
		return this;
	}

	// 整个区域的底色（默认透明）
	public GLText setBgColor(int color) {
		_bgColor = color;
		// Only the background and the run list need a redraw; style setters change nothing already
		// added.
		_dirty = true;
		return this;
	}

	public GLText resetText() {
		_runs.clear();
		_dirty = true;
		return this;
	}

	public GLText addText(String text) {
		// Copying freezes the current style for this run. The text size is scaled to screen pixels
		// here, so 20 on 1280x720 becomes 30.
		Paint p = new Paint(_paint);
		p.setTextSize(_size * Scale.getMin(1));
		_runs.add(new Object[] { text, p, _align, _lineSpace });
		_dirty = true;
		return this;
	}

	public float getWidth() {
		return _type.getX(_w);
	}

	public float getHeight() {
		return _type.getY(_h);
	}

	private static int pot(int n) {
		// Smallest power of two at least n: 300 gives 512, and 1 gives 1.
		int p = 1;
		while (p < n)
			p <<= 1;
		return p;
	}

	// 分行排版后画进位图
	private void render() {
		int pw = Math.max(1, (int) Math.ceil(getWidth())), ph = Math.max(1, (int) Math.ceil(getHeight()));
		android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(pot(pw), pot(ph),
				android.graphics.Bitmap.Config.ARGB_8888);
		// Example: 400x200 with FitScreen on 800x480 gives a 512x256 bitmap and visible
		// coordinates of 0.78125 by 0.78125.
		_u1 = (float) pw / bmp.getWidth();
		_v1 = (float) ph / bmp.getHeight();
		Canvas c = new Canvas(bmp);
		// SRC also replaces alpha, so the default colour 0 leaves the background fully
		// transparent.
		c.drawColor(_bgColor, android.graphics.PorterDuff.Mode.SRC);
		ArrayList<ArrayList<Object[]>> lines = new ArrayList<ArrayList<Object[]>>();
		ArrayList<Object[]> line = new ArrayList<Object[]>();
		lines.add(line);
		for (Object[] r : _runs) {
			// The -1 limit keeps a trailing empty part, so text ending in "\n" closes its line.
			// The next run then continues a new line whose first segment is empty, and that empty
			// segment's style sets the line's alignment and spacing.
			String[] parts = ((String) r[0]).split("\n", -1);
			for (int i = 0; i < parts.length; i++) {
				if (i > 0)
					lines.add(line = new ArrayList<Object[]>());
				line.add(new Object[] { parts[i], r[1], r[2], r[3] });
			}
		}
		float top = 0, f = Scale.getMin(1);
		for (ArrayList<Object[]> l : lines) {
			// Only the initial line can be empty, which happens when there are no runs.
			if (l.isEmpty())
				continue;
			float lw = 0, asc = 0, desc = 0;
			for (Object[] s : l) {
				Paint p = (Paint) s[1];
				lw += p.measureText((String) s[0]);
				asc = Math.max(asc, -p.ascent());
				desc = Math.max(desc, p.descent());
			}
			AlignType a = (AlignType) l.get(0)[2];
			// Alignment uses the visible width pw, not the padded bitmap width.
			float x = a == AlignType.CENTER ? (pw - lw) / 2 : a == AlignType.Right ? pw - lw : 0;
			for (Object[] s : l) {
				Paint p = (Paint) s[1];
				c.drawText((String) s[0], x, top + asc, p);
				x += p.measureText((String) s[0]);
			}
			// The line height is the largest ascent plus the largest descent in the line, plus the
			// first segment's scaled line space.
			top += asc + desc + (Float) l.get(0)[3] * f;
		}
		_img.setBitmap(bmp);
	}

	public void draw(GL10 gl) {
		if (_dirty) {
			_dirty = false;
			render();
		}
		// v of 0 is the bitmap's top row, matching the top edge in Image.quad.
		if (_img.bind(gl))
			Image.quad(gl, 0, getWidth(), getHeight(), 0, 0, _u1, _v1);
	}
}
