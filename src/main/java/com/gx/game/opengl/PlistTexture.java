/*
 * Its image and texture coordinates stay unset until an atlas frame with this name is found.
 */
package com.gx.game.opengl;

/**
 * 图集中的一帧，按帧名在registerTextures给出的.plist里查找
 */
public class PlistTexture extends Texture {
	final String _name;

	public PlistTexture(String name) {
		_name = name;
	}
}
