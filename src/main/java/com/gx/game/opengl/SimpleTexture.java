/*
 * A single-file entry whose texture range is fixed only after upload, from the loaded pixel size.
 * Width 800 on a 1024-wide image gives u1 0.78, while on a 512-wide image u1 caps at 1.
 */
package com.gx.game.opengl;

/**
 * 散图：文件为texW×texH，绘制为w×h（纹理坐标最大到1，天空等小图被拉伸）
 */
public class SimpleTexture extends Texture {
	final String _file;

	// type在纹理表里恒为1，group不用；texW×texH是文件尺寸，纹理坐标按载入的图像实际尺寸算
	public SimpleTexture(int type, int group, String file, int w, int h, int texW, int texH) {
		_file = file;
		_w = w;
		_h = h;
	}

	@Override
	void fit() {
		// 以实际载入的图像尺寸为准
		_u1 = Math.min(1f, _w / _img._bw);
		_v1 = Math.min(1f, _h / _img._bh);
	}
}
