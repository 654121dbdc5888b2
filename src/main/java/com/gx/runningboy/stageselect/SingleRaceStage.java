/*
 * Shows one race-mode entry on the stage-select screen as a panel with a mode logo, a title and,
 * depending on a lock flag, either the season's unlock requirement or the player's best result and
 * star count. Static init loads the images and the shared label once, and it must run before any
 * constructor because the constructor sizes its touch rectangle from the panel image. The
 * constructor builds the text objects; reset rewrites the score and star lines from Param; draw
 * renders everything relative to the panel's centre. The press, release, focus, setLock and
 * setScale methods only set the flags and scale that draw reads.
 */
package com.gx.runningboy.stageselect;

import android.graphics.Color;
import android.graphics.RectF;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;

import javax.microedition.khronos.opengles.GL10;

public class SingleRaceStage {
	private GLText _resultWord;
	private GLText _scoreNum;
	private GLText _starNum;
	private GLText _unlockWord;

	private float _x;
	private float _y;
	private float _scale;
	private int _season;
	private boolean _isPressed;
	private boolean _isFocused;
	private boolean _isLock;

	/**
	 * These images are static and shared by every instance, and they stay null until init is
	 * called.
	 */
	private static Bitmap star;
	private static Bitmap panel;
	private static Bitmap panelFocus;
	private static Bitmap time_logo;
	private static Bitmap relay_logo;
	private static Bitmap chase_logo;
	private static Bitmap regular_logo;
	private static Bitmap time_word;
	private static Bitmap relay_word;
	private static Bitmap chase_word;
	private static Bitmap regular_word;
	private static Bitmap lock_logo;
	private static Bitmap[] logo;
	private static Bitmap[] title;
	private RectF _rect;
	private static GLText wordGet;

