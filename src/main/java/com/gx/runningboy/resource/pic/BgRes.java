/*
 * Holds one white 800×480 GLText, created on first request and reused afterwards.
 */
package com.gx.runningboy.resource.pic;

import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;

public class BgRes {
	private static GLText _whiteBg;

	/** 全屏白色底图（共用一张），画时用 glColor 染成半透明的遮罩 */
	public static GLText getWhiteBg(){
		if (_whiteBg == null)
			_whiteBg = new GLText(800, 480, ScaleType.FitScreen).setBgColor(0xFFFFFFFF);
		return _whiteBg;
	}
}
