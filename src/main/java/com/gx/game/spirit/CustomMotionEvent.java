/*
 * Copies pointer coordinates from a MotionEvent into a reusable object, flipping y against the
 * Screen height. On a 720-high screen a touch at y 100 becomes 620.
 */
package com.gx.game.spirit;

import android.view.MotionEvent;

import com.gx.game.layout.Screen;

/**
 * MotionEvent的副本，y翻转为原点在左下（屏幕高度 - y）。
 * 按键以action 5（ACTION_POINTER_DOWN）传入，键码0上 1左 2下 3右 4确定 5返回。
 */
public class CustomMotionEvent {
	private int _action, _index;
	private float[] _x = new float[0], _y = new float[0];

	public CustomMotionEvent transform(MotionEvent ev) {
		_action = ev.getActionMasked();
		// The index identifies the changed pointer only for pointer down and up actions.
		_index = ev.getActionIndex();
		int n = ev.getPointerCount();
		_x = new float[n];
		_y = new float[n];
		int h = Screen.CURRENT_SCREEN.getHeight();
		for (int i = 0; i < n; i++) {
			_x[i] = ev.getX(i);
			_y[i] = h - ev.getY(i);
		}
		return this;
	}

	public int getActionMasked() {
		return _action;
	}

	public int getActionIndex() {
		return _index;
	}

	public float getX(int i) {
		return _x[i];
	}

	public float getY(int i) {
		return _y[i];
	}
}