	/**
	 * The season must be 0 to 3 because draw indexes logo and title by it. Any other value leaves
	 * the text empty here and fails later in draw.
	 */
	public SingleRaceStage(int season, int x, int y) {
		_x = Scale.getX(x);
		_y = Scale.getY(y);
		// The touch rectangle is fixed here at the panel's unscaled size around the centre, so
		// later calls to setScale do not change what contains accepts.
		_rect = new RectF(_x - panel.getWidth() / 2, _y - panel.getHeight() / 2, _x + panel.getWidth() / 2, _y + panel.getHeight() / 2);
		_season = season;
		_resultWord = new GLText(130, 25, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(0xff555555).setFontSize(20);
		_scoreNum = new GLText(130, 25, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(Color.rgb(50, 0, 0)).setFontSize(24).setBold(true)
				.setLineSpace(-4);
		_starNum = new GLText(130, 30, ScaleType.KeepRatio).setFont("spopa.ttf").setFontColor(Color.rgb(50, 0, 0)).setFontSize(24).setLineSpace(-4);

		_unlockWord = new GLText(130, 100, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(Color.rgb(50, 0, 0)).setAligh(AlignType.CENTER);
		// _unlockWord is built as three runs in order: a small bold first line, a larger
		// season-coloured and shadowed name line, then a plain smaller closing word.
		_unlockWord.setBold(true).setFontSize(22).addText("完成\n");
		_unlockWord.setFontSize(28);
		switch (season) {
		case 0:
			_unlockWord.setShadowLayer(3, 0, 0, 0xff000000).setFontColor(0xff00ff00).addText("\"春天\"\n");
			_resultWord.addText("最佳名次:");
			_scoreNum.addText("2nd");
			_starNum.addText("8");
			break;
		case 1:
			_unlockWord.setShadowLayer(3, 0, 0, 0xffffffff).setFontColor(Color.rgb(254, 84, 87)).addText("\"夏天\"\n");
			_resultWord.addText("最佳接棒次数:");
			_scoreNum.addText("接棒 5 次");
			_starNum.addText("3");
			break;
		case 2:
			_unlockWord.setShadowLayer(3, 0, 0, Color.rgb(87, 41, 5)).setFontColor(Color.rgb(250, 198, 0)).addText("\"秋天\"\n");
			_resultWord.addText("最远距离:");
			_scoreNum.addText("1253米");
			_starNum.addText("15");
			break;
		case 3:
			_unlockWord.setShadowLayer(3, 0, 0, 0xffffffff).setFontColor(Color.rgb(50, 160, 217)).addText("\"冬天\"\n");
			_resultWord.addText("最佳时间:");
			_scoreNum.addText("142.6秒");
			_starNum.addText("27");
			break;
		default:
			break;
		}
		// The style is reset before the last run, so the season's colour and shadow apply only to
		// the name line.
		_unlockWord.setBold(false).setFontSize(20).setFontColor(Color.rgb(50, 0, 0)).setShadow(false).setLineSpace(2).addText("解锁");
	}

	/**
	 * reset reads the season's slot at index season + 1 in Param.raceResult and Param.raceStar.
	 * _resultWord keeps the label set in the constructor.
	 */
	public void reset() {
		_scoreNum.resetText();
		_starNum.resetText();
		String place;
		switch (_season) {
		case 0:
			// A best place of 0 shows "无" and 1 to 3 get their English suffixes. Every higher
			// value gets "th", for example 4 becomes "4th".
			switch (Param.raceResult[1]) {
			case 0:
				place = "无";
				break;
			case 1:
				place = "1st";
				break;
			case 2:
				place = "2nd";
				break;
			case 3:
				place = "3rd";
				break;
			default:
				place = Param.raceResult[1] + "th";
			}
			_scoreNum.addText(place);
			// The stored star value is halved with integer division, so 7 shows as "3".
			_starNum.addText("" + Param.raceStar[1] / 2);
			break;
		case 1:
			_scoreNum.addText(Param.raceResult[2] + " 次接棒");
			_starNum.addText("" + Param.raceStar[2] / 2);
			break;
		case 2:
			_scoreNum.addText(Param.raceResult[3] + "米");
			_starNum.addText("" + Param.raceStar[3] / 2);
			break;
		case 3:
			int temp = Param.raceResult[4];
			// The time is stored in tenths of a second, so 1426 gives 1426 / 10 = 142 and 1426 %
			// 10 = 6, which shows as "142.6秒".
			_scoreNum.addText(temp / 10 + "." + temp % 10 + "秒");
			_starNum.addText("" + Param.raceStar[4] / 2);
			break;
		default:
			break;
		}
	}

	/**
	 * The order of logo and title defines the season mapping: 0 regular, 1 relay, 2 time, 3 chase.
	 */
	public static void init(GLTextures gltex) {
		panel = new Bitmap(gltex, GLTextures.STAGE_RACE_PANEL, ScaleType.KeepRatio);
		panelFocus = new Bitmap(gltex, 552, ScaleType.KeepRatio);
		time_logo = new Bitmap(gltex, GLTextures.STAGE_RACE_TIME_LOGO, ScaleType.KeepRatio);
		time_word = new Bitmap(gltex, GLTextures.STAGE_RACE_TIME_WORD, ScaleType.KeepRatio);
		relay_logo = new Bitmap(gltex, GLTextures.STAGE_RACE_RELAY_LOGO, ScaleType.KeepRatio);
		relay_word = new Bitmap(gltex, GLTextures.STAGE_RACE_RELAY_WORD, ScaleType.KeepRatio);
		chase_logo = new Bitmap(gltex, GLTextures.STAGE_RACE_CHASE_LOGO, ScaleType.KeepRatio);
		chase_word = new Bitmap(gltex, GLTextures.STAGE_RACE_CHASE_WORD, ScaleType.KeepRatio);
		regular_logo = new Bitmap(gltex, GLTextures.STAGE_RACE_REGULAR_LOGO, ScaleType.KeepRatio);
		regular_word = new Bitmap(gltex, GLTextures.STAGE_RACE_REGULAR_WORD, ScaleType.KeepRatio);

		lock_logo = new Bitmap(gltex, GLTextures.STAGE_RACE_LOCK, ScaleType.KeepRatio);
		logo = new Bitmap[] { regular_logo, relay_logo, time_logo, chase_logo };
		title = new Bitmap[] { regular_word, relay_word, time_word, chase_word };

		wordGet = new GLText(130, 25, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(0xff555555).setFontSize(20).addText("取得:");
		star = new Bitmap(gltex, GLTextures.STAR_FULL);
	}

	/**
	 * A locked panel ignores presses, so isPressed stays false for it.
	 */
	public void press() {
		if (!_isLock) {
			_isPressed = true;
		}
	}

	public void release() {
		_isPressed = false;
	}

	public void focus(boolean isFocus) {
		_isFocused = isFocus;
	}

	public boolean isPressed() {
		return _isPressed;
	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	public void setScale(float scale) {
		_scale = scale;
	}

	public void setLock(boolean isLock) {
		_isLock = isLock;
	}

	/**
	 * The panel is drawn centred on (_x, _y) and scaled about that point. Every child offset below
	 * is measured from the panel's corner in Scale.getMin units.
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		gl.glScalef(_scale, _scale, 0);
		gl.glTranslatef(-panel.getWidth() / 2, -panel.getHeight() / 2, 0);
		// The half alpha applies only to the panel background. The colour is restored to opaque
		// before the logo and text are drawn.
		if (_isPressed) {
			gl.glColor4f(1, 1, 1, 0.5f);
		}
		if (_isFocused) {
			panelFocus.draw(gl);
		} else {
			panel.draw(gl);
		}
		gl.glColor4f(1, 1, 1, 1);

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(85) - logo[_season].getWidth() / 2, Scale.getMin(260) - logo[_season].getHeight() / 2, 0);
		// When locked, the logo is drawn dimmed and translucent, and the lock image is drawn on
		// top at the same origin.
		if (_isLock) {
			gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
			logo[_season].draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			lock_logo.draw(gl);
		} else {
			logo[_season].draw(gl);
		}
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(85) - title[_season].getWidth() / 2, Scale.getMin(175) - title[_season].getHeight() / 2, 0);
		title[_season].draw(gl);
		gl.glPopMatrix();

		// A locked panel shows the unlock requirement in place of the best result and the star
		// row.
		if (_isLock) {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(85) - _unlockWord.getWidth() / 2, Scale.getMin(70) - _unlockWord.getHeight() / 2, 0);
			_unlockWord.draw(gl);
			gl.glPopMatrix();
		} else {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(85) - _resultWord.getWidth() / 2, Scale.getMin(70) - _resultWord.getHeight() / 2, 0);
			_resultWord.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(86) - _scoreNum.getWidth() / 2, Scale.getMin(40) - _scoreNum.getHeight() / 2, 0);
			_scoreNum.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(20), Scale.getMin(80), 0);
			star.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(70), Scale.getMin(83), 0);
			_starNum.draw(gl);
			gl.glPopMatrix();
		}
		gl.glPopMatrix();
	}
}
