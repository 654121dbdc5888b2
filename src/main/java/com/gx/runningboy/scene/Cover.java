/*
 * Runs the title screen, with four action buttons (start, rate, more, share) and two toggles for
 * music and sound. Touch input acts on buttons directly. Key input moves a focus index from 1 to 6
 * through all six controls in the order start, rate, more, music, sound, share; 0 means nothing is
 * focused. The music and sound toggles show their state as pressed (on) or released (off). Each
 * change is written to GlobalParam and persisted with Save. switchFocus relies on _btnOldId being
 * set before it runs, so it can restore the previously focused button first.
 */
package com.gx.runningboy.scene;

import android.view.MotionEvent;

import com.core.Debug;
import com.gx.game.global.GlobalParam;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.GameResourse;
import com.gx.runningboy.HandlerID;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.Sounds;

import javax.microedition.khronos.opengles.GL10;

public class Cover extends Scene{
	private GLButton _startButton;
	private GLButton _rateButton;
	private GLButton _moreButton;
	private GLButton _shareButton;
	/**
	 * Holds the four action buttons in the order start, rate, more, share. _pressedID indexes this
	 * array and not the focus ids.
	 */
	private GLButton[] _buttonList;
	private GLButton _musicBtn;
	private GLButton _soundBtn;
	private Bitmap _turboText;
	private GLTextures _glTextures;
	private Bitmap _bg;
	private int _btnId,_btnOldId = 0;
	public Cover(GLTextures glTextures){
		this._glTextures = glTextures;
		_bg = new Bitmap(glTextures, GLTextures.COVER2);
		_turboText = new Bitmap(glTextures, GLTextures.WORD_TURBO);
		GLButton button;
		//start btn
		button = new GLButton(glTextures, GLTextures.BUTTON_START_UP, GLTextures.BUTTON_START_DOWN, ScaleType.KeepRatio, 567, 261);
		Bitmap focus = new Bitmap(glTextures, 520, ScaleType.KeepRatio);
		button.setFocusImg(focus);
		_startButton = button;
		//rate btn
		button = new GLButton(glTextures, GLTextures.BUTTON_OPTION_UP, GLTextures.BUTTON_OPTION_DOWN, ScaleType.KeepRatio, 567, 183);
		focus = new Bitmap(glTextures, 531, ScaleType.KeepRatio);
		button.setFocusImg(focus);
		_rateButton = button;
		//more btn
		button = new GLButton(glTextures, GLTextures.BUTTON_MORE_UP, GLTextures.BUTTON_MORE_DOWN, ScaleType.KeepRatio, 567, 105);
		focus = new Bitmap(glTextures, 522, ScaleType.KeepRatio);
		button.setFocusImg(focus);
		_moreButton = button;
		//music btn
		button = new GLButton(glTextures, GLTextures.BUTTON_PAUSE_MUSIC_OFF, GLTextures.BUTTON_PAUSE_MUSIC_ON, ScaleType.KeepRatio, 524, 26);
		focus = new Bitmap(glTextures, 541, ScaleType.KeepRatio);
		button.setFocusImg(focus);
		_musicBtn = button;

		//sound button
		button = new GLButton(glTextures, GLTextures.BUTTON_PAUSE_SOUND_OFF, GLTextures.BUTTON_PAUSE_SOUND_ON, ScaleType.KeepRatio, 604, 26);
		focus = new Bitmap(glTextures, 543, ScaleType.KeepRatio);
		button.setFocusImg(focus);
		_soundBtn = button;
		//share button
		button = new GLButton(glTextures, GLTextures.BUTTON_SHARE_UP, GLTextures.BUTTON_SHARE_DOWN, ScaleType.KeepRatio, 684, 26);
		focus = new Bitmap(glTextures, 521, ScaleType.KeepRatio);
		button.setFocusImg(focus);
		_shareButton = button;
		_buttonList = new GLButton[]{_startButton, _rateButton,  _moreButton, _shareButton};
	}
	
	private int _pressedID;
	
	
	/**
	 * Pressed means on. Only the music toggle affects playback: turning it on plays
	 * Param.currentMusic and turning it off calls stopAll. The sound toggle changes only its look
	 * here.
	 */
	private void setMSBtn(boolean isON, GLButton btn){
		if(isON){
			btn.press();
			if(btn == _musicBtn){
				Game.sound.playSound(Param.currentMusic);
			}
		}else{
			btn.release();
			if(btn == _musicBtn){
				Game.sound.stopAll();
			}
		}
	}
	
	@Override
	public boolean backKeyDown() {
		return false;
	}

