/*
 * Runs one race. reset sets speeds, the goal and the counters from Param. touch and focus turn
 * input into dash, jump, rush or pause. updata advances the race through run on each active frame,
 * and draw renders the world relative to the master's position. The flags, game time and distance
 * are static so panels and other scenes can query or resume the race. Nothing moves until resume
 * sets _started, and after end sets _over, input goes only to the result panel.
 */
package com.gx.runningboy.scene;

import android.view.MotionEvent;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.PieceBitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.Param;
import com.gx.runningboy.data.CarrerData;
import com.gx.runningboy.data.RelayData;
import com.gx.runningboy.maingame.panel.ObjList;
import com.gx.runningboy.maingame.panel.ObjPanel;
import com.gx.runningboy.maingame.panel.PausePanel;
import com.gx.runningboy.maingame.panel.ProgressLine;
import com.gx.runningboy.maingame.panel.ResultPanel;
import com.gx.runningboy.maingame.panel.TimeScorePlacePanel;
import com.gx.runningboy.maingame.player.Player;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 比赛场景(4)。模式：0 关卡、1 常规赛、2 接力赛、3 计时赛、4 追逐赛。
 * 开始时停在任务面板后，resume 后开跑；点屏幕或确定键冲刺。
 */
public class MainGame extends Scene {
	/** 每米的像素(设计坐标) */
	private static final int PX_PER_M = 20;
	/**
	 * Design-space x where the master is always drawn; screenX places the other runners and the
	 * finish line relative to it.
	 */
	private static final int MASTER_X = 200;
	private static final int GROUND_Y = 40;
	private static final int REGULAR_DISTANCE = 800;
	/**
	 * Length of timing mode (3) in milliseconds. showTime counts down from it and run ends the
	 * race once _gameTime reaches it.
	 */
	private static final int TIMING_TIME = 60000;
	/** 主角的基础速度(米/秒)，每级装备加 0.5 */
	private static final float BASE_SPEED = 10;
	/** 追逐赛对手在前方的间隔(米) */
	private static final int CHASE_GAP = 300;
	/** 分数：米数加上每次加速、跳、冲刺、涡轮、超过对手的分 */
	private static final int DASH_SCORE = 10, JUMP_SCORE = 10, RUSH_SCORE = 20, TURBO_SCORE = 50, PASS_SCORE = 10;
	/** 上划超过这么多像素(设计坐标)为跳 */
	private static final int SWIPE = 40;

	/** 按赛季：春、夏、秋、冬 */
	private static final int[] SKY = { GLTextures.SPRING_SKY, GLTextures.SUMMER_SKY, GLTextures.AUTUMN_SKY,
			GLTextures.WINTER_SKY };
	private static final int[] ROAD = { GLTextures.SPRING_ROAD_MID1, GLTextures.SUMMER_ROAD_MID1,
			GLTextures.AUTUMN_ROAD_MID1, GLTextures.WINTER_ROAD_MID1 };

	/**
	 * Static so that resume, isPaused and the getters work without a reference to this instance;
	 * reset clears them every time the scene is entered.
	 */
	private static boolean _paused, _started, _over;
	private static int _gameTime;
	private static int _distance;

	private Bitmap[] _sky, _road;
	private Bitmap _finish;
	private GLButton _pauseBtn;
	private GLButton[] _rushBtn;
	private Bitmap _rushLight, _rushHint, _enBg, _turboWord, _doubleJumpWord;
	private PieceBitmap _rushCircle, _enPiece;
	private float _touchY;

	private Player _master;
	private ArrayList<Player> _npcList;
	private ObjList _objList;
	private ObjPanel _objPanel;
	private PausePanel _pausePanel;
	private ResultPanel _resultPanel;
	private ProgressLine _progress;
	private TimeScorePlacePanel _tsp;

	/** 终点(米)；接力赛为本棒终点 */
	private int _goal;
	/**
	 * _leg is the relay leg number, starting at 1. _legTime is the milliseconds spent in the
	 * current leg and goes back to 0 at each handover.
	 */
	private int _leg, _legTime;
	/**
	 * These counters feed the live score in run and the career totals in end. Each one rises only
	 * when the matching Player call reports success.
	 */
	private int _dashCount, _passCount, _jumpCount, _rushCount, _turboCount;

