/*
 * Shows the end-of-run result screen. showResult works out this run's result, bonus and score for
 * Param.gameMode, adds them to Param.coin and starts a timeline in _showTime; update advances that
 * timeline each frame and draw follows it. The timeline fades a white overlay out and runs
 * saveData once, which saves best results, stars, stage unlock and coin. It then fades the panel
 * in, counts score and then bonus into the total, and plays a star popup if a new star was earned.
 * touch and focus can shorten the waits, and they only act on the retry, menu and next buttons
 * once counting has ended and no popup is pending.
 */
package com.gx.runningboy.maingame.panel;

import android.view.MotionEvent;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.BitmapTiles;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.game.spirit.GLText;
import com.gx.game.spirit.GLTime;
import com.gx.game.util.AlignType;
import com.gx.runningboy.EventT;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.GameResourse;
import com.gx.runningboy.HandlerID;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.data.CarrerData;
import com.gx.runningboy.data.ScoreData;
import com.gx.runningboy.data.TaskData;
import com.gx.runningboy.maingame.TaskJudge;
import com.gx.runningboy.resource.pic.BgRes;
import com.gx.runningboy.scene.MainGame;
import com.gx.runningboy.scene.SceneMng;

import javax.microedition.khronos.opengles.GL10;

public class ResultPanel {
	/**
	 * Length in ms of the white-overlay phase of _showTime; before it, draw shows only the overlay
	 * and update does no counting.
	 */
	private static final int SPE_TIME = 1200;

	private static final int RETRY = 0;
	private static final int MENU = 1;
	private static final int NEXT = 2;

	private ObjList _objList;
	private TimeScorePlacePanel _tsp;

	private GLTime _time;

	private Bitmap _bg;
	private Bitmap[] _bg2List;
	private Bitmap _coin;
	private Bitmap _lStar;
	private Bitmap _starLight;
	private Bitmap _bigStar;
	private BitmapTiles _place;
	private BitmapTiles _score;
	private BitmapTiles _stage;
	private BitmapTiles _bonus;
	private BitmapTiles _total;

	private GLButton _retry;
	private GLButton _menu;
	private GLButton _next;
	private GLButton[] _btnList;

	private int _timeNum;
	/**
	 * Holds the place in modes 0–2 and the distance in mode 3; saveData keeps the lower value in
	 * modes 0 and 1 but the higher one in modes 2 and 3.
	 */
	private int _resultNum;
	/**
	 * Focused column for keys: 0 is menu, 1 is retry and 2 is next, matching the buttons' x
	 * positions of 190, 397 and 605.
	 */
	private int _colID;
	private int _colMax;
	private int _oldcolID;

	private boolean _isShow;
	/**
	 * Elapsed ms since showResult; it stays still while the counters run, because update returns
	 * before adding to it.
	 */
	private int _showTime;
	private boolean _countFlag;

	private boolean[] _lightStar;
	/**
	 * True when no star popup is pending; taskGetJudge clears it for a newly lit star, and update
	 * sets it again once the popup has faded out.
	 */
	private boolean _starFlag;

	/**
	 * Fade factor shared by all phases: the overlay fade-out, the panel fade-in and the star
	 * popup.
	 */
	private float _alpha;

	private int _showScore;
	private int _showTotal;
	private int _showBonus;

	private GLText _whiteBg;

	private boolean _objResetFlag;

	/**
	 * Ensures saveData runs only once per showResult.
	 */
	private boolean _saveFlag;

