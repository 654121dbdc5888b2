/*
 * Shows a skill tree of 13 buttons. Levels come from Param.skillList by item type, and a button's
 * lock depends on whether its prerequisite has a level above 0. The pressed button's details
 * appear in an ItemInfoPanel. Touch presses a button directly, while key codes move a focus cursor
 * inside the button area (_curAreaID 0) or hand focus to the info area (1). Actions that may
 * change skills set _refreshFlag, so the next update reloads every level and lock at once.
 */
package com.gx.runningboy.status;

import android.view.MotionEvent;
import com.core.Debug;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;
import com.gx.runningboy.scene.SceneMng;
import com.gx.runningboy.scene.Status;

import javax.microedition.khronos.opengles.GL10;

public class SkillPanel extends AbstractPanel{
	private ItemInfoPanel _info;
	private SingleItemButton[] _btList;
	private Bitmap _line, _lineBg;
	/**
	 * _pressID is the selected button shown in the info panel, _curBtnID the key cursor, _preBtnID
	 * the cursor's previous spot, cleared when it moves, and _curAreaID 0 for buttons or 1 for
	 * info.
	 */
	private int _pressID, _curBtnID, _preBtnID, _curAreaID, _preAreaID;
	private boolean _refreshFlag;
	
	/**
	 * Indices into _btList, not item types: RUSH_COST 1 is the type 15 button and TURBO_NEED 4 is
	 * type 18.
	 */
	private static final int DB_JUMP = 0, 
							RUSH_COST = 1, 
							RUSH_SPD = 2, 
							RUSH_CD = 3, 
							TURBO_NEED = 4, 
							TURBO_SPD = 5, 
							TURBO_TIME = 6, 
							SPD_MAX = 7, 
							SPD_TIME = 8, 
							SPD_CTN = 9, 
							JMP_SPD = 10, 
							JMP_HIGH = 11, 
							JMP_CTN = 12;
	
	public SkillPanel(GLTextures textures) {
		super(textures);
		
		_line = new Bitmap(textures, GLTextures.STATUS_PANEL_LINE);
		_lineBg = new Bitmap(textures, GLTextures.STATUS_SKILL_LINES);
		
		_info = new ItemInfoPanel(textures);
		
		// Only indices 0, 7 and 10 are never locked; unLockRefresh recomputes the locks on all the
		// others.
		_btList = new SingleItemButton[]{
				new SingleItemButton(14, 74, 303),
				new SingleItemButton(15, 194, 348).setLock(true),
				new SingleItemButton(17, 314, 348).setLock(true),
				new SingleItemButton(16, 434, 348).setLock(true),
				new SingleItemButton(18, 194, 258).setLock(true),
				new SingleItemButton(19, 314, 258).setLock(true),
				new SingleItemButton(20, 434, 258).setLock(true),
				new SingleItemButton(8, 74, 158),
				new SingleItemButton(9, 254, 158).setLock(true),
				new SingleItemButton(10, 434, 158).setLock(true),
				new SingleItemButton(12, 74, 63),
				new SingleItemButton(11, 254, 63).setLock(true),
				new SingleItemButton(13, 434, 63).setLock(true)
		};
	}

	@Override
	public void reset() {
		for(int i=0; i<_btList.length; i++){
			_btList[i].release();
		}
		
		_refreshFlag = false;
		
		// Runs before pressing so that setType gets the current lock state.
		refresh();
		
		_pressID = 0;
		// Only the selection goes back to button 0; the focus cursor and the area keep their
		// values.
		_btList[_pressID].press();
		
		_info.setType(_btList[_pressID].getType(), _btList[_pressID].isLock());
		update();
	}
	
	private void unLockRefresh(){
		// Chains: DB_JUMP leads to TURBO_NEED → TURBO_SPD → TURBO_TIME and to RUSH_COST → RUSH_SPD
		// → RUSH_CD; SPD_MAX → SPD_TIME → SPD_CTN; JMP_SPD → JMP_HIGH → JMP_CTN. A level of 0
		// locks the next step again.
		if(_btList[DB_JUMP].getLevel() > 0){//开启冲刺，可以升级两个
			_btList[TURBO_NEED].setLock(false);
			_btList[RUSH_COST].setLock(false);
		}else{
			_btList[TURBO_NEED].setLock(true);
			_btList[RUSH_COST].setLock(true);
		}
		
		if(_btList[TURBO_NEED].getLevel() > 0){
			_btList[TURBO_SPD].setLock(false);
		}else{
			_btList[TURBO_SPD].setLock(true);
		}
		
		if(_btList[TURBO_SPD].getLevel() > 0){
			_btList[TURBO_TIME].setLock(false);
		}else{
			_btList[TURBO_TIME].setLock(true);
		}
		
		if(_btList[RUSH_COST].getLevel() > 0){
			_btList[RUSH_SPD].setLock(false);
		}else{
			_btList[RUSH_SPD].setLock(true);
		}
		
		if(_btList[RUSH_SPD].getLevel() > 0){
			_btList[RUSH_CD].setLock(false);
		}else{
			_btList[RUSH_CD].setLock(true);
		}
		
		if(_btList[SPD_MAX].getLevel() > 0){
			_btList[SPD_TIME].setLock(false);
		}else{
			_btList[SPD_TIME].setLock(true);
		}
		
		if(_btList[SPD_TIME].getLevel() > 0){
			_btList[SPD_CTN].setLock(false);
		}else{
			_btList[SPD_CTN].setLock(true);
		}
		
		if(_btList[JMP_SPD].getLevel() > 0){
			_btList[JMP_HIGH].setLock(false);
		}else{
			_btList[JMP_HIGH].setLock(true);
		}
		
		if(_btList[JMP_HIGH].getLevel() > 0){
			_btList[JMP_CTN].setLock(false);
		}else{
			_btList[JMP_CTN].setLock(true);
		}
	}
	
