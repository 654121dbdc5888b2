package com.gx.runningboy.resource.pic;

import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;

public class BgRes {
	/** 全屏白色底图，画时用 glColor 染成半透明的遮罩 */
	public static GLText getWhiteBg(){
		return new GLText(800, 480, ScaleType.FitScreen).setBgColor(0xFFFFFFFF);
	}
}
