// Stand-in for jPCT-AE's com.threed.jpct.FrameBuffer (renderer not served by any registry): no GL; it records each
// blit in order, so a caller or test can see what was drawn where.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class FrameBuffer {
	/** One recorded blit: the texture, the target rectangle, transparency and colour. */
	public static class Blit {
		public final Texture texture;
		public final int x, y, width, height, transValue;
		public final RGBColor color;

		Blit(Texture texture, int x, int y, int width, int height, int transValue, RGBColor color) {
			this.texture = texture;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.transValue = transValue;
			this.color = color;
		}

		public String toString() {
			return texture + " at " + x + "," + y + " size " + width + "x" + height + " opacity " + transValue
					+ (color == null ? "" : " " + color);
		}
	}

	private final List<Blit> blits = new ArrayList<Blit>();

	/** Copies the source rectangle of src into the target rectangle; only the target is recorded. */
	public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth, int sourceHeight,
			int destWidth, int destHeight, int transValue, boolean additive, RGBColor addColor) {
		// Source position, source size and additive are dropped here; jPCT-AE's blit draws that
		// source region into the target, additively if additive is set.
		blits.add(new Blit(src, destX, destY, destWidth, destHeight, transValue, addColor));
	}

	public List<Blit> getBlits() { return blits; }
}
