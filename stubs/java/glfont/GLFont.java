// Stand-in for the GLFont text renderer used with jPCT-AE (glfont.GLFont, not served by any registry): strings are
// measured with the Paint and each is blitted as one texture of that size which carries its text.
package glfont;

import android.graphics.Paint;
import android.graphics.Point;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

public class GLFont {
	private final Paint paint;

	public GLFont(Paint paint) {
		this.paint = paint;
	}

	/** Width in x, height (ascent to descent) in y, in pixels. */
	public Point getStringBounds(String text) {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return new Point((int) Math.ceil(paint.measureText(text)), fm.descent - fm.ascent);
	}

	public void blitString(FrameBuffer fb, String text, int x, int y, int transparency, RGBColor color) {
		Point b = getStringBounds(text);
		fb.blit(new TextTexture(text, b.x, b.y), 0, 0, x, y, b.x, b.y, b.x, b.y, transparency, false, color);
	}

	private static class TextTexture extends Texture {
		private final String text;

		TextTexture(String text, int width, int height) {
			super(width, height);
			this.text = text;
		}

		public String toString() { return "\"" + text + "\""; }
	}
}
