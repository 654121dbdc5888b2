/*
 * Avatar equipment page: a large avatar picture, four skill buttons for the current avatar, and an
 * info panel for the pressed button. Param.avatar picks the boy list (types 0 to 3) or the girl
 * list (types 4 to 7). Touch, key and OK handlers only set flags and pending targets. update then
 * applies the pending info panel, updates it and reloads button levels from Param.skillList, so a
 * change made by input shows one update later. Key focus is tracked by area, 0 for the buttons and
 * 1 for the item info panel, and by button index.
 */
package com.gx.runningboy.status;

import android.view.MotionEvent;

import com.core.Debug;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;
import com.gx.runningboy.resource.pic.NameRes;
import com.gx.runningboy.scene.HelpPanel;
import com.gx.runningboy.scene.SceneMng;
import com.gx.runningboy.scene.Status;

import javax.microedition.khronos.opengles.GL10;

public class AvatarPanel extends AbstractPanel {
	
	private Bitmap _bigBoy;
	private Bitmap _bigGirl;
	private SingleItemButton[] _itemListBoy;
	private SingleItemButton[] _itemListGirl;
	private SingleItemButton[] _showList;
	private Bitmap _showAvatar;
	private Bitmap _boyName;
	private Bitmap _girlName;
	private ItemInfoPanel _itemInfo;
	private AvatarInfoPanel _avatarInfo;
	private AbstractInfoPanel _infoPanel;
	private AbstractInfoPanel _targetPanel;
	private boolean _needChangePanel;

	public AvatarPanel(GLTextures textures) {
		super(textures);
		
		// Replaces the background loaded by the base constructor.
		_bg = new Bitmap(textures, GLTextures.STATUS_AVATAR_BG);
		
		_avatarInfo = new AvatarInfoPanel();
		_itemInfo = new ItemInfoPanel(textures);
		
		_bigBoy = new Bitmap(textures, GLTextures.AVATAR_BOY, ScaleType.KeepRatio);
		_bigGirl = new Bitmap(textures, GLTextures.AVATAR_GIRL, ScaleType.KeepRatio);
		
		_boyName = NameRes.avatarName[0];
		_girlName = NameRes.avatarName[1];
		
		// Each button gets a skill type and a position; the same four positions serve both lists.
		_itemListBoy = new SingleItemButton[] {
				new SingleItemButton(0, 83, 210, true),
				new SingleItemButton(1, 185, 210, true),
				new SingleItemButton(2, 83, 100, true),
				new SingleItemButton(3, 185, 100, true),
		};
		
		_itemListGirl = new SingleItemButton[] {
				new SingleItemButton(4, 83, 210, true),
				new SingleItemButton(5, 185, 210, true),
				new SingleItemButton(6, 83, 100, true),
				new SingleItemButton(7, 185, 100, true),
		};
		
	}

	/**
	 * Raised by input that may change skill levels; refreshInUpdate acts on it and clears it.
	 */
	private boolean _refreshFlag;
	
	@Override
	public void reset() {
		
		// Reset clears the pending flags after the refresh, and setShow then queues the item info
		// panel again, so it becomes visible on the next update.
		refresh();
		
		_needChangePanel = false;
		_refreshFlag = false;
		
		setShow();
	}
	
	private void refreshInUpdate() {
		
		if(_refreshFlag) {
			
			refresh();
			
			_refreshFlag = false;
		}
	}
	
	/**
	 * Both lists have four buttons, so one index covers both; each button's level is read from
	 * Param.skillList by its type.
	 */
	private void refresh() {
		
		for(int i = 0; i < _itemListBoy.length; i ++) {
			
			int type = _itemListBoy[i].getType();
			_itemListBoy[i].setLevel(Param.skillList[type]);

			type = _itemListGirl[i].getType();
			_itemListGirl[i].setLevel(Param.skillList[type]);
		}
	}
	
	/**
	 * Records the target only; changePanelShowInUpdate swaps it in during the next update.
	 */
	private void changePanelShow(AbstractInfoPanel targetPenel) {
		
		_targetPanel = targetPenel;
		_needChangePanel = true;
	}
	
	private void changePanelShowInUpdate() {
		
		if(_needChangePanel) {
			
			_needChangePanel = false;
			_infoPanel = _targetPanel;
		}
	}

	private int _preBtnID;
	private int _curBtnID;
	private int _pressID;
	
	/**
	 * 0 while a button holds key focus, 1 while the item info panel does.
	 */
	private int _preAreaID;
	private int _curAreaID;
	
	private void setShow() {
		
		if(Param.avatar == 0) {
			_showAvatar = _bigBoy;
			_showList = _itemListBoy;
		} else {
			_showAvatar = _bigGirl;
			_showList = _itemListGirl;
		}
		
		// Every button is released before the first is pressed, so switching avatars leaves
		// exactly one pressed.
		for(int i = 0; i < _showList.length; i ++) {
			_showList[i].release();
		}
			
		_showList[0].press();
		_pressID = 0;
		_itemInfo.setType(_showList[0].getType(), _showList[0].isLock());
		changePanelShow(_itemInfo);
	}