	public MainGame(GLTextures textures) {
		_sky = new Bitmap[4];
		_road = new Bitmap[4];
		for (int i = 0; i < 4; i++) {
			_sky[i] = new Bitmap(textures, SKY[i]);
			_road[i] = new Bitmap(textures, ROAD[i], ScaleType.KeepRatio);
		}
		_finish = new Bitmap(textures, GLTextures.FINISH_LINE, ScaleType.KeepRatio);
		_pauseBtn = new GLButton(textures, GLTextures.BUTTON_PAUSE, GLTextures.BUTTON_PAUSE, ScaleType.KeepRatio,
				720, 400);
		_rushBtn = new GLButton[2];
		_rushBtn[0] = new GLButton(textures, GLTextures.RUSH_BUTTON_BG_BOY, GLTextures.RUSH_BUTTON_BG_BOY,
				ScaleType.KeepRatio, 680, 20);
		_rushBtn[1] = new GLButton(textures, GLTextures.RUSH_BUTTON_BG_GIRL, GLTextures.RUSH_BUTTON_BG_GIRL,
				ScaleType.KeepRatio, 680, 20);
		_rushCircle = new PieceBitmap(textures, GLTextures.RUSH_BUTTON_CIRCLE, ScaleType.KeepRatio);
		_rushLight = new Bitmap(textures, GLTextures.RUSH_BUTTON_LIGHT, ScaleType.KeepRatio);
		_rushHint = new Bitmap(textures, GLTextures.RUSH_BUTTON_HINT, ScaleType.KeepRatio);
		_enBg = new Bitmap(textures, GLTextures.EN_PANEL_BG, ScaleType.KeepRatio);
		_enPiece = new PieceBitmap(textures, GLTextures.EN_PANEL_PIECE, ScaleType.KeepRatio);
		_turboWord = new Bitmap(textures, GLTextures.WORD_TURBO_MODE, ScaleType.KeepRatio);
		_doubleJumpWord = new Bitmap(textures, GLTextures.WORD_DOUBLE_JUMP, ScaleType.KeepRatio);

		// 主角男孩蓝色、女孩红色，对手用另一种颜色
		_master = new Player(textures, GLTextures.BLUE_BOY1_RUN01, GLTextures.RED_GIRL_RUN01);
		_master.setSkills(Param.skillList);
		_npcList = new ArrayList<Player>();
		_npcList.add(new Player(textures, GLTextures.RED_BOY1_RUN01, GLTextures.BLUE_BOY1_RUN01));
		_npcList.add(new Player(textures, GLTextures.RED_BOY2_RUN01, GLTextures.BLUE_BOY2_RUN01));
		_npcList.add(new Player(textures, GLTextures.RED_GIRL_RUN01, GLTextures.BLUE_GIRL_RUN01));

		_objList = new ObjList(textures);
		_objPanel = new ObjPanel(textures, _objList);
		_pausePanel = new PausePanel(textures, _objList);
		_tsp = new TimeScorePlacePanel(textures);
		_resultPanel = new ResultPanel(textures, _objList, _tsp);
		_progress = new ProgressLine(textures, _master, _npcList);
	}

	/** 关卡距离(米) */
	public static int getStageDistance(int stage) {
		// Adds 10 metres per stage; for example, stage 5 gives 350 metres.
		return 300 + stage * 10;
	}

	/** 开始(任务面板关闭)或从暂停继续 */
	public static void resume() {
		_paused = false;
		// Setting _started is what lets touch, focus and run act. The first call therefore starts
		// the race, and later calls only clear the pause.
		_started = true;
	}

	/** 暂停菜单是否打开 */
	public static boolean isPaused() {
		return _paused;
	}

	public static void retry() {
		// Re-entering scene 4 through tranScene resets the game clock and then calls reset on this
		// scene.
		SceneMng.tranScene(4);
	}

	/** 本局比赛用时(毫秒)，不含暂停 */
	public static int getGameTime() {
		return _gameTime;
	}

	/** 本局跑的米数 */
	public static int getDistance() {
		return _distance;
	}

