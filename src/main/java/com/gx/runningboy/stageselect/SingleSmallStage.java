/*
 * Shows one small stage tile on the stage-select screen with its frame, up to three stars, the
 * stage number and either the best time or the best place. Static init loads the images, the
 * number tiles and two labels shared by all tiles, and it must run before any constructor.
 * reset(stage) pulls time, place, stars and lock state from Param and then calls setShowType.
 * setShowType rebuilds the value text and the shared label. draw reads all of this plus the
 * _rotate angle applied to filled stars.
 */
package com.gx.runningboy.stageselect;

import android.graphics.Color;
import android.graphics.RectF;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.BitmapTiles;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;

import javax.microedition.khronos.opengles.GL10;

public class SingleSmallStage {
	private float _x;
	private float _y;
	private float _scale;
	private float _rotate;
	private boolean _isPressed;
	private boolean _isFocused;
	private boolean _isLocked;
	private boolean _isNew;
	private boolean _isTime;
	private int _stage;
	private int _place;
	private int _star;
	private int _time;
	private int _sec;
	private int _mSec;
	/**
	 * This holds either the time or the place text, and setShowType rebuilds it.
	 */
	private GLText _tpNum = new GLText(55, 20, ScaleType.KeepRatio);
	private static Bitmap stageLight;
	private static Bitmap stageFocus;
	private static Bitmap stageDark;
	private static Bitmap stageLock;

	private static Bitmap starFull;
	private static Bitmap starEmpty;
	private static BitmapTiles stageNum;
	private RectF _rect;
	/**
	 * These labels are static, so a change through setShowType on any tile changes the label drawn
	 * by every tile.
	 */
	private static GLText wordStage;
	private static GLText wordTime;

	/**
	 * The touch rectangle uses the unscaled frame size around the centre, and later calls to
	 * setScale do not change it.
	 */
	public SingleSmallStage(int x, int y) {
		_tpNum.setFontSize(16).setFontColor(Color.rgb(22, 50, 1)).setAligh(AlignType.Right).setLineSpace(-1);
		_x = Scale.getX(x);
		_y = Scale.getY(y);
		_scale = 1;
		_rect = new RectF(_x - stageLight.getWidth() / 2, _y - stageLight.getHeight() / 2, _x + stageLight.getWidth() / 2, _y + stageLight.getHeight()
				/ 2);
	}

	public static void init(GLTextures gltex) {
		stageLight = new Bitmap(gltex, GLTextures.STAGE_FRAME_UP, ScaleType.KeepRatio);
		stageFocus = new Bitmap(gltex, 551, ScaleType.KeepRatio);
		stageDark = new Bitmap(gltex, GLTextures.STAGE_FRAME_DOWN, ScaleType.KeepRatio);
		stageLock = new Bitmap(gltex, GLTextures.STAGE_FRAME_LOCK, ScaleType.KeepRatio);
		starFull = new Bitmap(gltex, GLTextures.STAR_FULL, ScaleType.KeepRatio);
		starEmpty = new Bitmap(gltex, GLTextures.STAR_EMPTY, ScaleType.KeepRatio);
		wordStage = new GLText(60, 22, ScaleType.KeepRatio);
		wordStage.setFont("spopa.ttf").setFontSize(15).setLineSpace(-1).addText("关卡.");
		wordTime = new GLText(60, 22, ScaleType.KeepRatio);
		wordTime.setFont("spopa.ttf").setFontSize(15).setLineSpace(-1).addText("时间");
		stageNum = new BitmapTiles(gltex, GLTextures.NUMBER_LIST, 10);
	}

