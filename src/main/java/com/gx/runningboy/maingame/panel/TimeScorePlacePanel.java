/*
 * Draws the running time, score and place (or relay legs) as a column of word-and-number rows, and
 * keeps the last place and score for later reads. set updates all three displays at once. draw
 * starts at the top-left anchor and moves down row by row inside one pushed matrix, so the
 * caller's transform is restored at the end.
 */
package com.gx.runningboy.maingame.panel;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.BitmapTiles;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLTime;
import com.gx.game.util.AlignType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;

import javax.microedition.khronos.opengles.GL10;

/**
 * 比赛中左上角的时间、分数、名次(接力赛为棒数)
 */
public class TimeScorePlacePanel {
	private Bitmap _timeWord;
	private Bitmap _scoreWord;
	private Bitmap _placeWord;
	private GLTime _time;
	private BitmapTiles _score;
	private BitmapTiles _place;
	private int _placeNum;
	private int _scoreNum;

	public TimeScorePlacePanel(GLTextures texutres) {
		_timeWord = new Bitmap(texutres, GLTextures.PANEL_WORD_TIME, ScaleType.KeepRatio);
		_scoreWord = new Bitmap(texutres, GLTextures.PANEL_WORD_SCORE, ScaleType.KeepRatio);
		_placeWord = new Bitmap(texutres, GLTextures.PANEL_WORD_PLACE, ScaleType.KeepRatio);
		_time = new GLTime(texutres, GLTextures.SCORE_NUMLIST, GLTextures.TIME_SEPARATE2, GLTextures.TIME_SEPARATE1);
		_time.setMSecDigits(1);
		_time.setAlign(AlignType.Left);
		_score = new BitmapTiles(texutres, GLTextures.SCORE_NUMLIST, 10);
		_place = new BitmapTiles(texutres, GLTextures.PLACE_NUMLIST, 10);
	}

	/** time：显示的毫秒数；place：名次或完成的棒数；score：跑的米数 */
	public void set(int time, int place, int score) {
		_time.setTime(time);
		_placeNum = place;
		_place.setNumber(place);
		_scoreNum = score;
		_score.setNumber(score);
	}

	/**
	 * Returns the value last passed to set.
	 */
	public int getPlace() {
		return _placeNum;
	}

	public int getScore() {
		return _scoreNum;
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(15), Scale.getY(395), 0);
		_timeWord.draw(gl);
		gl.glPushMatrix();
		// The inner push and pop limit the 90-unit shift to the number, so the next row starts
		// again at the word column.
		gl.glTranslatef(Scale.getMin(90), 0, 0);
		_time.draw(gl);
		gl.glPopMatrix();

		gl.glTranslatef(0, -Scale.getMin(35), 0);
		_scoreWord.draw(gl);
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(90), 0, 0);
		_score.draw(gl);
		gl.glPopMatrix();

		// 计时赛、追逐赛没有名次
		if (Param.gameMode <= 2) {
			// The place row sits 75 units below the score row. No inner push is needed because the
			// outer pop undoes these shifts.
			gl.glTranslatef(0, -Scale.getMin(75), 0);
			_placeWord.draw(gl);
			gl.glTranslatef(Scale.getMin(90), 0, 0);
			_place.draw(gl);
		}
		gl.glPopMatrix();
	}
}