	@Override
	public void reset() {
		_paused = _started = _over = false;
		_gameTime = _distance = 0;
		_leg = 1;
		_legTime = _dashCount = _passCount = _jumpCount = _rushCount = _turboCount = 0;

		// Sums the current avatar's four skill levels, which start at index avatar*4. For example,
		// levels 1, 2, 0 and 3 sum to 6, giving a speed of 10 + 6*0.5 = 13 m/s.
		int level = 0;
		for (int i = 0; i < 4; i++) {
			level += Param.skillList[Param.avatar * 4 + i];
		}
		_master.reset(0, BASE_SPEED + level * 0.5f);

		// 对手随关卡(比赛随进度)变快
		float npcSpeed = 9 + (Param.gameMode == 0 ? Param.stage : Param.stagePro) * 0.05f;
		for (int i = 0; i < _npcList.size(); i++) {
			if (Param.gameMode == 4) {
				// 追逐赛对手在前方，比主角慢
				_npcList.get(i).reset(CHASE_GAP * (i + 1), 4 + i * 0.5f + Param.stagePro * 0.02f);
			} else {
				_npcList.get(i).reset(0, npcSpeed + i * 0.6f);
			}
		}

		// Timing and chase modes get goal 0, which means no finish line is drawn. In relay mode
		// the goal is only the first leg's distance times 1000, rounded.
		switch (Param.gameMode) {
		case 0:
			_goal = getStageDistance(Param.stage);
			break;
		case 1:
			_goal = REGULAR_DISTANCE;
			break;
		case 2:
			_goal = Math.round(RelayData.getDistance(1) * 1000);
			break;
		default:
			_goal = 0;
			break;
		}
		_progress.reset(_goal);
		_objList.reset();
		_objPanel.reset();
		_resultPanel.reset();
		_pauseBtn.release();
		// _leg was set to 1 above, so showTime reads the first leg's time limit. Place starts at 1
		// in stage and regular modes and 0 otherwise, and the score starts at 0.
		_tsp.set(showTime(), Param.gameMode <= 1 ? 1 : 0, 0);
	}

	/**
	 * Only stage, regular and chase modes update and draw the npcs; relay and timing are run
	 * alone.
	 */
	private boolean hasNpc() {
		return Param.gameMode <= 1 || Param.gameMode == 4;
	}

	private void dash() {
		if (_master.dash()) {
			_dashCount++;
		}
	}

	private void jump() {
		if (_master.jump()) {
			_jumpCount++;
		}
	}

	private void rush() {
		if (_master.rush()) {
			_rushCount++;
		}
	}

	private void pause() {
		_paused = true;
		_pausePanel.reset();
	}

