package com.gx.runningboy.maingame.player;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;

import javax.microedition.khronos.opengles.GL10;

/**
 * 跑步的人：位置(米)、速度(米/秒)、冲刺
 */
public class Player {
	private static final int DASH_TIME = 1000;
	private static final int DASH_CD = 2500;
	private static final float DASH_RATE = 1.5f;

	/** 男孩、女孩两种主角时各用一套跑步图 */
	private Bitmap[][] _run;
	private float _x;
	private float _speed;
	private int _dashTime, _dashCd, _runTime;

	public Player(GLTextures texutres, int boyRunId, int girlRunId) {
		_run = new Bitmap[2][4];
		for (int i = 0; i < 4; i++) {
			_run[0][i] = new Bitmap(texutres, boyRunId + i, ScaleType.KeepRatio);
			_run[1][i] = new Bitmap(texutres, girlRunId + i, ScaleType.KeepRatio);
		}
	}

	public void reset(float x, float speed) {
		_x = x;
		_speed = speed;
		_dashTime = _dashCd = _runTime = 0;
	}

	public float getPositionX() {
		return _x;
	}

	/** 冷却中返回 false */
	public boolean dash() {
		if (_dashCd > 0) {
			return false;
		}
		_dashTime = DASH_TIME;
		_dashCd = DASH_CD;
		return true;
	}

	public void stop() {
		_speed = 0;
	}

	public void update(int span) {
		float v = _dashTime > 0 ? _speed * DASH_RATE : _speed;
		_x += v * span / 1000f;
		_dashTime -= span;
		_dashCd -= span;
		if (_speed > 0) {
			_runTime += span;
		}
	}

	public float getWidth() {
		return _run[0][0].getWidth();
	}

	public void draw(GL10 gl) {
		// 冲刺时动作加快
		int frame = (_runTime / (_dashTime > 0 ? 60 : 100)) % 4;
		_run[Param.avatar][frame].draw(gl);
	}
}
