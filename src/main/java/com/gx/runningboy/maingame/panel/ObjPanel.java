/*
 * Shows a pre-run panel with the shared ObjList, a mode label and a start button, fading in over
 * the game and fading out once dismissed. reset() arms it, update() drives the _alpha fade from
 * the game clock, and touch() and focus() swallow input while the panel shows. Pressing the start
 * button or keycode 4 clears _isShow, resumes MainGame and plays the spring BGM. When the fade-out
 * reaches zero, update() may open help pages.
 */
package com.gx.runningboy.maingame.panel;

import android.view.MotionEvent;
import com.core.Debug;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.Param;
import com.gx.runningboy.Sounds;
import com.gx.runningboy.scene.HelpPanel;
import com.gx.runningboy.scene.MainGame;

import javax.microedition.khronos.opengles.GL10;

public class ObjPanel {
	private ObjList _objList;
	private Bitmap _bg;
	private GLButton _startBtn;
	private boolean _isShow;
	private GLText  _stage;
	/** 正在显示背景的透明度 */
	private float _alpha;
	
	public ObjPanel(GLTextures texutres, ObjList objList) {
		_objList = objList;
		
		_bg = new Bitmap(texutres, GLTextures.OBJ_BG);
		
		GLButton btn = new GLButton(texutres, GLTextures.BUTTON_GAMESTART_UP, GLTextures.BUTTON_GAMESTART_DOWN, ScaleType.FitScreen, 322, 110);
		btn.setFocusImg(new Bitmap(texutres, 549, ScaleType.KeepRatio));
		_startBtn = btn;
		
		_stage= new GLText(210, 45, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(32).
				setFontColor(0xFF000000).setLineSpace(-4).setAligh(AlignType.CENTER);
	}
	
	/**
	 * Must run before each showing: it focuses the start button for key navigation and restarts
	 * the fade from 0. Mode 0 shows the stage number counted from one, so Param.stage 0 reads 1.
	 * Modes 1 to 4 show a fixed label, and any other mode leaves the text empty.
	 */
	public void reset() {
		_startBtn.focus();
		_isShow = true;
		_alpha = 0;
		
		_stage.resetText();
		switch(Param.gameMode) {
		case 0: 
			_stage.addText("关卡." +(Param.stage + 1));
			break;
		case 1: 
			_stage.addText("常规赛");
			break;
		case 2: 
			_stage.addText("接力赛");
			break;
		case 3: 
			_stage.addText("计时赛");
			break;
		case 4: 
			_stage.addText("追逐赛");
			break;
		default: 
			break;
		}
	}
	
	public boolean focus(CustomMotionEvent ev, int keycode) {
		boolean ret = false;
		if (_isShow) {
			if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
				// Every pointer-down key event is consumed while the panel shows, but only keycode
				// 4 dismisses it. The effect is the same as tapping the start button.
				switch (keycode) {
				case 4:
					_isShow = false;
					MainGame.resume();
					Game.sound.playSound(Sounds.SPRING_BGM);
					break;
				default :
					break;
				}
				ret = true;
			}
		}
		return ret;
	}
	
	public boolean touch(CustomMotionEvent ev) {
		boolean ret = false;
		if (_isShow) {
			// Touches are swallowed but ignored until the fade-in reaches 0.8, so the button
			// cannot be hit while it is still faint.
			if (_alpha < 0.8f) {
				ret = true;
			} else {
				switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN: // 按下
					if (_startBtn.contains(ev.getX(0), ev.getY(0))) {
						_startBtn.press();
						Game.sound.playSound(Sounds.START);
					}
					break;
				case MotionEvent.ACTION_UP: // 抬起
					// Start fires only when the finger lifts over the button it pressed. The
					// button is released either way.
					if (_startBtn.contains(ev.getX(0), ev.getY(0)) && _startBtn.isPressed()) {
						_isShow = false;
						MainGame.resume();
						Game.sound.playSound(Sounds.SPRING_BGM);
					}
					_startBtn.release();
					break;
				}
				ret = true;
			}
		}
		return ret;
	}
	
	public void draw(GL10 gl) {
		if (_alpha <= 0) {
			return ;
		}
		
		// Scaling all four colour channels by _alpha fades the whole panel. The colour is reset to
		// opaque white at the end so later draws are unaffected.
		gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		gl.glPushMatrix();
		{
			gl.glTranslatef(Scale.getX(400) - _bg.getWidth() / 2f, Scale.getY(240) - _bg.getHeight() / 2f, 0);
			_bg.draw(gl);
			
			gl.glPushMatrix();
			{
				gl.glTranslatef(Scale.getMin(157), Scale.getMin(233), 0);
				_stage.draw(gl);
			}
			gl.glPopMatrix();
			
			// This offset stacks on the background translation, so the list sits at (47, 110)
			// scaled units from the background's corner.
			gl.glTranslatef(Scale.getMin(47), Scale.getMin(110), 0);
			_objList.draw(gl);
		}
		gl.glPopMatrix();
		// Drawn after the pop, at the screen position given to its constructor.
		_startBtn.draw(gl);
		
		gl.glColor4f(1, 1, 1, 1);
	}
	
	public void update() {
		// Nothing fades during the first 500 ms of game time.
		if (Game.getGameTime() < 500) {
			return ;
		}
		
		if (_isShow) {
			if (_alpha < 0.8f) {
				// Each update adds elapsed/500, so at 16 ms per frame the fade-in takes about 400
				// ms to reach 0.8 and may overshoot it slightly. The fade-out below uses /200,
				// which takes about 160 ms from 0.8.
				_alpha += Game.getLastSpanTime() / 500f;
			}
		} else {
			if (_alpha > 0) {
				_alpha -= Game.getLastSpanTime() / 200f;
				// Runs once per dismissal, on the update where _alpha first drops to zero or
				// below, because later updates fail the _alpha > 0 check.
				if (_alpha <= 0) {
					int stage = Param.stage;
					Debug.log(stage, "stage = ");
					// The BEGIN help page is requested only in mode 0 and only for Param.stage 0
					// to 4.
					if (stage < 5) {
						int gameMode = Param.gameMode;
						Debug.log(gameMode, "gameMode = ");
						if (gameMode == 0) {
							HelpPanel.showHelp(HelpPanel.BEGIN);
						}
					}
					
					// 未显示第3页帮助时，再尝试显示第4页帮助
					if ((Param.skillList[15] <= 0 || !HelpPanel.showHelp(HelpPanel.MOONWALK)) && Param.skillList[18] > 0) {
						// Reached when skillList[18] is positive and either skillList[15] is not
						// positive or the MOONWALK page was not shown. Because of
						// short-circuiting, MOONWALK is only tried when skillList[15] is positive.
						HelpPanel.showHelp(HelpPanel.TURBO);
					}
				}
			}
		}
	}
}
