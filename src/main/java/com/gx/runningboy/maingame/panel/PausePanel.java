/*
 * Draws and drives the pause overlay shown while MainGame.isPaused() is true: a dimmed screen, a
 * panel with ObjList, title and mode label, music and sound toggles, and menu, retry and resume
 * buttons. Touch input acts on the buttons directly, while key input moves a two-row focus, with
 * row 0 holding the toggles and row 1 the three system buttons. _rowID, _coloneID and _coltwoID
 * track that focus, and the _old fields keep the previous column so its highlight can be cleared.
 * Toggling music or sound flips the GlobalParam flag, stores it through Save and updates the
 * button and playback in setMSBtn.
 */
package com.gx.runningboy.maingame.panel;

import android.view.MotionEvent;
import com.gx.game.global.GlobalParam;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;
import com.gx.runningboy.EventT;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.GameResourse;
import com.gx.runningboy.HandlerID;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.Sounds;
import com.gx.runningboy.resource.pic.BgRes;
import com.gx.runningboy.scene.MainGame;
import com.gx.runningboy.scene.SceneMng;

import javax.microedition.khronos.opengles.GL10;

public class PausePanel {
	/**
	 * Indices into _btList, used only by touch(). Key focus in _coltwoID uses a different order: 0
	 * menu, 1 retry, 2 resume.
	 */
	private static final int MENU   = 0, RESUME = 1, RETRY = 2 ;
	
	private Bitmap _panelBg;
	private GLText _bg;
	private Bitmap _title;
	
	private ObjList _objList;
	
	private GLButton _music;
	private GLButton _sound;
	private GLButton _menu;
	private GLButton _resume;
	private GLButton _retry;
	
	private GLButton[] _btList;
	private GLText _stage;
	
	/* _rowID: 1 for bottom row, 0 for music/sound row */
	/* _coltwoID: 0 for mainmenu, 1 for retry, 2 for resume */
	private int _rowID, _colMax, _coloneID, _coltwoID;
	/**
	 * Previous columns, saved before a move so the highlight it leaves behind can be cleared.
	 */
	private int _oldrowID, _oldcoloneID, _oldcoltwoID;
	
