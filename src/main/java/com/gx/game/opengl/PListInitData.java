/*
 * Names an atlas image and its plist frame table for registerTextures.
 */
package com.gx.game.opengl;

/**
 * 图集：图片文件和它的.plist帧表
 */
public class PListInitData {
	final String _png, _plist;

	// type在纹理表里恒为1；group不用
	public PListInitData(int type, int group, String png, String plist) {
		_png = png;
		_plist = plist;
	}
}