	private void refresh(){
		for(int i=0; i<_btList.length; i++){
			// Each level is looked up by item type, e.g. index 1 reads skillList[15].
			_btList[i].setLevel(Param.skillList[_btList[i].getType()]);
		}
		
		// Must follow the level load, since every lock check reads the levels just set.
		unLockRefresh();
	}

	@Override
	public void pressOK() {
		Debug.log(_curAreaID, "SkillPanel.pressOK, current area:");
		
		if(_curAreaID == 0){//在按钮区按确认，切换到信息栏
			_refreshFlag = true;
			
			// On a locked button nothing is selected and the cursor stays in the button area,
			// though a refresh is still flagged.
			if(!_btList[_curBtnID].isLock()){
				_btList[_curBtnID].focus(false);
				_info.focus(true);
				if(_pressID >= 0){
					_btList[_pressID].release();
				}
				_btList[_curBtnID].press();
				_pressID = _curBtnID;
				
				_info.setType(_btList[_pressID].getType(), _btList[_pressID].isLock());
				
				_curAreaID = 1;
			}
			
		}else{
			_info.pressOK();
			_refreshFlag = true;
		}
	}
	
	public void switchBtn(){//切换按钮
		Debug.log(_preBtnID, "SkillPanel.switchBtn, _preBtnID:");
		// Clearing focus before setting it means that when the previous and current ids match, the
		// button ends up focused.
		_btList[_preBtnID].focus(false);
		
		// A locked button receives focus but not the selection; the info panel keeps the last
		// unlocked choice.
		if(!_btList[_curBtnID].isLock()){
			if(_pressID >= 0){
				_btList[_pressID].release();
			}
			_btList[_curBtnID].press();
			_pressID = _curBtnID;
				
			_info.setType(_btList[_pressID].getType(), _btList[_pressID].isLock());
		}
		
		Debug.log(_curBtnID, "SkillPanel.switchBtn, _curBtnID:");
		
		_btList[_curBtnID].focus(true);
	}
	
	private void refreshInUpdate(){
		if(_refreshFlag){
			_refreshFlag = false;
			refresh();
		}
	}

	@Override
	public boolean focus(CustomMotionEvent ev, int keycode) {
		boolean result = false;
		
		// Only ACTION_POINTER_DOWN counts: 0 and 2 switch to the other area of the status screen,
		// 1 and 3 move back or forward, 4 confirms, and other codes return false.
		if(ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN){
			switch(keycode){
			case 0:
			case 2:
				Status.setArea();
				SceneMng.getStatus().switchArea();
				
				break;
				
			case 1:
				switchItem(0);
				break;
				
			case 3:
				switchItem(1);
				break;
				
			case 4:
				pressOK();
				break;
				
			default:
				return result;
			}
			
			result = true;
		}
		
		return result;
	}

	@Override
	public boolean touch(CustomMotionEvent ev) {
		// A touch handled by the info panel marks the levels for reload on the next update.
		if(_info.touch(ev)){//刷新数据
			_refreshFlag = true;
		}
		
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			for(int i=0; i<_btList.length; i++){
				// Unlike key navigation, touch selects locked buttons too and passes their lock
				// state to the info panel. The method always returns false.
				if(_pressID != i && _btList[i].contains(ev.getX(0), ev.getY(0))){
					_btList[_pressID].release();
					_btList[i].press();
					_pressID = i;
					
					_info.setType(_btList[_pressID].getType(), _btList[_pressID].isLock());
				}
			}

			break;

		default:
			break;
		}
		
		return false;
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		
		_lineBg.draw(gl);
		
		//过渡条
		gl.glPushMatrix();
			// The divider line is centred at design point (524, 205).
			gl.glTranslatef(Scale.getX(524), Scale.getY(205), 0);
			gl.glTranslatef(-_line.getWidth() / 2f, -_line.getHeight() / 2f, 0);
			_line.draw(gl);
		gl.glPopMatrix();
		
		for(int i=0; i<_btList.length; i++){
			_btList[i].draw(gl);
		}
		
		_info.draw(gl);
	}

	@Override
	public void update() {
		_info.update();
		// The reload is deferred to here, so it runs at most once per update however many events
		// set the flag.
		refreshInUpdate();
	}

	@Override
	public void focus(boolean focused) {
		if(focused){
			// Restores the highlight to whichever area held the cursor.
			if(_curAreaID == 0){
				_btList[_curBtnID].focus(true);
			}else{
				_info.focus(true);
			}
		}else{
			if(_curAreaID != 0){
				_info.focus(false);
			}else{
				_btList[_curBtnID].focus(false);
			}
		}
	}
	
	public void switchItem(int prenext){//prenext 0, pre; 1, next.
		// With 13 buttons the cursor wraps: next from 12 gives 0 and previous from 0 gives 12.
		if(_curAreaID == 0){
			_preBtnID = _curBtnID;
			
			if(prenext != 0){
				if(_curBtnID == _btList.length - 1){
					_curBtnID = 0;
				}else{
					_curBtnID++;
				}
			}else{
				if(_curBtnID == 0){
					_curBtnID = _btList.length - 1;
				}else{
					_curBtnID--;
				}
			}
		}else{//需要切换到_curAreaID == 0
			// From the info area either direction only returns to the buttons, without moving the
			// cursor.
			_curAreaID = 0;
			
			_info.focus(false);
		}
		
		switchBtn();
	}
}
