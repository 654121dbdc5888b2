/*
 * Runs the frame loop shared by the GL view and the UI thread. Touch and key events arrive on the
 * UI thread, are copied into a locked queue, and are drained at the start of update. Each update
 * measures the frame span, lets the help panel claim input before the current scene, then updates
 * help, career notice and scene. draw paints them in the same order, so the help panel and career
 * notice sit on top. Static fields expose the sound player, frame span and scene time to the rest
 * of the game.
 */
package com.gx.runningboy;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.scene.CareerShowPanel;
import com.gx.runningboy.scene.HelpPanel;
import com.gx.runningboy.scene.MainGame;
import com.gx.runningboy.scene.SceneMng;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * 游戏主体：GL2DView 每帧调用 update 与 draw。
 * UI 线程来的触摸与按键先排队，在下一次 update 开始时处理。
 */
public class Game {
	/** 一帧最长算 100 毫秒 */
	private static final int MAX_SPAN = 100;
	
	/**
	 * Created in the constructor; other classes play sounds through this single instance.
	 */
	public static Sounds sound;
	/** 成就提示，画在所有场景之上 */
	public static CareerShowPanel careerShow;
	private static int _lastSpanTime;
	private static long _gameTime;
	
	private long _lastTime;
	/**
	 * Guarded by its own lock rather than the object's, so touch and focus never wait for a whole
	 * update or draw to finish.
	 */
	private final ArrayList<Input> _inputs = new ArrayList<Input>();
	
	private static class Input {
		CustomMotionEvent ev;
		int keycode;
		boolean isKey;
	}
	
	public Game(GameActivity act, GLTextures textures){
		sound = new Sounds(act);
		SceneMng.init(textures);
		HelpPanel.init(textures);
		careerShow = new CareerShowPanel(textures);
		// Scene 0 is entered only after sound, scenes and shared panels are built.
		SceneMng.tranScene(0);
	}
	
	/** 上一帧的时长，毫秒 */
	public static int getLastSpanTime(){
		return _lastSpanTime;
	}
	
	/** 上次切换场景以来的时间，毫秒 */
	public static long getGameTime(){
		return _gameTime;
	}
	
	public static void resetGameTime(){
		_gameTime = 0;
	}
	
	/** 主游戏暂停时为 true，此时不恢复背景音乐 */
	public static boolean isPaused(){
		return SceneMng.getSceneID() == 4 && MainGame.isPaused();
	}
	
	public void touch(MotionEvent ev){
		Input in = new Input();
		in.ev = new CustomMotionEvent().transform(ev);
		synchronized (_inputs) {
			_inputs.add(in);
		}
	}
	
	public void focus(MotionEvent ev, int keycode){
		Input in = new Input();
		in.ev = new CustomMotionEvent().transform(ev);
		in.keycode = keycode;
		in.isKey = true;
		synchronized (_inputs) {
			_inputs.add(in);
		}
	}
	
	/** 返回 true 表示场景已处理返回键；帮助页显示时交给按键 5 关闭它 */
	public synchronized boolean backKeyDown(){
		if(HelpPanel.isShow()) return false;
		return SceneMng.getScene().backKeyDown();
	}
	
	public synchronized void onPause(){
		SceneMng.getScene().onPause();
	}
	
	/** 本游戏不用重力感应 */
	public void gravitySensor(float x, float y){
	}
	
	public synchronized void update(){
		long now = SystemClock.uptimeMillis();
		// The first frame reports 0 because there is no previous time. A 250 ms stall counts as
		// 100, so one frame never advances more than 100 ms.
		_lastSpanTime = _lastTime == 0 ? 0 : (int) Math.min(now - _lastTime, MAX_SPAN);
		_lastTime = now;
		_gameTime += _lastSpanTime;
		
		Input[] list;
		synchronized (_inputs) {
			// Snapshot and clear under the lock, then handle the events outside it so new input
			// can queue meanwhile.
			list = _inputs.toArray(new Input[_inputs.size()]);
			_inputs.clear();
		}
		for(Input in : list){
			if(in.isKey){
				// 帮助页显示时，按键只用来关闭它
				boolean helpShown = HelpPanel.isShow();
				// helpShown is read before HelpPanel.focus, so a key pressed while help was
				// showing never reaches the scene, even if focus closes the page.
				if(!HelpPanel.focus(in.ev) && !helpShown){
					SceneMng.getScene().focus(in.ev, in.keycode);
				}
			}else if(!HelpPanel.touch(in.ev)){
				// Touches reach the scene only when the help panel leaves them unhandled.
				SceneMng.getScene().touch(in.ev);
			}
		}
		
		HelpPanel.update();
		careerShow.update();
		SceneMng.getScene().updata();
	}
	
	public synchronized void draw(GL10 gl){
		SceneMng.getScene().draw(gl);
		HelpPanel.draw(gl);
		careerShow.draw(gl);
	}
}