	public ResultPanel(GLTextures textures, ObjList objList, TimeScorePlacePanel tsp) {
		_objList = objList;
		_tsp = tsp;

		_bg = new Bitmap(textures, GLTextures.RESULT_BG, ScaleType.KeepRatio);
		_bg2List = new Bitmap[] { new Bitmap(textures, GLTextures.RESULT_BG_NORMAL, ScaleType.KeepRatio),
				new Bitmap(textures, GLTextures.RESULT_BG_REGULAR, ScaleType.KeepRatio),
				new Bitmap(textures, GLTextures.RESULT_BG_RELAY, ScaleType.KeepRatio),
				new Bitmap(textures, GLTextures.RESULT_BG_TIMING, ScaleType.KeepRatio),
				new Bitmap(textures, GLTextures.RESULT_BG_CHASE, ScaleType.KeepRatio) };
		_coin = new Bitmap(textures, GLTextures.COIN, ScaleType.KeepRatio);
		_lStar = new Bitmap(textures, GLTextures.OBJ_LIGHT_STAR, ScaleType.KeepRatio);
		_starLight = new Bitmap(textures, GLTextures.RESULT_STAR_BG, ScaleType.KeepRatio);
		_bigStar = new Bitmap(textures, GLTextures.RESULT_BIG_STAR, ScaleType.KeepRatio);
		_place = new BitmapTiles(textures, GLTextures.PLACE_NUMLIST, 10);
		_score = new BitmapTiles(textures, GLTextures.SCORE_NUMLIST, 10);
		_stage = new BitmapTiles(textures, GLTextures.SCORE_NUMLIST, 10);
		_bonus = new BitmapTiles(textures, GLTextures.SCORE_NUMLIST, 10);
		_total = new BitmapTiles(textures, GLTextures.SCORE_NUMLIST, 10);

		GLButton btn = new GLButton(textures, GLTextures.BUTTON_RETRY_UP, GLTextures.BUTTON_RETRY_DOWN,
				ScaleType.KeepRatio, AlignType.CENTER, 397f, 105f);
		btn.setFocusImg(new Bitmap(textures, 546, ScaleType.KeepRatio));
		_retry = btn;
		btn = new GLButton(textures, GLTextures.BUTTON_MENU_UP, GLTextures.BUTTON_MENU_DOWN,
				ScaleType.KeepRatio, AlignType.CENTER, 190f, 105f);
		btn.setFocusImg(new Bitmap(textures, 548, ScaleType.KeepRatio));
		_menu = btn;
		btn = new GLButton(textures, GLTextures.BUTTON_NEXT_UP, GLTextures.BUTTON_NEXT_DOWN,
				ScaleType.KeepRatio, AlignType.CENTER, 605f, 105f);
		btn.setFocusImg(new Bitmap(textures, 547, ScaleType.KeepRatio));
		_next = btn;
		// The order must match RETRY, MENU and NEXT.
		_btnList = new GLButton[] { _retry, _menu, _next };

		_time = new GLTime(textures, GLTextures.SCORE_NUMLIST, GLTextures.TIME_SEPARATE2, GLTextures.TIME_SEPARATE1);
		_time.setMSecDigits(1);
		_time.setAlign(AlignType.Left);
		_lightStar = new boolean[3];

		_whiteBg = BgRes.getWhiteBg();

	}

	public void reset() {
		_isShow = false;
	}

