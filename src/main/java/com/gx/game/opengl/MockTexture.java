/*
 * A zero-size entry with no image, so Texture.draw returns at once.
 */
package com.gx.game.opengl;

/**
 * 占位纹理：尺寸为0，什么也不画
 */
public class MockTexture extends Texture {
	public static final MockTexture PLACE_HOLDER = new MockTexture();
}
