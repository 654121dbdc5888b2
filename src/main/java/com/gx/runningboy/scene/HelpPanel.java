/*
 * Manages a single static help overlay. init must run before anything else, since it loads every
 * page and computes the close-button hit area. showHelp picks a page and starts a 30000 ms timer.
 * update counts that timer down, draw renders the page while it is positive, and touch or focus
 * end it early. The BEGIN page fills the screen and pulses for its first 2500 ms. Other pages
 * appear at most once, because their shown state is saved, and they sit on a dimmed backdrop with
 * a close button.
 */
package com.gx.runningboy.scene;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.core.Debug;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLText;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.resource.pic.BgRes;

import javax.microedition.khronos.opengles.GL10;

public class HelpPanel {
	public static final int BEGIN = 0;
	public static final int EQUIP = 1;
	public static final int SKILL = 2;
	public static final int MOONWALK = 3;
	public static final int TURBO = 4;
	public static final int UNLOCK1 = 5;
	public static final int UNLOCK2 = 6;
	public static final int UNLOCK3 = 7;
	public static final int UNLOCK4 = 8;
	
	private static Bitmap[] _helpList;
	private static Bitmap _bg;
	private static Bitmap _closeBtn;
	private static GLText _black;
	/**
	 * Close-button hit area, measured from the top-left of the panel centred on the scaled point
	 * (400, 240).
	 */
	private static RectF _rect;
	private static int _showTime;
	private static float _alpha;
	private static int _type;
	
	public static void init(GLTextures glTextures){
		_bg = new Bitmap(glTextures, GLTextures.HELP_BG, ScaleType.KeepRatio);
		_closeBtn = new Bitmap(glTextures, GLTextures.HELP_BUTTON_CLOSE, ScaleType.KeepRatio);
		_black = BgRes.getWhiteBg();
		_helpList = new Bitmap[10];
		_helpList[0] = new Bitmap(glTextures, GLTextures.HELP1_1);
		_helpList[1] = new Bitmap(glTextures, GLTextures.HELP2, ScaleType.KeepRatio);
		_helpList[2] = new Bitmap(glTextures, GLTextures.HELP3, ScaleType.KeepRatio);
		_helpList[3] = new Bitmap(glTextures, GLTextures.HELP4, ScaleType.KeepRatio);
		_helpList[4] = new Bitmap(glTextures, GLTextures.HELP5, ScaleType.KeepRatio);
		_helpList[5] = new Bitmap(glTextures, GLTextures.UNLOCK1, ScaleType.KeepRatio);
		_helpList[6] = new Bitmap(glTextures, GLTextures.UNLOCK2, ScaleType.KeepRatio);
		_helpList[7] = new Bitmap(glTextures, GLTextures.UNLOCK3, ScaleType.KeepRatio);
		_helpList[8] = new Bitmap(glTextures, GLTextures.UNLOCK4, ScaleType.KeepRatio);
		_helpList[9] = new Bitmap(glTextures, GLTextures.WORD_ABOUT, ScaleType.KeepRatio);
		_rect = new RectF();
		_rect.left = Scale.getX(400) - _bg.getWidth()/2f + Scale.getMin(585);
		_rect.right = Scale.getX(400) - _bg.getWidth()/2f + Scale.getMin(665);
		_rect.top = Scale.getY(240) - _bg.getHeight()/2f + Scale.getMin(315);
		_rect.bottom = Scale.getY(240) - _bg.getHeight()/2f + Scale.getMin(395);
	}
	
	public static boolean isShow(){
		return _showTime > 0;
	}
	
	/**
	 * ACTION_POINTER_DOWN closes a visible panel, and in both branches it returns false. The
	 * return value is true only while the panel stays up and should take the input.
	 */
	public static boolean focus(CustomMotionEvent ev){
		Debug.log("helppanel.focus, entered...");
		boolean isShowing = false;
		switch(ev.getActionMasked()){
		case MotionEvent.ACTION_POINTER_DOWN:
			isShowing = isShow();
			Debug.log(isShowing, "helppanel.focus, isShown:");
			if(isShowing){
				_showTime = 0;
			}else{
				return false;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if(_type == BEGIN ){
				// The BEGIN page can be dismissed only after its first 2500 ms, that is, once the
				// pulsing phase is over.
				if(_showTime > 0 && _showTime < 30000 - 2500){
					_showTime = 0;
				}
			}else{
				// Other pages accept a close tap only after 500 ms have passed and before the
				// final 200 ms. Setting the timer to 50 ms ends it within the next updates rather
				// than at once.
				if(_showTime > 200 && _showTime < 30000 - 500){
					if(_rect.contains(ev.getX(0),ev.getY(0))){
						_showTime = 50;
					}
				}
			}
			break;
		}
		return _showTime > 0;
	}
	
	public static boolean touch(CustomMotionEvent ev){
		switch(ev.getActionMasked()){
		case MotionEvent.ACTION_DOWN:
			if(_type == BEGIN ){
				if(_showTime > 0 && _showTime < 30000 - 2500){
					_showTime = 0;
				}
			}else{
				if(_showTime > 200 && _showTime < 30000 - 500){
					if(_rect.contains(ev.getX(0),ev.getY(0))){
						_showTime = 50;
					}
				}
			}
			break;
		}
		return _showTime > 0;
	}
	
	/**
	 * Returns false when no page is shown. BEGIN appears only in game mode 0 and for stages up to
	 * 5. Other types index both _helpList and Param.helpShow, so type must be between 1 and 9.
	 */
	public static boolean showHelp(int type) {
		switch (type) {
		case BEGIN:
			if (Param.stage > 5)
				return false;
			if (Param.gameMode != 0)
				return false;
			break;
		default:
			if (Param.helpShow[type] != 0)
				return false;
			// the last help page is never marked as shown
			if (type != 9) {
				Param.helpShow[type] = 1;
				Save.saveData("M"+type, 1);
			}
			break;
		}
		// _alpha starts at 0 so the BEGIN page fades in from transparent.
		_alpha = 0;
		_type = type;
		_showTime = 30000;
		return true;
	}
	
	
	public static void draw(GL10 gl){
		if(_showTime > 0){
			if(_type == BEGIN){
				gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
				_helpList[_type].draw(gl);
				gl.glColor4f(1, 1, 1, 1);
			}else{
				// Dims the whole screen to 70% black behind the panel.
				gl.glColor4f(0, 0, 0, 0.7f);
				_black.draw(gl);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getX(400), Scale.getY(240), 0);
				gl.glPushMatrix();
				gl.glTranslatef(-_bg.getWidth()/2f, -_bg.getHeight()/2f, 0);
				_bg.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(-_helpList[_type].getWidth()/2f, -_helpList[_type].getHeight()/2f, 0);
				_helpList[_type].draw(gl);
				gl.glPopMatrix();
				gl.glTranslatef(Scale.getMin(296) - _closeBtn.getWidth()/2f, Scale.getMin(166) - _closeBtn.getHeight()/2f, 0);
				_closeBtn.draw(gl);
				gl.glPopMatrix();
			}
		}
	}
	
	public static void update(){
		if(_showTime > 0){
			_showTime -= Game.getLastSpanTime();
			if(_type == BEGIN){
				if(_showTime > 30000 - 2500){
					// Triangle wave with a 1000 ms period. At 29750, 29750 % 1000 is 750, which
					// gives (500 - 250)/500 = 0.5. At 29500 it gives 1, and at 29000 it gives 0.
					_alpha = (500-Math.abs(_showTime % 1000 - 500))/500f;
				}else{
					_alpha = 1;
				}
			}
		}
	}
}