	/**
	 * The full total is added to Param.coin at once; _showTotal starts at 0 only so that update
	 * can animate the count.
	 */
	public void showResult() {
		int bonus = 0;

		_colID = 0;
		_menu.focusReset();
		_retry.focusReset();
		_next.focusReset();
		_menu.focus();

		switch (Param.gameMode) {
		case 0:
			_resultNum = _tsp.getPlace();
			_place.setNumber(_resultNum);
			// Integer division truncates, e.g. 83456 becomes 834.
			_timeNum = MainGame.getGameTime() / 100;
			_stage.setNumber(Param.stage + 1);
			bonus = ScoreData.getPlaceBonus(_resultNum);
			break;
		case 1:
			_resultNum = _tsp.getPlace();
			_place.setNumber(_resultNum);
			_timeNum = MainGame.getGameTime() / 100;
			bonus = ScoreData.getRegularBonus(_resultNum);
			break;
		case 2:
			_resultNum = _tsp.getPlace();
			_stage.setNumber(_resultNum);
			bonus = ScoreData.getRelayBonus(_resultNum);
			break;
		case 3:
			_resultNum = MainGame.getDistance();
			_stage.setNumber(_resultNum);
			bonus = ScoreData.getTimingBonus(_resultNum);
			break;
		case 4:
			_timeNum = MainGame.getGameTime() / 100;
			bonus = ScoreData.getChaseBonus(_timeNum);
			break;
		}
		int score = _tsp.getScore();
		// E.g. a score of 350 plus a bonus of 200 adds 550 coins here; taskGetJudge saves the coin
		// later.
		int total = bonus + score;
		Param.coin += total;
		_score.setNumber(score);
		_bonus.setNumber(bonus);
		_showScore = score;
		_showBonus = bonus;
		_showTotal = 0;
		_total.setNumber(_showTotal);
		_time.setTime(MainGame.getGameTime());

		_countFlag = false;
		_starFlag = true;
		_objResetFlag = true;

		_objList.reset();

		// Stored now because the task checks in taskGetJudge only run later, when update calls
		// saveData.
		TaskJudge.jgList[TaskJudge.TIME] = _timeNum;
		TaskJudge.jgList[TaskJudge.RESULT] = _resultNum;
		TaskJudge.jgList[TaskJudge.SCORE] = score;

		_showTime = 0;
		_isShow = true;
		_saveFlag = true;

		GameResourse.handlerMsg(HandlerID.AD_SHOW, 0);
		focusBtn();

	}

	/**
	 * A stored 0 counts as no record. Each improved best is saved under a key built from the
	 * avatar, a letter and an index, and the clear is reported to EventT before tasks are judged.
	 */
	private void saveData() {
		if (Param.gameMode == 0) {
			// Lower place wins: a stored 3 and a new 2 saves 2, and a stored 0 always takes the
			// new value.
			if (Param.stagePlace[Param.stage] > _resultNum || Param.stagePlace[Param.stage] == 0) {
				Param.stagePlace[Param.stage] = _resultNum;
				Save.saveData(Param.avatar + "I" + Param.stage,
						_resultNum);
			}
			if (Param.stageTime[Param.stage] > _timeNum || Param.stageTime[Param.stage] == 0) {
				Param.stageTime[Param.stage] = _timeNum;
				Save.saveData(Param.avatar + "H" + Param.stage,
						_timeNum);
			}

			EventT.stageClear(Param.stage, _resultNum);

		} else {
			switch (Param.gameMode) {
			case 1:
				if (Param.raceResult[Param.gameMode] > _resultNum || Param.raceResult[Param.gameMode] == 0) {
					Param.raceResult[Param.gameMode] = _resultNum;
					Save.saveData(Param.avatar + "J" + Param.gameMode, _resultNum);
				}
				EventT.raceClear(Param.gameMode, _resultNum);
				break;
			case 2:
				// Modes 2 and 3 keep the higher result, with no special case for 0.
				if (Param.raceResult[Param.gameMode] < _resultNum) {
					Param.raceResult[Param.gameMode] = _resultNum;
					Save.saveData(Param.avatar + "J" + Param.gameMode, _resultNum);
				}
				EventT.raceClear(Param.gameMode, _resultNum);
				break;
			case 3:
				if (Param.raceResult[Param.gameMode] < _resultNum) {
					Param.raceResult[Param.gameMode] = _resultNum;
					Save.saveData(Param.avatar + "J" + Param.gameMode, _resultNum);
				}
				EventT.raceClear(Param.gameMode, _resultNum);
				break;
			case 4:
				if (Param.raceResult[Param.gameMode] > _timeNum || Param.raceResult[Param.gameMode] == 0) {
					Param.raceResult[Param.gameMode] = _timeNum;
					Save.saveData(Param.avatar + "J" + Param.gameMode, _timeNum);
				}
				EventT.raceClear(Param.gameMode, _timeNum);
				break;
			}
		}

		taskGetJudge();
	}

