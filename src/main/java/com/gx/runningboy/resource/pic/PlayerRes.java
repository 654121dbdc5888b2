/*
 * Builds a four-frame running animation for one character from that character's first-frame
 * texture id. It relies on the next three texture ids following in order.
 */
package com.gx.runningboy.resource.pic;

import com.gx.game.opengl.BitmapSeriesDiff;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.scene.SceneMng;

/**
 * 跑步动画：n 按贴图表的顺序 0 蓝男孩1、1 蓝男孩2、2 蓝女孩、3 红男孩1、4 红男孩2、5 红女孩
 */
public class PlayerRes {
	private static final int[] RUN01 = { GLTextures.BLUE_BOY1_RUN01, GLTextures.BLUE_BOY2_RUN01,
			GLTextures.BLUE_GIRL_RUN01, GLTextures.RED_BOY1_RUN01, GLTextures.RED_BOY2_RUN01,
			GLTextures.RED_GIRL_RUN01 };

	/**
	 * n must be 0-5 or the RUN01 lookup throws. Each call makes a new BitmapSeriesDiff from the
	 * shared textures; for example, n=2 uses the blue girl's id through id+3.
	 */
	public static BitmapSeriesDiff getRunPic(int n) {
		int id = RUN01[n];
		return new BitmapSeriesDiff(SceneMng.getTexutres(), ScaleType.KeepRatio, id, id + 1, id + 2, id + 3);
	}
}