	@Override
	public void touch(CustomMotionEvent ev) {
		if (_over) {
			_resultPanel.touch(ev);
			return;
		}
		// The pause and item panels get the event first, and before resume nothing reaches the
		// race controls.
		if (_pausePanel.touch(ev) || _objPanel.touch(ev) || !_started) {
			return;
		}
		float x = ev.getX(0), y = ev.getY(0);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Records where the press began so that ACTION_UP can measure the vertical travel for
			// a jump.
			_touchY = y;
			if (_pauseBtn.contains(x, y)) {
				_pauseBtn.press();
			}
			break;
		case MotionEvent.ACTION_UP:
			// 暂停按钮、冲刺按钮，上划跳，其余点击加速
			if (_pauseBtn.isPressed()) {
				// Pause fires only if the finger lifts while still over the pressed button;
				// lifting elsewhere does nothing more.
				if (_pauseBtn.contains(x, y)) {
					pause();
				}
			} else if (_master.hasRush() && _rushBtn[0].contains(x, y)) {
				rush();
			} else if (y - _touchY > Scale.getMin(SWIPE)) {
				jump();
			} else {
				dash();
			}
			_pauseBtn.release();
			break;
		}
	}

	@Override
	public void focus(CustomMotionEvent ev, int keycode) {
		if (_over) {
			_resultPanel.focus(ev, keycode);
			return;
		}
		if (_pausePanel.focus(ev, keycode) || _objPanel.focus(ev, keycode)) {
			return;
		}
		// Keys act only on ACTION_POINTER_DOWN and only after the race has started, so each press
		// fires once. Keycodes other than 4, 0 and 3 are ignored.
		if (ev.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN || !_started) {
			return;
		}
		// 确定加速，上跳，右冲刺
		if (keycode == 4) {
			dash();
		} else if (keycode == 0) {
			jump();
		} else if (keycode == 3) {
			rush();
		}
	}

	/** 结算中不理会；任务面板时回到列表；比赛中打开/关闭暂停 */
	@Override
	public boolean backKeyDown() {
		// After the race ends, back is swallowed so the result panel stays up.
		if (_over) {
			return true;
		}
		if (!_started) {
			// Before the start the task panel is showing, so back leaves to stage select (scene
			// 3).
			SceneMng.tranScene(3);
		} else if (_paused) {
			resume();
		} else {
			pause();
		}
		return true;
	}

	@Override
	public void onPause() {
		// Leaving the app mid-race opens the pause menu, so the race continues only when the
		// player chooses.
		if (_started && !_over) {
			pause();
		}
	}

	@Override
	public void updata() {
		_objPanel.update();
		_resultPanel.update();
		// The panels animate every frame, but the clock and the runners advance only while the
		// race is started, unpaused, not over and the help panel is hidden.
		if (_started && !_paused && !_over && !HelpPanel.isShow()) {
			run(Game.getLastSpanTime());
		}
	}

	/** 比赛推进 span 毫秒 */
	private void run(int span) {
		_gameTime += span;
		_legTime += span;
		// Positions are in metres. The before and pos values bracket this frame so that passing
		// can be detected.
		float before = _master.getPositionX();
		boolean turbo = _master.isTurbo();
		_master.update(span);
		// A turbo is counted once, on the frame it switches on, not on every frame it lasts.
		if (!turbo && _master.isTurbo()) {
			_turboCount++;
		}
		float pos = _master.getPositionX();
		_distance = (int) pos;

		int ahead = 0;
		if (hasNpc()) {
			for (int i = 0; i < _npcList.size(); i++) {
				Player npc = _npcList.get(i);
				float npcBefore = npc.getPositionX();
				npc.update(span);
				// 对手到终点就停下
				if (Param.gameMode <= 1 && npc.getPositionX() >= _goal) {
					npc.stop();
				}
				// An npc that was ahead before this frame and is now level or behind counts as one
				// pass. An npc that overtakes back is not subtracted.
				if (npcBefore > before && npc.getPositionX() <= pos) {
					_passCount++;
				}
				// In stage and regular modes, an npc that has reached the goal still counts as
				// ahead after the master passes it, so a runner who finished first keeps its
				// place.
				if (npc.getPositionX() > pos || (Param.gameMode <= 1 && npc.getPositionX() >= _goal)) {
					ahead++;
				}
			}
		}

		int place = 0;
		switch (Param.gameMode) {
		case 0:
		case 1:
			// For example, two runners ahead gives third place.
			place = 1 + ahead;
			break;
		case 2:
			// When the leg's goal is passed, the next leg's distance is added to _goal, so _goal
			// holds cumulative metres and _legTime restarts.
			if (pos >= _goal) {
				// 下一棒
				_leg++;
				_legTime = 0;
				_goal += Math.round(RelayData.getDistance(_leg) * 1000);
				_progress.resetPro(_goal);
			}
			// In relay mode the place field shows the completed legs; during leg 3 it reads 2.
			place = _leg - 1;
			break;
		}
		_progress.update();
		// Score is metres plus 10 per dash, 10 per jump, 20 per rush, 50 per turbo and 10 per
		// pass. For example, 500 m with 12 dashes and 3 passes gives 500 + 120 + 30 = 650.
		_tsp.set(showTime(), place, _distance + DASH_SCORE * _dashCount + JUMP_SCORE * _jumpCount + RUSH_SCORE * _rushCount
				+ TURBO_SCORE * _turboCount + PASS_SCORE * _passCount);

		switch (Param.gameMode) {
		case 0:
		case 1:
			if (pos >= _goal) {
				end();
			}
			break;
		case 2:
			// The relay ends when the current leg's time allowance runs out, not when a distance
			// is reached.
			if (_legTime >= RelayData.getTime(_leg)) {
				end();
			}
			break;
		case 3:
			if (_gameTime >= TIMING_TIME) {
				end();
			}
			break;
		case 4:
			// 追上最后一个对手
			if (ahead == 0) {
				end();
			}
			break;
		}
	}

	/** 计时赛和接力赛显示剩余时间，其余显示用时 */
	private int showTime() {
		switch (Param.gameMode) {
		case 2:
			// Clamped at 0 so the panel never shows a negative time.
			return Math.max(0, RelayData.getTime(_leg) - _legTime);
		case 3:
			return Math.max(0, TIMING_TIME - _gameTime);
		default:
			return _gameTime;
		}
	}

	private void end() {
		_over = true;
		// The change in Param.coin across showResult is taken as this race's coin gain.
		int coin = Param.coin;
		_resultPanel.showResult();
		coin = Param.coin - coin;
		CarrerData.add(CarrerData.COIN, coin);
		CarrerData.add(CarrerData.DIS, _distance);
		CarrerData.add(CarrerData.ENERGY, _dashCount);
		CarrerData.add(CarrerData.HIT, _passCount);
		CarrerData.add(CarrerData.TIME, _gameTime / 1000);
		// A win is counted only in stage and regular modes, using the place last written to the
		// panel.
		if (Param.gameMode <= 1 && _tsp.getPlace() == 1) {
			CarrerData.add(CarrerData.PLACE, 1);
		}
		// The adds above accumulate career totals, while max keeps per-race bests.
		CarrerData.max(CarrerData.GAME_COIN, coin);
		CarrerData.max(CarrerData.GAME_DIS, _distance);
		CarrerData.judgeFinishGame();
	}

	/** 米换成相对主角的屏幕 x */
	private float screenX(float meter) {
		// For example, where getMin leaves values unchanged, an npc 5 m ahead lands 100 px to the
		// right of MASTER_X.
		return Scale.getX(MASTER_X) + Scale.getMin((meter - _master.getPositionX()) * PX_PER_M);
	}

	private void drawAt(GL10 gl, Player p) {
		float x = screenX(p.getPositionX());
		// Skips any runner that is wholly off the left edge or beyond the 800 design width.
		if (x < -p.getWidth() || x > Scale.getX(800)) {
			return;
		}
		gl.glPushMatrix();
		// Centres the sprite horizontally on its position and stands it on GROUND_Y.
		gl.glTranslatef(x - p.getWidth() / 2f, Scale.getMin(GROUND_Y), 0);
		p.draw(gl);
		gl.glPopMatrix();
	}

	private void drawPic(GL10 gl, Bitmap b, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(x), Scale.getY(y), 0);
		b.draw(gl);
		gl.glPopMatrix();
	}

	/** 能量条、冲刺按钮(圈显示冷却)、涡轮模式和二段跳的字 */
	private void drawSkills(GL10 gl) {
		if (_over) {
			return;
		}
		drawPic(gl, _enBg, 285, 405);
		// The energy fraction sets how much of the bar piece is shown.
		_enPiece.setShowPer(_master.getEnergy() / Player.EN_MAX);
		drawPic(gl, _enPiece, 292, 412);
		if (_master.hasRush()) {
			// The button image is chosen by avatar index, 0 or 1.
			_rushBtn[Param.avatar].draw(gl);
			_rushCircle.setShowPer(_master.getRushCdPer());
			drawPic(gl, _rushCircle, 688, 28);
			// The circle shows cooldown progress; the light and the hint appear only when a rush
			// is available now.
			if (_master.canRush()) {
				drawPic(gl, _rushLight, 675, 15);
				drawPic(gl, _rushHint, 670, 125);
			}
		}
		// Turbo takes precedence, so at most one of the two words is shown.
		if (_master.isTurbo()) {
			drawPic(gl, _turboWord, 220, 300);
		} else if (_master.isDoubleJump()) {
			drawPic(gl, _doubleJumpWord, 220, 300);
		}
	}

	@Override
	public void draw(GL10 gl) {
		int season = Param.season;
		_sky[season].draw(gl);

		// 路面随主角位置平铺滚动
		Bitmap road = _road[season];
		float w = road.getWidth();
		// The offset is the master's travelled pixels modulo the tile width, so the tiles repeat
		// seamlessly. For example, 37 m * 20 = 740 px with 512-px tiles gives 228.
		float offset = Scale.getMin(_master.getPositionX() * PX_PER_M) % w;
		gl.glPushMatrix();
		gl.glTranslatef(-offset, 0, 0);
		// Lays tiles from -offset, translating by one tile width each time, until the screen width
		// is covered.
		for (float x = -offset; x < Scale.getX(800); x += w) {
			road.draw(gl);
			gl.glTranslatef(w, 0, 0);
		}
		gl.glPopMatrix();

		// Goal 0, used in timing and chase modes, draws no finish line.
		if (_goal > 0) {
			gl.glPushMatrix();
			gl.glTranslatef(screenX(_goal), 0, 0);
			_finish.draw(gl);
			gl.glPopMatrix();
		}

		if (hasNpc()) {
			for (int i = 0; i < _npcList.size(); i++) {
				drawAt(gl, _npcList.get(i));
			}
		}
		// The master is drawn after the npcs so it stays on top.
		drawAt(gl, _master);

		_progress.draw(gl);
		_tsp.draw(gl);
		drawSkills(gl);
		if (!_over) {
			_pauseBtn.draw(gl);
		}
		// The overlay panels come last, so they cover the race in the order item, pause, result.
		_objPanel.draw(gl);
		_pausePanel.draw(gl);
		_resultPanel.draw(gl);
	}
}