	/**
	 * Lights a star for each task finished in this run that was not already earned, adds it to
	 * Param.star, then saves career, stars and coin.
	 */
	private void taskGetJudge() {
		if (Param.gameMode == 0) {
			int len = TaskData.getTask(Param.stage).length;
			for (int i = 0; i < len; i++) {
				int type = TaskData.getTask(Param.stage)[i][0];
				int flag = TaskData.getTask(Param.stage)[i][1];
				if (TaskJudge.isFinish(type, flag)) {
					int p = i;
					int temp = 1;
					int data = Param.stageStar[Param.stage];

					// stageStar is a bit mask; check bit i
					while (p > 0) {
						// E.g. stageStar 5 (binary 101) with i = 1 gives data 2 and temp 2; the
						// bit is clear, so the star lights and stageStar becomes 7.
						data /= 2;
						p -= 1;
						temp *= 2;
					}
					if (data % 2 == 0) {
						_lightStar[i] = true;
						_starFlag = false;
						Param.stageStar[Param.stage] += temp;

						Param.star += 1;
						// Only a star earned on the furthest unlocked stage unlocks the next one.
						// After stagePro++ this test fails, so several new stars in one run unlock
						// just one stage.
						if (Param.stage == Param.stagePro && Param.stagePro < Param.STAGE_NUM) {
							Param.stagePro++;
							Save.saveData(Param.avatar + "E",
									Param.stagePro);
						}

					} else
						_lightStar[i] = false;
				} else
					_lightStar[i] = false;
			}
			Save.saveData(Param.avatar + "A" + Param.stage,
					Param.stageStar[Param.stage]);
			CarrerData.judgeFinishGame();
		} else {

			// The race task is picked by raceStar / 2, so raceStar 0 or 1 picks task 0, and 2 or 3
			// picks task 1.
			int type = TaskData.getRaceTask(Param.gameMode, Param.raceStar[Param.gameMode] / 2)[0];
			int flag = TaskData.getRaceTask(Param.gameMode, Param.raceStar[Param.gameMode] / 2)[1];

			if (TaskJudge.isFinish(type, flag)) {
				Param.raceStar[Param.gameMode] += 1;
				Param.star += 1;
				_lightStar[0] = true;
				_starFlag = false;
				// The saved value rounds the new count up to an even number: a count of 1 is saved
				// as 2, and 3 as 4.
				Save.saveData(Param.avatar + "K" + Param.gameMode,
						(Param.raceStar[Param.gameMode] + 1) / 2 * 2);
			} else {
				_lightStar[0] = false;
			}
		}

		Save.careerSave();
		Save.saveData("D", Param.star);

		Save.saveData("C", Param.coin);
	}

