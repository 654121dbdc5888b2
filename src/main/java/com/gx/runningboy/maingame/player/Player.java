/*
 * Simulates one runner per frame. update moves it by base speed times every active boost, counts
 * down each timer, steps a jump through takeoff, air and landing, and fills energy that starts
 * turbo on its own. dash, jump and rush are requests that start timers and return false when
 * refused. Timers run down past zero and are only tested for > 0. Opponents get no skill levels,
 * so every lv() reads 0 and they never gain energy.
 */
package com.gx.runningboy.maingame.player;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;

import javax.microedition.khronos.opengles.GL10;

/**
 * 跑步的人：位置(米)、速度(米/秒)、加速、跳、冲刺、涡轮。
 * 技能的数值都在这里，每项按自己的等级(Param.skillList)变化。
 */
public class Player {
	// 加速：8 最高速度、9 持续时间、10 加速中再加速时叠加(最多叠 DASH_STACK_MAX 次)
	private static final int DASH_TIME = 1000, DASH_TIME_LV = 200;
	/**
	 * The cooldown restarts from every accepted dash, stacked ones included.
	 */
	private static final int DASH_CD = 2500;
	private static final float DASH_RATE = 1.5f, DASH_RATE_LV = 0.1f, DASH_STACK_LV = 0.1f;
	private static final int DASH_STACK_MAX = 2;
	// 跳：12 起跳准备时间、11 滞空时间(高度)、13 落地后再跳的间隔、14 二段跳；空中速度乘 AIR_RATE
	private static final int TAKEOFF = 300, TAKEOFF_LV = 50;
	private static final int AIR = 600, AIR_LV = 100;
	private static final int LAND = 500, LAND_LV = 100;
	private static final float AIR_RATE = 1.2f;
	// 能量：每跑一米加 EN_PER_M
	public static final int EN_MAX = 100;
	private static final float EN_PER_M = 0.5f;
	// 冲刺：15 消耗能量、17 速度、16 冷却
	private static final int RUSH_COST = 50, RUSH_COST_LV = 5;
	private static final int RUSH_TIME = 1500;
	private static final float RUSH_RATE = 1.8f, RUSH_RATE_LV = 0.1f;
	private static final int RUSH_CD = 8000, RUSH_CD_LV = 1000;
	// 涡轮：18 所需能量、19 速度、20 时间
	private static final int TURBO_NEED = 100, TURBO_NEED_LV = 8;
	private static final float TURBO_RATE = 1.5f, TURBO_RATE_LV = 0.1f;
	private static final int TURBO_TIME = 3000, TURBO_TIME_LV = 500;

	/** 男孩、女孩两种主角时各用一套跑步图 */
	private Bitmap[][] _run;
	private Bitmap[] _jump, _fire;
	/** 主角的技能等级；对手为 null，不用技能 */
	private int[] _lv;
	private float _x;
	private float _speed, _dashRate, _energy;
	private int _dashTime, _dashCd, _stack, _runTime;
	/**
	 * _airTotal keeps the full air time of the current jump for the arc height and the double-jump
	 * restart.
	 */
	private int _takeoff, _air, _airTotal, _land, _jumps;
	private int _rushTime, _rushCd, _turboTime;

	/**
	 * Running frames are four consecutive texture ids starting at each run id.
	 */
	public Player(GLTextures texutres, int boyRunId, int girlRunId) {
		_run = new Bitmap[2][4];
		for (int i = 0; i < 4; i++) {
			_run[0][i] = new Bitmap(texutres, boyRunId + i, ScaleType.KeepRatio);
			_run[1][i] = new Bitmap(texutres, girlRunId + i, ScaleType.KeepRatio);
		}
		// 跳的图在 RUN01 的前一个
		_jump = new Bitmap[] { new Bitmap(texutres, boyRunId - 1, ScaleType.KeepRatio),
				new Bitmap(texutres, girlRunId - 1, ScaleType.KeepRatio) };
		_fire = new Bitmap[3];
		for (int i = 0; i < 3; i++) {
			_fire[i] = new Bitmap(texutres, GLTextures.TURBO_FIRE1 + i, ScaleType.KeepRatio);
		}
	}

	/** 主角用这些技能等级 */
	public void setSkills(int[] lv) {
		_lv = lv;
	}

	private int lv(int type) {
		return _lv == null ? 0 : _lv[type];
	}

	public void reset(float x, float speed) {
		_x = x;
		_speed = speed;
		_energy = 0;
		// Clearing every timer also drops any dash, jump or turbo left over from a previous run.
		_dashTime = _dashCd = _stack = _runTime = 0;
		_takeoff = _air = _land = _jumps = 0;
		_rushTime = _rushCd = _turboTime = 0;
	}

	public float getPositionX() {
		return _x;
	}

	/** 冷却中返回 false；有技能 10 时加速中可以再加速，速度叠加 */
	public boolean dash() {
		// A re-press during a dash stacks without waiting for the cooldown, up to two extra
		// stacks. Otherwise the cooldown decides, and a fresh dash resets the stack.
		if (_dashTime > 0 && lv(10) > 0 && _stack < DASH_STACK_MAX) {
			_stack++;
		} else if (_dashCd > 0) {
			return false;
		} else {
			_stack = 0;
		}
		// Level 2 of skill 8 and level 1 of skill 10 with one stack give 1.5 + 0.2 + 0.1 = 1.8.
		_dashRate = DASH_RATE + DASH_RATE_LV * lv(8) + DASH_STACK_LV * lv(10) * _stack;
		_dashTime = DASH_TIME + DASH_TIME_LV * lv(9);
		_dashCd = DASH_CD;
		return true;
	}

