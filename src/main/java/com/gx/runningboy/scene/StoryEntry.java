/*
 * Shows a loading animation for LOAD_TIME milliseconds of the game clock, then moves on to the
 * race or back to selection. Touch, keys and back are ignored while it runs.
 */
package com.gx.runningboy.scene;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.stageselect.SmallStageSelect;

import javax.microedition.khronos.opengles.GL10;

/**
 * 剧情关入口(场景1)：短暂的载入画面，之后进入MainGame(场景4)；列表不允许的关卡/比赛回选关(场景3)。
 */
public class StoryEntry extends Scene {
	/**
	 * Milliseconds before leaving; this is also the time the progress line takes to reach full
	 * width.
	 */
	private static final int LOAD_TIME = 1500;

	private Bitmap _bg;
	private Bitmap[] _logo;
	private Bitmap _logoLight;
	private Bitmap _word;
	private Bitmap _wordLight;
	private Bitmap _line;

	public StoryEntry(GLTextures textures) {
		_bg = new Bitmap(textures, GLTextures.LOADING_SPRING_BG);
		_logo = new Bitmap[5];
		for (int i = 0; i < 5; i++) {
			_logo[i] = new Bitmap(textures, GLTextures.LOAD_LOGO1 + i, ScaleType.KeepRatio);
		}
		_logoLight = new Bitmap(textures, GLTextures.LOAD_LOGO_LIGHT, ScaleType.KeepRatio);
		_word = new Bitmap(textures, GLTextures.LOAD_GAME, ScaleType.KeepRatio);
		_wordLight = new Bitmap(textures, GLTextures.LOAD_GAME_LIGHT, ScaleType.KeepRatio);
		_line = new Bitmap(textures, GLTextures.LOAD_LINE, ScaleType.FitScreen);
	}

	@Override
	public void reset() {
	}

	@Override
	public void touch(CustomMotionEvent ev) {
	}

	@Override
	public void focus(CustomMotionEvent ev, int keycode) {
	}

	@Override
	public void updata() {
		// tranScene resets the game clock on entry, so this fires about 1.5 s after the scene
		// appears.
		if (Game.getGameTime() >= LOAD_TIME) {
			//只开始选关列表允许的关卡/比赛，否则回选关
			SceneMng.tranScene(SmallStageSelect.mayStart() ? 4 : 3);
		}
	}

	//在(x, y)处居中绘制
	private void drawAt(GL10 gl, Bitmap pic, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(x) - pic.getWidth() / 2f, Scale.getY(y) - pic.getHeight() / 2f, 0);
		pic.draw(gl);
		gl.glPopMatrix();
	}

	@Override
	public void draw(GL10 gl) {
		long time = Game.getGameTime();
		_bg.draw(gl);
		//光晕和文字光闪烁，logo逐帧播放
		float alpha = (float) (0.5 + 0.5 * Math.sin(time / 150.0));
		gl.glColor4f(alpha, alpha, alpha, alpha);
		drawAt(gl, _logoLight, 400, 280);
		drawAt(gl, _wordLight, 400, 110);
		// Restores opaque white so the logo and the word draw unfaded.
		gl.glColor4f(1, 1, 1, 1);
		// Each logo frame shows for 100 ms, cycling through all five frames every 500 ms.
		drawAt(gl, _logo[(int) (time / 100 % 5)], 400, 280);
		drawAt(gl, _word, 400, 110);
		//底部进度线
		gl.glPushMatrix();
		// Scales the line's width by elapsed/LOAD_TIME, capped at 1; for example, 750 ms gives
		// half width.
		gl.glScalef(Math.min(1f, (float) time / LOAD_TIME), 1, 1);
		_line.draw(gl);
		gl.glPopMatrix();
	}

	@Override
	public boolean backKeyDown() {
		// Back is swallowed during loading.
		return true;
	}

	@Override
	public void onPause() {
	}
}