	/**
	 * Only events whose masked action is ACTION_POINTER_DOWN count, and keycode picks the action;
	 * returns true only when such an event is handled while the buttons are live.
	 */
	public boolean focus(CustomMotionEvent ev, int keycode) {
		if (_isShow) {
			// Like touches, keys reach the buttons only once counting is done and any star popup has
			// closed, so the save in update has run.
			if (!_countFlag || !_starFlag)
				return false;
			if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {

				// Column 2 (next) can be reached only in a stage (mode 0) with the next stage unlocked,
				// as it is drawn; otherwise focus wraps between 0 and 1.
				if (Param.gameMode == 0 && Param.stagePro > Param.stage)
					_colMax = 2;
				else
					_colMax = 1;

				// Keycodes 0–1 step focus one column left and 2–3 one right, wrapping between 0
				// and _colMax; e.g. with _colMax 1, stepping left from 0 gives 1. Keycode 4
				// activates the focused column.
				switch (keycode) {
				case 0:
				case 1:
					_oldcolID = _colID;
					if (_colID == 0)
						_colID = _colMax;
					else
						_colID--;
					focusBtn();
					break;
				case 2:
				case 3:
					_oldcolID = _colID;
					if (_colID == _colMax)
						_colID = 0;
					else
						_colID++;
					focusBtn();
					break;
				case 4:
					// column order is menu, retry, next
					switch (_colID) {
					case 0:
						SceneMng.tranScene(3);
						break;
					case 1:
						MainGame.retry();
						break;
					case 2:
						if (Param.gameMode == 0) {
							// Stage indices 14, 29, 44 and 59 end a group of 15, so next returns
							// to scene 3 with bigStageResetFlag set.
							if (Param.stage % 15 == 14) {
								Param.bigStageResetFlag = true;
								SceneMng.tranScene(3);
							} else if (Param.stagePro > Param.stage) {
								// Moving on requires a stage below 59 and, from stage index 4 on,
								// payForItem(0) returning true; otherwise nothing happens.
								if (Param.stage < 59 && (Param.stage < 4 || (GameResourse.getActvt().payForItem(0)))) {
									Param.stage++;
									SceneMng.tranScene(4);
								}
							}
						}
						break;
					}
					break;
				default:
					break;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Always returns false. The overlay reaches 0 at 500 ms, so saveData has already run before
	 * the first skip below can fire.
	 */
	public boolean touch(CustomMotionEvent ev) {
		if (_isShow) {
			// A tap between 500 and 1200 ms jumps to the last 5 ms of the overlay; a tap between
			// 1500 and 3000 ms skips the wait before counting.
			if (_showTime < SPE_TIME && _showTime > 500) {
				if (ev.getActionIndex() == 0)
					_showTime = SPE_TIME - 5;
				return false;
			}

			if (_showTime > 1500 && _showTime < 3000) {

				if (ev.getActionIndex() == 0) {
					_showTime = 3000;
				}
				return false;
			}

			if (!_countFlag || !_starFlag)
				return false;
			int len = _btnList.length;
			int i;
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				for (i = 0; i < len; i++) {
					if (_btnList[i].contains(ev.getX(0), ev.getY(0)))
						_btnList[i].press();
				}
				break;
			case MotionEvent.ACTION_UP:
				for (i = 0; i < len; i++) {
					// A button acts only if it was pressed on the down and pointer 0 is still over
					// it on the up.
					if (_btnList[i].isPressed() && _btnList[i].contains(ev.getX(0), ev.getY(0))) {
						switch (i) {
						case RETRY:
							MainGame.retry();
							break;
						case MENU:
							SceneMng.tranScene(3);
							break;
						case NEXT:
							if (Param.gameMode == 0) {
								if (Param.stage % 15 == 14) {
									Param.bigStageResetFlag = true;
									SceneMng.tranScene(3);
								} else if (Param.stagePro > Param.stage) {
									if (Param.stage < 59 && (Param.stage < 4 || (GameResourse.getActvt().payForItem(0)))) {
										Param.stage++;
										SceneMng.tranScene(4);
									}
								}
							}
							break;
						}

					}
					// Every button is released on each up, so dragging off a button cancels it.
					_btnList[i].release();

				}
				break;
			default:
				break;
			}

		}
		return false;
	}

	public void draw(GL10 gl) {
		if (!_isShow)
			return;

		// Only the overlay is drawn here; its color fades with _alpha from 1 at 0 ms to 0 at 500
		// ms.
		if (_showTime < SPE_TIME) {
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			_whiteBg.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			return;
		}
		if (!_countFlag)
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		gl.glPushMatrix();
		// Centers _bg on the design point (400, 255); the offsets after this are relative to its
		// corner and scaled with Scale.getMin.
		gl.glTranslatef(Scale.getX(400f) - _bg.getWidth() / 2f, Scale.getY(255f) - _bg.getHeight() / 2f, 0);

		gl.glPushMatrix();

		_bg.draw(gl);
		gl.glTranslatef(Scale.getMin(96f), Scale.getMin(211f), 0);
		_bg2List[Param.gameMode].draw(gl);

		gl.glPopMatrix();

		// 顺位
		if (Param.gameMode <= 1) {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(153f), Scale.getMin(265f), 0);
			gl.glTranslatef(-_place.getWidth() / 2f, -_place.getHeight() / 2f, 0);
			_place.draw(gl);
			gl.glPopMatrix();
		}

		// 时间和分数
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(325f), Scale.getMin(298f), 0);

		if (Param.gameMode == 0) {
			gl.glPushMatrix();
			gl.glScalef(.7f, .7f, 0);
			_stage.draw(gl);
			gl.glPopMatrix();
		}
		// Moves to the second column, which shows _time in modes 0, 1 and 4, and the result held
		// in _stage in modes 2 and 3.
		gl.glTranslatef(Scale.getMin(195f), 0, 0);

		gl.glPushMatrix();
		gl.glScalef(.7f, .7f, 0);
		switch (Param.gameMode) {
		case 0:

			_time.draw(gl);
			break;
		case 1:

			_time.draw(gl);
			break;
		case 2:
			_stage.draw(gl);
			break;
		case 3:
			_stage.draw(gl);
			break;
		case 4:

			_time.draw(gl);
			break;
		}

		gl.glPopMatrix();

		gl.glTranslatef(0, -Scale.getMin(30f), 0);
		gl.glPushMatrix();
		gl.glScalef(.7f, .7f, 0);
		_score.draw(gl);
		gl.glPopMatrix();

		int tempX;

		// The bonus sits 195 left of the score column in modes 0 and 1, and 247 left in the
		// others.
		switch (Param.gameMode) {
		case 0:
		case 1:
			tempX = 195;
			break;

		default:
			tempX = 247;
			break;
		}
		gl.glTranslatef(-Scale.getMin(tempX), 0, 0);
		gl.glPushMatrix();
		gl.glScalef(.7f, .7f, 0);
		_bonus.draw(gl);
		gl.glPopMatrix();

		gl.glTranslatef(0, -Scale.getMin(55f), 0);

		_coin.draw(gl);
		gl.glTranslatef(_coin.getWidth(), Scale.getMin(2f), 0);
		_total.draw(gl);

		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(125f), Scale.getMin(90f), 0);
		_objList.draw(gl);
		gl.glPopMatrix();

		gl.glPopMatrix();

		// The star popup draws a dimming layer, a light that turns once per 20000 of
		// Game.getGameTime, the big star and the lit small stars.
		if (!_starFlag && _showTime > 3500) {

			gl.glColor4f(0, 0, 0, 0.8f * _alpha);
			_whiteBg.draw(gl);

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(400f), Scale.getY(255f), 0);
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			// E.g. a game time of 25000 leaves 5000, which gives 90 degrees.
			float angle = ((Game.getGameTime() % 20000) * 360 / 20000f);

			gl.glPushMatrix();
			gl.glRotatef(angle, 0, 0, 1);
			gl.glTranslatef(-_starLight.getWidth() / 2f, -_starLight.getHeight() / 2f, 0);
			_starLight.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			if (_showTime < 5500) {
				// While growing, the star turns from -180 degrees at alpha 0 to 0 degrees at alpha
				// 1 as it scales up.
				gl.glRotatef(_alpha * 180 - 180, 0, 0, -1);
				gl.glScalef(_alpha, _alpha, 1f);
			}
			gl.glTranslatef(-_bigStar.getWidth() / 2f, -_bigStar.getHeight() / 2f, 0);
			_bigStar.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(Scale.getMin(123f) - _bg.getWidth() / 2f, Scale.getMin(89f) - _bg.getHeight() / 2f, 0);

			if (Param.gameMode == 0) {
				for (int i = 0; i < 3; i++) {

					gl.glPushMatrix();
					// Stage stars sit at offsets 70, 35 and 0; the single race star uses 35.
					gl.glTranslatef(0, Scale.getMin(70 - i * 35), 0);
					if (_lightStar[i]) {
						gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
						_lStar.draw(gl);
					}
					gl.glPopMatrix();
				}
			} else {

				gl.glPushMatrix();
				gl.glTranslatef(0, Scale.getMin(35f), 0);
				if (_lightStar[0]) {
					gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
					_lStar.draw(gl);
				}
				gl.glPopMatrix();

			}

			gl.glPopMatrix();

		}

