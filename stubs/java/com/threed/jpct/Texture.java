// Stand-in for jPCT-AE's com.threed.jpct.Texture (renderer not served by any registry): a blank texture of a size.
package com.threed.jpct;

public class Texture {
	private final int width, height;

	public Texture(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }

	public String toString() { return "texture " + width + "x" + height; }
}