	@Override
	public void focus(CustomMotionEvent ev,int keycode) {
		int action = ev.getActionMasked();
		Debug.log(action, "Cover.focus, actionmasked:");
		Debug.log(keycode, "cover.focus, keycode:");
		// Only ACTION_POINTER_DOWN is handled. Keycodes 0 and 1 move focus back, 2 and 3 move it
		// forward, 4 activates the focused control and 5 activates share directly.
		if(action == MotionEvent.ACTION_POINTER_DOWN){
			switch(keycode){
			case 0:
			case 1:{
				// The current id is saved before it changes so switchFocus can clear that button's
				// highlight.
				_btnOldId = _btnId;
				// Example: moving back from 3 gives 2, and moving back from 1 wraps to 6.
				if(_btnId == 0){//no button is focused
					_btnId = 1;
					switchFocus(_btnId);
					break;
				}
				if(_btnId == 1){ // start button is focused, wrap to share button
					_btnId = 6;
					switchFocus(_btnId);
					break;
				}
				_btnId--;
				switchFocus(_btnId);
				break;
				}
			case 2:
			case 3:{
				_btnOldId = _btnId;
				if(_btnId == 0){//no button is focused
					_btnId = 1;
					switchFocus(_btnId);
					break;
				}
				if(_btnId == 6){ // share button is focused
					_btnId = 1;
					switchFocus(_btnId);
					break;
				}
				_btnId++;
				switchFocus(_btnId);
				break;
				}
			// With nothing focused, _btnId is 0 and handleOK matches no case, so nothing happens.
			case 4:handleOK(_btnId);
				break;
			case 5:
				handleOK(6);
				break;
			}
		}
	}
	
	/**
	 * Action buttons are pressed, clicked and released within one call, so the pressed image is
	 * not held.
	 */
	public void handleOK(int btnID){
		switch(btnID){
		case 1:_startButton.press();
			Game.sound.playSound(Sounds.CLICK);
			SceneMng.tranScene(3);
			_startButton.release();
			break;
		case 2:_rateButton.press();
			Game.sound.playSound(Sounds.CLICK);
			GameResourse.handlerMsg(HandlerID.SHOW_RATE, 0);
			_rateButton.release();
			break;
		case 3:_moreButton.press();
			Game.sound.playSound(Sounds.CLICK);
			GameResourse.handlerMsg(HandlerID.SHOW_MORE, 0);
			_moreButton.release();
			break;
		case 4:
			// Flips and persists the flag, then re-runs switchFocus on the same id so the focus
			// image matches the new state.
			GlobalParam.MUSIC_FLAG = !GlobalParam.MUSIC_FLAG;
			Save.storeSoundFlags();
			boolean isMusicOn = GlobalParam.MUSIC_FLAG;
			setMSBtn(isMusicOn, _musicBtn);
			if(isMusicOn){
				_musicBtn.focusResetOff();
				switchFocus(4);
			}else{
				_musicBtn.focusReset();
				switchFocus(4);
			}
			break;
		case 5:
			GlobalParam.SOUND_FLAG = !GlobalParam.SOUND_FLAG;
			Save.storeSoundFlags();
			boolean isSoundOn = GlobalParam.SOUND_FLAG;
			setMSBtn(isSoundOn, _soundBtn);
			if(isSoundOn){
				_soundBtn.focusResetOff();
				switchFocus(5);
			}else{
				_soundBtn.focusReset();
				switchFocus(5);
			}
			break;
		case 6:_shareButton.press();
			Game.sound.playSound(Sounds.CLICK);
			GameResourse.handlerMsg(HandlerID.SHOW_SHARE, 0);
			_shareButton.release();
			break;
		}
	}
	