		// The same condition gates touch and focus. Next is drawn only in mode 0 when the
		// following stage is unlocked.
		if (_starFlag && _countFlag) {
			_retry.draw(gl);
			_menu.draw(gl);

			if (Param.gameMode == 0 && Param.stagePro > Param.stage) {

				_next.draw(gl);
			}
		}

		gl.glColor4f(1, 1, 1, 1);
	}

	private void showRecommend() {
		GameResourse.handlerMsg(HandlerID.SHOW_RECOMMEND, 0);
	}

	/**
	 * Each call advances one frame: the overlay fade and saveData, then the panel fade-in until
	 * 3000 ms, then counting one step per call, then the optional star popup.
	 */
	public void update() {
		if (!_isShow)
			return;
		if (_showTime < SPE_TIME) {
			_showTime += Game.getLastSpanTime();
			// E.g. 250 ms gives 0.5.
			_alpha = (500 - _showTime) / 500f;
			if (_alpha < 0)
				_alpha = 0;
			// saveData runs in the first frame at or past 500 ms.
			if (_alpha == 0 && _saveFlag) {
				_saveFlag = false;
				saveData();

			}

			return;
		}
		// The panel fades in over 200 ms after SPE_TIME; e.g. 1300 ms gives 0.5.
		_alpha = (_showTime - SPE_TIME) / 200f;
		if (_alpha > 1)
			_alpha = 1;

		if (_showTime < 3000) {
			_showTime += Game.getLastSpanTime();

			return;
		}
		if (_showScore > 0) {
			// Each frame moves a fifth of what remains, at least 10 and never more than what
			// remains. E.g. 123 goes 99, 80, 64, 52, 42, 32, 22, 12, 2, 0.
			int offset = (_showScore / 5);
			if (offset < 10) {
				offset = 10;
				if (offset > _showScore) {
					offset = _showScore;
				}
			}
			_showScore -= offset;
			_showTotal += offset;
			_score.setNumber(_showScore);
			_total.setNumber(_showTotal);
			return;
		}
		if (_showBonus > 0) {
			int offset = (_showBonus / 5);
			if (offset < 10) {
				offset = 10;
				if (offset > _showBonus) {
					offset = _showBonus;
				}
			}
			_showBonus -= offset;
			_showTotal += offset;
			_bonus.setNumber(_showBonus);
			_total.setNumber(_showTotal);
			return;
		}
		// With no new star, the recommend message is sent as soon as counting ends; otherwise it
		// waits until the popup has closed.
		if (!_countFlag) {
			_countFlag = true;
			if (_starFlag)
				showRecommend();
		}

		_showTime += Game.getLastSpanTime();
		// Popup alpha rises from 0 at 3500 ms to 1 at 4200 ms, holds until 5500 ms, then falls to
		// 0 at 6200 ms. At that point _starFlag turns true and the buttons return.
		if (_showTime > 3500 && !_starFlag) {
			if (_showTime < 5500) {
				_alpha = (_showTime - 3500) / 700f;
				if (_alpha > 1)
					_alpha = 1;
			} else {
				if (_objResetFlag) {
					_objList.reset();
					_objResetFlag = false;
				}
				_alpha = (6200 - _showTime) / 700f;
				if (_alpha < 0) {
					_alpha = 0;
					_starFlag = true;
					showRecommend();
				}
			}
		}
	}

	/**
	 * Unfocuses the button of _oldcolID and focuses the button of _colID, mapping column 0 to
	 * _btnList[1] (menu) and column 1 to _btnList[0] (retry).
	 */
	public void focusBtn() {
		switch (_oldcolID) {
		case 0:
			_btnList[1].focusReset();
			break;
		case 1:
			_btnList[0].focusReset();

			break;
		case 2:
			_btnList[2].focusReset();

			break;
		}

		switch (_colID) {
		case 0:
			_btnList[1].focus();
			break;
		case 1:
			_btnList[0].focus();
			break;
		case 2:
			_btnList[2].focus();
			break;
		}

	}
}