	@Override
	public boolean touch(CustomMotionEvent ev) {
		
		// Input reaches the item info panel only while it is the shown panel; when that panel
		// reports the touch as handled, levels are reloaded on the next update.
		if(_infoPanel == _itemInfo) {
			if(_itemInfo.touch(ev)) {
				_refreshFlag = true;
			}
		}

		
		switch(ev.getActionMasked()) {
		
		case MotionEvent.ACTION_DOWN:
			
			for(int i = 0; i < _showList.length; i ++) {
				
				// The pressed button and locked buttons are skipped, so touching them changes
				// nothing.
				if(_pressID == i)
					continue;
				
				if(_showList[i].contains(ev.getX(0), ev.getY(0))) {
					
					if(_showList[i].isLock())
						continue;
					
					if(_pressID >= 0) {
						_showList[_pressID].release();
					}
					
					_showList[i].press();
					_pressID = i;
					
					_itemInfo.setType(_showList[i].getType(), _showList[i].isLock());

					
					changePanelShow(_itemInfo);
					
					HelpPanel.showHelp(HelpPanel.EQUIP);
				}
			}
			
			break;
			
		}
		
		return false;
	}
	
	@Override
	public void focus(boolean focus) {
		if(focus) {
			
			if(_curAreaID == 0) {
				
				_showList[_curBtnID].focus(true);
			} else {
				_itemInfo.focus(true);
			}
			
		} else {
			
			if(_curAreaID == 0) {
				
				_showList[_curBtnID].focus(false);
			} else {
				_itemInfo.focus(false);
			}
		}
	}

	@Override
	public boolean focus(CustomMotionEvent ev, int keycode) {

		boolean result = false;
		
		// only key presses (action 5) are handled
		if(ev.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN)
			return result;
		
		// Keys 0 and 2 leave this panel for the other status area, 1 and 3 step the button focus
		// back and forward, and 4 acts as OK.
		switch(keycode) {
		case 0:
		case 2:
			Status.setArea();
			SceneMng.getStatus().switchArea();
			result = true;
			break;
		case 1:
			switchItem(0);
			result = true;
			break;
		case 3:
			switchItem(1);
			result = true;
			break;
		case 4:
			pressOK();
			result = true;
			break;
		}
		
		return result;
	}
	
	@Override
	public void pressOK() {
		
		Debug.log(_curAreaID, "AvatarPanel.pressOK, current area:");
		
		// Only an unlocked button is pressed, moves the focus to item info and moves the area to 1.
		if(_curAreaID == 0) {
			// Levels are reloaded even when the focused button is locked.
			_refreshFlag = true;
			
			int btnID = _curBtnID;
			if(!_showList[btnID].isLock()) {
				_showList[_curBtnID].focus(false);
				_itemInfo.focus(true);
				
				if(_pressID >= 0) {
					_showList[_pressID].release();
				}
				
				_showList[btnID].press();
				_pressID = btnID;
				
				_itemInfo.setType(_showList[_pressID].getType(), _showList[_pressID].isLock());
				
				changePanelShow(_itemInfo);
				
				HelpPanel.showHelp(HelpPanel.EQUIP);
				
				_curAreaID = 1;
			}

		} else {
			_itemInfo.pressOK();
			_refreshFlag = true;
		}
	}
	
	public void switchBtn() {
		
		Debug.log(_preBtnID, "AvatarPanel.switchBtn, _preBtnID:");
		
		// Focus leaves the previous button first; the current one is pressed only when unlocked,
		// but it gets focus either way.
		_showList[_preBtnID].focus(false);
		
		int btnID = _curBtnID;
		if(!_showList[btnID].isLock()) {
			
			if(_pressID >= 0) {
				_showList[_pressID].release();
			}
			
			_showList[btnID].press();
			_pressID = btnID;
			
			_itemInfo.setType(_showList[_pressID].getType(), _showList[_pressID].isLock());
			
			changePanelShow(_itemInfo);
			
			HelpPanel.showHelp(HelpPanel.EQUIP);
		}
		
		Debug.log(_curBtnID, "AvatarPanel.switchBtn, _curBtnID:");
		_showList[_curBtnID].focus(true);
	}
	
	/**
	 * A nonzero prenext moves forward. In area 0 the index wraps over the four buttons, e.g.
	 * forward from 3 gives 0 and back from 0 gives 3; in area 1 the step only returns focus to the
	 * buttons without moving the index.
	 */
	public void switchItem(int prenext) {
		
		if(_curAreaID == 0) {
			
			_preBtnID = _curBtnID;
			
			if(prenext != 0) {
				
				if(_curBtnID == 3) {
					_curBtnID = 0;
				} else {
					_curBtnID ++;
				}
			} else {
				
				if(_curBtnID == 0) {
					_curBtnID = 3;
				} else {
					_curBtnID --;
				}
			}
		} else {
			
			_curAreaID = 0;
			_itemInfo.focus(false);
		}
		
		switchBtn();
	}

	@Override
	public void update() {
		
		// The pending panel must be applied before _infoPanel.update, because _infoPanel is first
		// assigned here after reset.
		changePanelShowInUpdate();
		_infoPanel.update();
		refreshInUpdate();
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		
		gl.glPushMatrix();
		
			gl.glTranslatef(Scale.getX(380), Scale.getY(232), 0);
			gl.glTranslatef(-_showAvatar.getWidth() / 2, -_showAvatar.getHeight() / 2, 0);
			_showAvatar.draw(gl);
			
		gl.glPopMatrix();
		
		for(int i = 0; i < _showList.length; i ++) {
			
			_showList[i].draw(gl);
		}
		
		_infoPanel.draw(gl);
		
		gl.glPushMatrix();
		
			// Both names are placed using the boy name's size.
			gl.glTranslatef(Scale.getX(130) - _boyName.getWidth() / 2, Scale.getY(330) - _boyName.getHeight() / 2, 0);
			
			if(Param.avatar == 0) {
				_boyName.draw(gl);
			} else {
				_girlName.draw(gl);
			}
			
		gl.glPopMatrix();

	}
}