	public PausePanel(GLTextures texutres, ObjList objList) {
		_objList = objList;
		
		_panelBg = new Bitmap(texutres, GLTextures.PAUSE_PANEL_BG, ScaleType.KeepRatio);
		_title = new Bitmap(texutres, GLTextures.PAUSE_PANEL_TITLE, ScaleType.KeepRatio);
		_bg = BgRes.getWhiteBg();
		
		// The pressed state stands for on: setMSBtn presses a toggle when its flag is set and
		// releases it otherwise.
		_music = new GLButton(texutres, GLTextures.BUTTON_PAUSE_MUSIC_OFF, GLTextures.BUTTON_PAUSE_MUSIC_ON, ScaleType.KeepRatio, AlignType.CENTER, 580, 375);
		_sound = new GLButton(texutres, GLTextures.BUTTON_PAUSE_SOUND_OFF, GLTextures.BUTTON_PAUSE_SOUND_ON, ScaleType.KeepRatio, AlignType.CENTER, 645, 375);
		
		GLButton menu = new GLButton(texutres, GLTextures.BUTTON_MENU_UP, GLTextures.BUTTON_MENU_DOWN, ScaleType.KeepRatio, AlignType.CENTER, 220, 110);
		menu.setFocusImg(new Bitmap(texutres, 548, ScaleType.KeepRatio));
		_menu = menu;
		
		GLButton resume = new GLButton(texutres, GLTextures.BUTTON_RESUME_UP, GLTextures.BUTTON_RESUME_DOWN, ScaleType.KeepRatio, AlignType.CENTER, 595, 110);
		resume.setFocusImg(new Bitmap(texutres, 545, ScaleType.KeepRatio));
		_resume = resume;
		
		GLButton retry = new GLButton(texutres, GLTextures.BUTTON_RETRY_UP, GLTextures.BUTTON_RETRY_DOWN, ScaleType.KeepRatio, AlignType.CENTER, 410, 110);
		retry.setFocusImg(new Bitmap(texutres, 546, ScaleType.KeepRatio));
		_retry = retry;
		
		_stage= new GLText(250, 50, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(35).
				setFontColor(0xFF393000).setLineSpace(-4).setAligh(AlignType.CENTER);
		
		// The order must match MENU, RESUME and RETRY, because touch() switches on the array
		// index.
		_btList = new GLButton[] {
				_menu,
				_resume,
				_retry
		};
	}
	
	/**
	 * Resets key focus to the menu button in row 1 before each showing. Calling setMSBtn here also
	 * plays Param.currentMusic when music is on, or stops all sounds when it is off.
	 */
	public void reset() {
		_stage.resetText();
		_oldcoltwoID = _coltwoID = 0;
		_oldcoloneID = _coloneID = 0;
		_oldrowID = 0;
		_rowID = 1;
		focusTwo(true, 0);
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
		setMSBtn(GlobalParam.MUSIC_FLAG, _music);
		setMSBtn(GlobalParam.SOUND_FLAG, _sound);
	}
	
	/**
	 * Syncs a toggle with its flag. Only the music toggle affects playback: on plays
	 * Param.currentMusic and off calls stopAll(), while the sound toggle only changes its look.
	 */
	private void setMSBtn(boolean isON, GLButton btn) {
		if (isON) {
			btn.press();
			if (btn == _music) {
				Game.sound.playSound(Param.currentMusic);
			}
		} else {
			btn.release();
			if (btn == _music) {
				Game.sound.stopAll();
			}
		}
	}
	
	/**
	 * Runs only while paused and consumes every pointer-down key event. Keycodes 0 and 2 switch
	 * rows, 1 and 3 move the focus within the current row, and 4 confirms through pressOk().
	 */
	public boolean focus(CustomMotionEvent ev, int keycode) {
		boolean ret = false;
		if (MainGame.isPaused()) {
			if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
				switch (keycode) {
				case 0:
				case 2:
					if(_rowID == 0) {
						_rowID = 1;
						//先去除第一行选择
						focusResetOne();
						// Returning to row 1 restores focus on the column left earlier, because
						// _coltwoID keeps its value while row 0 is active.
						focusTwo(true, _coltwoID);
					} else {
						_rowID = 0;
						// Leaving row 1 unfocuses the current system button but keeps _coltwoID
						// for the way back.
						focusTwo(false, _coltwoID);
						focusOne();
					}
					break;
					
				case 1:
					if(_rowID == 0) {
						// Row 0 has two entries, so either direction just swaps between music and
						// sound.
						switchMSbtn();
					} else {
						switchSysbtn(0);
					}
					break;
					
				case 3:
					if(_rowID == 0) {
						switchMSbtn();
					} else {
						switchSysbtn(1);
					}
					break;
					
				case 4:
					pressOk();
					break;
					
				default:
					break;
				}
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Consumes every touch while paused. A down on a toggle acts at once, whereas a down on a
	 * system button only presses it and its action waits for the up.
	 */
	public boolean touch(CustomMotionEvent ev) {
		boolean ret = false;
		if (MainGame.isPaused()) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: // 按下
				if (_music.contains(ev.getX(0), ev.getY(0))) {
					GlobalParam.MUSIC_FLAG = !GlobalParam.MUSIC_FLAG;
					Save.storeSoundFlags();
					setMSBtn(GlobalParam.MUSIC_FLAG, _music);
				} else if (_sound.contains(ev.getX(0), ev.getY(0))) {
					GlobalParam.SOUND_FLAG = !GlobalParam.SOUND_FLAG;
					Save.storeSoundFlags();
					setMSBtn(GlobalParam.SOUND_FLAG, _sound);
				} else {
					for (int i = 0; i < _btList.length; i++) {
						if (_btList[i].contains(ev.getX(0), ev.getY(0))) {
							_btList[i].press();
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP: // 抬起
				for (int i = 0; i < _btList.length; i++) {
					// The action fires only when the lift lands on a button that was pressed. For
					// example, pressing retry, sliding onto resume and lifting does nothing, since
					// resume was never pressed.
					if (_btList[i].isPressed() && _btList[i].contains(ev.getX(0), ev.getY(0))) {
						_btList[i].release();
						switch (i) {
						case RESUME :
							MainGame.resume();
							GameResourse.handlerMsg(HandlerID.AD_HIDE, 0);
							break;
						case RETRY:
							// Retry and menu both call Save.careerSave() before leaving. In mode
							// 0, retry also reports the current stage to EventT.stageClear.
							Save.careerSave();
							if (Param.gameMode == 0) {
								EventT.stageClear(Param.stage, 0);
							}
							MainGame.retry();
							break;
						case MENU:
							Save.careerSave();
							SceneMng.tranScene(3);
							break;
						default: break;
						}
					}
					// Every button is released on any lift, so none stays pressed after the finger
					// leaves the screen.
					_btList[i].release();
				}
				break;
			default :
				break;
			}
			ret = true;
		}
		return ret;
	}
	
	public void draw(GL10 gl) {
		if (!MainGame.isPaused()) {
			return ;
		}
		
		// Dims the game with the white background tinted black at 0.7 alpha, then restores opaque
		// white so the panel draws in its own colours.
		gl.glColor4f(0, 0, 0, 0.7f);
		_bg.draw(gl);
		gl.glColor4f(1, 1, 1, 1);
		
		gl.glPushMatrix();
		{
			// Centres the panel on design point (400, 200). The list, title and label offsets
			// below are relative to the panel's corner.
			gl.glTranslatef(Scale.getX(400) - _panelBg.getWidth() / 2f, Scale.getY(200) - _panelBg.getHeight() / 2f, 0);
			
			gl.glPushMatrix();
			{
				_panelBg.draw(gl);
				
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(60), Scale.getMin(110), 0);
				_objList.draw(gl);
				gl.glPopMatrix();
				
				// The title is placed 300 scaled units from the panel corner. The pop that follows
				// undoes this offset before the label is positioned.
				gl.glTranslatef(0,Scale.getMin(300), 0);
				_title.draw(gl);
			}
			gl.glPopMatrix();
			
			gl.glTranslatef(Scale.getMin(155), Scale.getMin(225), 0);
			_stage.draw(gl);
		}
		gl.glPopMatrix();
		
		// The toggles and buttons are drawn after the pops, at the screen positions given to their
		// constructors.
		_music.draw(gl);
		_sound.draw(gl);
		
		_resume.draw(gl);
		_retry.draw(gl);
		_menu.draw(gl);
	}

    /**
     * 高亮上一个选项
     */
    public void focusOne() {
    		// Highlights the focused row-0 toggle. The focus image is built as a new Bitmap on
    		// each call and chosen by the current flag, so calling this again after a toggle keeps
    		// the highlight in step with the on/off look.
    		GLButton btn;
    		if(_coloneID == 0) {
    			int focusImgId = !GlobalParam.MUSIC_FLAG ? 542 : 541;
    			Bitmap focusImg = new Bitmap(SceneMng.getTexutres(),focusImgId, ScaleType.KeepRatio);
        		btn = _music;
        		btn.setFocusImg(focusImg);
        		btn.focus();
    		}else{
    			int focusImgId = !GlobalParam.SOUND_FLAG ? 544 : 543;
    			Bitmap focusImg = new Bitmap(SceneMng.getTexutres(),focusImgId, ScaleType.KeepRatio);
        		btn = _sound;
        		btn.setFocusImg(focusImg);
        		btn.focus();
    		}
    }
    
    /**
     * 取消选中上一个选项
     */
    public void focusResetOne() {
    		// Clears the highlight on the toggle selected by _coloneID, using focusReset() when
    		// its flag is off and focusResetOff() when it is on.
    		if(_coloneID == 0) {
    			if(!GlobalParam.MUSIC_FLAG) {
    				_music.focusReset();
    			}else {
    				_music.focusResetOff();
    			}
    			
    		}else{
    			if(!GlobalParam.SOUND_FLAG) {
    				_sound.focusReset();
    			}else {
    				_sound.focusResetOff();
    			}
    		}
    }
    
    /**
     * Maps column ids to buttons (0 menu, 1 retry, 2 resume) and focuses or unfocuses that button.
     * Any other id is ignored.
     */
    public void focusTwo(boolean state, int btnid) {
		GLButton btn;
		switch(btnid) {
		case 1:
			btn = _retry;
			break;
		case 2:
			btn = _resume;
			break;
		case 0:
			btn = _menu;
			break;
		default:
			return ;
		}
		if (!state) {
			btn.focusReset();
		} else {
			btn.focus();
		}
	}
    
    /**
     * 点击确定
     */
    public void pressOk() {
    		// Confirms the focused item. In row 0 it flips the toggle under _coloneID, then calls
    		// focusOne() again so the focus image matches the new state. In row 1 it runs the same
    		// menu, retry or resume action that a touch would.
    		Game.sound.playSound(Sounds.CLICK);
    		if(_rowID == 0) {
    			if(_coloneID == 0) {
    				GlobalParam.MUSIC_FLAG = !GlobalParam.MUSIC_FLAG;
    				Save.storeSoundFlags();
    				setMSBtn(GlobalParam.MUSIC_FLAG, _music);
    			}else{
    				GlobalParam.SOUND_FLAG = !GlobalParam.SOUND_FLAG;
    				Save.storeSoundFlags();
    				setMSBtn(GlobalParam.SOUND_FLAG, _sound);
    			}
    			focusOne();
    		}else {
    			switch(_coltwoID) {
    			case 1 :
    				Save.careerSave();
    				if (Param.gameMode == 0) {
						EventT.stageClear(Param.stage, 1);
					}
    				MainGame.retry();
    				break;
    			case 2:
    				MainGame.resume();
    				GameResourse.handlerMsg(HandlerID.AD_HIDE, 0);
    				break;
    			case 0:
    				Save.careerSave();
    				SceneMng.tranScene(3);
    				break;
    			}
    		}
    }
    
    /**
     * 选项跳转
     * @param prenext 上下一个选项
     */
    public void switchSysbtn(int prenext) {
    		// Moves focus among the three system buttons with wrap-around: prenext 0 steps left
    		// and any other value steps right. A left step from 0 gives 2, a right step from 2
    		// gives 0, and either step from 1 lands on 0 or 2. The old button is unfocused before
    		// the new one is focused.
    		_oldcoltwoID = _coltwoID;
    		if(prenext == 0) {
    			if(_coltwoID == 0) {
    				_coltwoID = 2;
    			}else{
    				_coltwoID = _coltwoID - 1 ;
    			}
    		}else{
    			if(_coltwoID == 2) {
    				_coltwoID = 0;
    			}else{
    				_coltwoID = _coltwoID + 1 ;
    			}
    		}
    		
    		focusTwo(false, _oldcoltwoID);
    		focusTwo(true, _coltwoID);
    }
    
    /**
     * 音乐/音效跳转
     */
    public void switchMSbtn() {
    		// Swaps focus between music (0) and sound (1). The old toggle's highlight is cleared
    		// the same way as in focusResetOne() before focusOne() highlights the new one.
    		_oldcoloneID = _coloneID;
    	
    		if(_coloneID == 0) {
    			_coloneID = 1;
    		}else{
    			_coloneID = 0;
    		}
    		
    		if(_oldcoloneID == 0) {
    			if(!GlobalParam.MUSIC_FLAG) {
    				_music.focusReset();
    			}else {
    				_music.focusResetOff();
    			}
    			
    		}else{
    			if(!GlobalParam.SOUND_FLAG) {
    				_sound.focusReset();
    			}else {
    				_sound.focusResetOff();
    			}
    		}
    		
    		focusOne();
    }
}
