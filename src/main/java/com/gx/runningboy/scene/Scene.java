/*
 * Base for the five screens. SceneMng calls reset when it switches to a scene, and input reaches
 * the current scene through touch, focus and backKeyDown.
 */
package com.gx.runningboy.scene;

import com.gx.game.spirit.CustomMotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * 场景：由 SceneMng 切换，Game 每帧调用 updata 与 draw。
 */
public abstract class Scene {
	/** 切换到本场景时调用 */
	public abstract void reset();
	public abstract void touch(CustomMotionEvent ev);
	/** 遥控器按键：keycode 0 上、1 左、2 下、3 右、4 确认、5 返回 */
	public abstract void focus(CustomMotionEvent ev, int keycode);
	public abstract void updata();
	public abstract void draw(GL10 gl);
	/** 返回 true 表示已处理返回键 */
	public abstract boolean backKeyDown();
	public abstract void onPause();
}