	/**
	 * Restores the old button, then focuses the new one. An id outside 1 to 6 leaves the old one
	 * restored and nothing focused.
	 */
	public void switchFocus(int btnId){
		Debug.log(btnId,"Cover.switchFocus, btnID:");
		Debug.log(_btnOldId,"Cover.switchFocus, old btnID:");
		//恢复旧图片
		GLButton b = null;
		int oldId = _btnOldId;
		switch(oldId){
		case 1:
			b = _startButton;
			break;
		case 2:
			b = _rateButton;
			break;
		case 3:
			b = _moreButton;
			break;
		case 4:
			b = _musicBtn;
			break;
		case 5:
			b = _soundBtn;
			break;
		case 6:
			b = _shareButton;
			break;
		}
		if(b != null){
			// The toggles must keep their on or off look when focus leaves, so the reset call
			// depends on the current flag.
			if(oldId == 4 || oldId == 5){
				boolean flagOn = oldId == 4?GlobalParam.MUSIC_FLAG:GlobalParam.SOUND_FLAG;
				if(flagOn){
					b.focusResetOff();
				}else{
					b.focusReset();
				}
			}else{
				b.focusReset();
			}
		}
		
		//上toggle
		switch(btnId){
		case 1:b = _startButton;
			break;
		case 2:b = _rateButton;
			break;
		case 3:b = _moreButton;
			break;
		// The toggles swap their focus image by flag, so the highlight also shows whether the
		// toggle is on or off.
		case 4:if(!GlobalParam.MUSIC_FLAG){
				b = _musicBtn;
				Bitmap bmp = new Bitmap(_glTextures, 542, ScaleType.KeepRatio);
				b.setFocusImg(bmp);
			}else{
				b = _musicBtn;
				Bitmap bmp = new Bitmap(_glTextures, 541, ScaleType.KeepRatio);
				b.setFocusImg(bmp);
			}
			break;
		case 5: if(!GlobalParam.SOUND_FLAG){
				b = _soundBtn;
				Bitmap bmp = new Bitmap(_glTextures, 544, ScaleType.KeepRatio);
				b.setFocusImg(bmp);
			}else{
				b = _soundBtn;
				Bitmap bmp = new Bitmap(_glTextures, 543, ScaleType.KeepRatio);
				b.setFocusImg(bmp);
			}
			break;
		case 6:b = _shareButton;
			break;
		default:
			return;
		}
		b.focus();
	}

	@Override
	public void touch(CustomMotionEvent ev) {
		int action = ev.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// on down
			for (int i = 0; i < _buttonList.length; i++) {
				if (_buttonList[i].contains(ev.getX(0), ev.getY(0))) {
					_buttonList[i].press();
					_pressedID = i;
					break;
				}
			}
			
			// The toggles switch on finger-down, not on release, and the break ends the switch so
			// at most one toggle flips per touch.
			if (_musicBtn.contains(ev.getX(0), ev.getY(0))) {
				GlobalParam.MUSIC_FLAG = !GlobalParam.MUSIC_FLAG;
				Save.storeSoundFlags();
				boolean isMusicOn = GlobalParam.MUSIC_FLAG;
				setMSBtn(isMusicOn, _musicBtn);
				break;
			}
			if (_soundBtn.contains(ev.getX(0), ev.getY(0))) {
				GlobalParam.SOUND_FLAG = !GlobalParam.SOUND_FLAG;
				Save.storeSoundFlags();
				boolean isSoundOn = GlobalParam.SOUND_FLAG;
				setMSBtn(isSoundOn, _soundBtn);
				break;
			}
			break;
		case MotionEvent.ACTION_UP:
			// on up
			if (_buttonList[_pressedID].isPressed())
				if (_buttonList[_pressedID].contains(ev.getX(0), ev.getY(0))) {
					Game.sound.playSound(Sounds.CLICK);
					switch (_pressedID) {
					case 0:
						SceneMng.tranScene(3);
						break;
					case 1:
						GameResourse.handlerMsg(HandlerID.SHOW_RATE, 0);
						break;
					case 2:
						GameResourse.handlerMsg(HandlerID.SHOW_MORE, 0);
						break;
					case 3:
						GameResourse.handlerMsg(HandlerID.SHOW_SHARE, 0);
						break;
					}
				}
			_buttonList[_pressedID].release();
			break;
		}
	}

	@Override
	public void updata() {
	}

	@Override
	public void draw(GL10 gl) {
		// Draws the background first so the title word and buttons are layered over it.
		_bg.draw(gl);
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(335), Scale.getMin(360), 0);
		_turboText.draw(gl);
		gl.glPopMatrix();

		for(int i = 0; i < _buttonList.length; i++){
			_buttonList[i].draw(gl);
		}
		_musicBtn.draw(gl);
		_soundBtn.draw(gl);
	}

	@Override
	public void reset() {
		// Brings the toggle images, and music playback, in line with the saved flags whenever the
		// scene is re-entered.
		setMSBtn(GlobalParam.MUSIC_FLAG, _musicBtn);
		setMSBtn(GlobalParam.SOUND_FLAG, _soundBtn);
		_btnId = 1;
		// _btnOldId is set equal to _btnId, so switchFocus clears the start button's highlight
		// before focusing it again, leaving start as the only focused control.
		_btnOldId = 1;
		switchFocus(_btnId);
	}
	
	@Override
	public void onPause() {
		
	}
}