	/** 地上起跳(落地后要等一会)，有技能 14 时空中再跳一次 */
	public boolean jump() {
		// Refused during takeoff, during the landing pause, and in the air unless skill 14 is
		// owned and only one jump has been used.
		if (_takeoff > 0 || _land > 0 || (_air > 0 && (lv(14) == 0 || _jumps > 1))) {
			return false;
		}
		if (_air > 0) {
			// The second jump restarts the arc from the beginning, with no takeoff delay.
			_air = _airTotal;
		} else {
			// Level 2 of skill 12 cuts takeoff to 200 ms; the arc starts when update counts it
			// out.
			_takeoff = TAKEOFF - TAKEOFF_LV * lv(12);
		}
		_jumps++;
		return true;
	}

	/** 买了技能 15 才能冲刺 */
	public boolean hasRush() {
		return lv(15) > 0;
	}

	private int rushCost() {
		return RUSH_COST - RUSH_COST_LV * lv(15);
	}

	private int rushCd() {
		return RUSH_CD - RUSH_CD_LV * lv(16);
	}

	/** 花能量冲刺 */
	public boolean rush() {
		if (!canRush()) {
			return false;
		}
		// Energy stays at or above 0 because canRush required at least the cost.
		_energy -= rushCost();
		_rushTime = RUSH_TIME;
		_rushCd = rushCd();
		return true;
	}

	public void stop() {
		_speed = 0;
	}

	public void update(int span) {
		float v = _speed;
		if (_dashTime > 0) {
			v *= _dashRate;
		}
		if (_air > 0) {
			v *= AIR_RATE;
		}
		if (_rushTime > 0) {
			v *= RUSH_RATE + RUSH_RATE_LV * lv(17);
		}
		if (_turboTime > 0) {
			v *= TURBO_RATE + TURBO_RATE_LV * lv(19);
		}
		// Boosts multiply: speed 8 with a dash rate of 1.5 over a 50 ms frame moves 8 × 1.5 × 0.05
		// = 0.6 m.
		float dx = v * span / 1000f;
		_x += dx;
		_dashTime -= span;
		_dashCd -= span;
		_rushTime -= span;
		_rushCd -= span;
		_turboTime -= span;
		if (_takeoff > 0) {
			_takeoff -= span;
			if (_takeoff <= 0) {
				// Air time is fixed here and copied to _airTotal, for example 800 ms at skill 11
				// level 2.
				_air = _airTotal = AIR + AIR_LV * lv(11);
			}
		} else if (_air > 0) {
			_air -= span;
			if (_air <= 0) {
				// Sets the pause before the next ground jump. Resetting _jumps allows the double
				// jump again.
				_land = LAND - LAND_LV * lv(13);
				_jumps = 0;
			}
		} else {
			// Goes negative on the ground, which jump treats as ready.
			_land -= span;
		}
		// 能量在涡轮模式外随跑动增加，到所需量时进入涡轮模式
		if (_lv != null && _turboTime <= 0) {
			// Energy grows by 0.5 per metre up to 100, so 10 m adds 5.
			_energy = Math.min(EN_MAX, _energy + dx * EN_PER_M);
			int need = TURBO_NEED - TURBO_NEED_LV * lv(18);
			// With skill 18 at level 2, turbo starts at 84 energy and spends that much. Without
			// skill 18, energy only builds up for rushing.
			if (lv(18) > 0 && _energy >= need) {
				_energy -= need;
				_turboTime = TURBO_TIME + TURBO_TIME_LV * lv(20);
			}
		}
		// This animation clock stops while the speed is 0, which freezes the run frame.
		if (_speed > 0) {
			_runTime += span;
		}
	}

	public float getEnergy() {
		return _energy;
	}

	public boolean isDash() {
		return _dashTime > 0;
	}

	public boolean isJump() {
		return _takeoff > 0 || _air > 0;
	}

	public boolean isDoubleJump() {
		return _air > 0 && _jumps > 1;
	}

	public boolean isRush() {
		return _rushTime > 0;
	}

	public boolean isTurbo() {
		return _turboTime > 0;
	}

	/** 冲刺冷却剩下的比例，0 为可用 */
	public float getRushCdPer() {
		// At skill 16 level 2 the cooldown is 6000 ms, so 3000 ms left returns 0.5. Negative
		// remainders clamp to 0.
		return Math.max(0, _rushCd / (float) rushCd());
	}

	/** 冲刺能用：买了、不在冷却、能量够 */
	public boolean canRush() {
		return hasRush() && _rushCd <= 0 && _energy >= rushCost();
	}

	public float getWidth() {
		return _run[0][0].getWidth();
	}

	public void draw(GL10 gl) {
		if (_turboTime > 0) {
			// The fire cycles through three frames, each shown for 100 ms of run time.
			Bitmap fire = _fire[(_runTime / 100) % 3];
			gl.glPushMatrix();
			gl.glTranslatef(-fire.getWidth() / 2, Scale.getMin(20), 0);
			fire.draw(gl);
			gl.glPopMatrix();
		}
		if (_air > 0) {
			// 抛物线，滞空越长跳得越高：每 10 毫秒 1 像素
			float h = _airTotal / 10f * (float) Math.sin(Math.PI * _air / _airTotal);
			gl.glTranslatef(0, Scale.getMin(h), 0);
		}
		if (isJump()) {
			_jump[Param.avatar].draw(gl);
			return;
		}
		// 冲刺时动作加快
		int frame = (_runTime / (_dashTime > 0 ? 60 : 100)) % 4;
		_run[Param.avatar][frame].draw(gl);
	}
}
