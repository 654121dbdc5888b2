// Stand-in for jPCT-AE's com.threed.jpct.RGBColor (renderer not served by any registry): a colour of 0-255 parts.
package com.threed.jpct;

public class RGBColor {
	public static final RGBColor BLACK = new RGBColor(0, 0, 0);

	private final int r, g, b;

	public RGBColor(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public String toString() { return "rgb(" + r + "," + g + "," + b + ")"; }
}
