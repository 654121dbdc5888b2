/*
 * Shows the current task list, with a lit or empty star for each task. reset must run before draw.
 * It asks TaskData for the tasks of Param.gameMode, reads which ones are done from the saved
 * stars, and rebuilds the text lines. draw then lays out _count rows.
 */
package com.gx.runningboy.maingame.panel;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;
import com.gx.runningboy.data.TaskData;
import com.gx.runningboy.maingame.TaskJudge;

import javax.microedition.khronos.opengles.GL10;

/**
 * 任务列表：星星(已得/未得)和任务说明。关卡三行，比赛一行
 */
public class ObjList {
	private Bitmap _light;
	private Bitmap _empty;
	private GLText[] _text;
	private boolean[] _got;
	private int _count;

	public ObjList(GLTextures texutres) {
		_light = new Bitmap(texutres, GLTextures.OBJ_LIGHT_STAR, ScaleType.KeepRatio);
		_empty = new Bitmap(texutres, GLTextures.OBJ_EMPTY_STAR, ScaleType.KeepRatio);
		_text = new GLText[3];
		for (int i = 0; i < 3; i++) {
			_text[i] = new GLText(360, 30, ScaleType.KeepRatio).setFont("normal.ttf").setFontSize(20)
					.setFontColor(0xFF000000);
		}
		_got = new boolean[3];
	}

	public void reset() {
		int mode = Param.gameMode;
		int[][] tasks;
		if (mode == 0) {
			tasks = TaskData.getTask(Param.stage);
			// A mask of 5 (binary 101) lights tasks 0 and 2.
			for (int i = 0; i < tasks.length; i++) {
				// stageStar 第 i 位表示第 i 个任务已完成
				_got[i] = (Param.stageStar[Param.stage] >> i & 1) == 1;
			}
		} else {
			// 每个任务完成两次才换下一个
			tasks = new int[][] { TaskData.getRaceTask(mode, Param.raceStar[mode] / 2) };
			// raceStar 3 selects task 1 (3 / 2) with its first star already earned (3 % 2 == 1).
			_got[0] = Param.raceStar[mode] % 2 == 1;
		}
		_count = tasks.length;
		for (int i = 0; i < _count; i++) {
			_text[i].resetText();
			_text[i].addText(getDes(tasks[i][0], tasks[i][1]));
		}
	}

	private static String getDes(int type, int flag) {
		switch (type) {
		case TaskJudge.RESULT:
			switch (Param.gameMode) {
			case 2:
				return "完成" + flag + "棒";
			case 3:
				return "跑出" + flag + "米";
			default:
				return flag == 1 ? "获得第1名" : "获得前" + flag + "名";
			}
		case TaskJudge.TIME:
			// A target of 805 tenths prints "80.5".
			return flag / 10 + "." + flag % 10 + (Param.gameMode == 4 ? "秒内追上所有对手" : "秒内到达终点");
		default:
			return "得分达到" + flag;
		}
	}

	public void draw(GL10 gl) {
		for (int i = 0; i < _count; i++) {
			gl.glPushMatrix();
			// 与结算面板的星星位置一致：关卡 70、35、0，比赛 35
			gl.glTranslatef(0, Scale.getMin(_count == 1 ? 35 : 70 - i * 35), 0);
			if (_got[i]) {
				_light.draw(gl);
			} else {
				_empty.draw(gl);
			}
			// The text starts right of the star icon, after a gap of 10 scaled units.
			gl.glTranslatef(_light.getWidth() + Scale.getMin(10), 0, 0);
			_text[i].draw(gl);
			gl.glPopMatrix();
		}
	}
}