	/**
	 * The time text is built from _sec and _mSec, which reset sets first. A place of 0 marks the
	 * tile as new, and a new tile draws neither value.
	 */
	public void setShowType(boolean isTime) {
		_isTime = isTime;
		String temp;
		if (isTime) {
			temp = "时间";
			_tpNum.resetText();
			_tpNum.setAligh(AlignType.Right).addText(_sec + "." + _mSec + "秒");
		} else {
			temp = "名次";
			_tpNum.resetText();
			_tpNum.setAligh(AlignType.CENTER).addText(_place + "");
		}
		_isNew = _place == 0;

		// wordTime is shared, so the label ends up matching whichever tile last called this
		// method.
		wordTime.resetText();
		wordTime.addText(temp);

	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	public void setScale(float scale) {
		_scale = scale;
	}

	public void setRotate(float rotate) {
		_rotate = rotate;
	}

	public void press() {
		if (!_isLocked) {
			_isPressed = true;
		}
	}

	public void release() {
		_isPressed = false;
	}

	public boolean isPressed() {
		return _isPressed;
	}

	public int getStage() {
		return _stage;
	}

	/**
	 * The stage time is stored in tenths of a second, so 1426 gives _sec 142 and _mSec 6, which
	 * shows as "142.6秒". A tile is locked when its stage index is greater than Param.stagePro.
	 */
	public void reset(int stage) {
		_isFocused = false;
		_stage = stage;
		_time = Param.stageTime[_stage];
		_place = Param.stagePlace[_stage];
		_star = getStar();
		_sec = _time / 10;
		_mSec = _time % 10;
		_isLocked = Param.stagePro < _stage;
		_isPressed = false;
		setShowType(true);
	}

	// Counts the set bits of the stage's star mask.
	private int getStar() {
		// For example, a mask of 5 (binary 101) gives 2.
		int temp = Param.stageStar[_stage];
		int star = 0;
		while (temp > 0) {
			if (temp % 2 == 1) {
				star++;
			}
			temp /= 2;
		}
		return star;
	}

	/**
	 * The inner push positions the frame by its corner. It is popped after the stars, so the text
	 * offsets that follow are relative to the tile's centre.
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		gl.glScalef(_scale, _scale, 0);
		gl.glPushMatrix();
		gl.glTranslatef(-stageLight.getWidth() / 2, -stageLight.getHeight() / 2, 0);
		if (!_isLocked) {
			if (!_isFocused) {
				if (_isPressed) {
					stageDark.draw(gl);
				} else {
					stageLight.draw(gl);
				}
			} else {
				stageFocus.draw(gl);
			}
			// This moves to the first star's centre so each star can be rotated about its own
			// middle. The loop then steps one star width to the right each time, drawing filled
			// stars before empty ones.
			gl.glTranslatef(Scale.getMin(18) + starFull.getWidth() / 2, Scale.getMin(63) + starFull.getHeight() / 2, 0);
			int tempStar = _star;
			for (int i = 0; i < 3; i++) {
				if (tempStar > 0) {
					tempStar--;
					gl.glPushMatrix();
					// Only filled stars spin by _rotate, and empty stars stay still.
					gl.glRotatef(_rotate, 0, 0, 1);
					gl.glTranslatef(-starFull.getWidth() / 2, -starFull.getHeight() / 2, 0);
					starFull.draw(gl);
					gl.glPopMatrix();
				} else {
					gl.glPushMatrix();
					gl.glTranslatef(-starFull.getWidth() / 2, -starFull.getHeight() / 2, 0);
					starEmpty.draw(gl);
					gl.glPopMatrix();
				}
				gl.glTranslatef(+starFull.getWidth(), 0, 0);
			}
			gl.glPopMatrix();
			if (_isNew) {
				gl.glPushMatrix();
				gl.glTranslatef(-Scale.getMin(50), -Scale.getMin(14), 0);
				wordStage.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(28), -Scale.getMin(3), 0);
				// stageNum is shared by all tiles, so its number is set right before each draw.
				stageNum.setNumber(_stage + 1);
				gl.glTranslatef(-stageNum.getWidth() / 2, -stageNum.getHeight() / 2, 0);
				stageNum.draw(gl);
				gl.glPopMatrix();
			} else {
				gl.glPushMatrix();
				gl.glTranslatef(-Scale.getMin(50), -Scale.getMin(3), 0);
				wordStage.draw(gl);
				gl.glTranslatef(0, -Scale.getMin(25), 0);
				wordTime.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(28), Scale.getMin(8), 0);
				stageNum.setNumber(_stage + 1);
				gl.glTranslatef(-stageNum.getWidth() / 2, -stageNum.getHeight() / 2, 0);
				stageNum.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(-Scale.getMin(5), -Scale.getMin(27), 0);
				_tpNum.draw(gl);
				gl.glPopMatrix();
			}

		} else {
			// A locked tile shows only the lock frame and pops its own inner matrix here.
			stageLock.draw(gl);
			gl.glPopMatrix();
		}
		gl.glPopMatrix();
	}

	public void focus(boolean isFocus) {
		_isFocused = isFocus;
	}
}
