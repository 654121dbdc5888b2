/*
 * Shows one upgradeable item with its icon, name, intro text, level badge, and an upgrade button
 * priced in coins or stars. setType only records the item index and lock flag and raises a pending
 * flag. The next update, or a purchase attempt, then reloads the display state from ItemData,
 * Param.skillList and the icon and name tables. The touch, key-focus and pressOK paths all run the
 * same upgrade sequence: spend the price, fire an upgrade event, raise the level, save it and mark
 * the panel for reload. A locked or max-level item ignores input and hides the button and price.
 */
package com.gx.runningboy.status;

import android.view.MotionEvent;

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
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.Sounds;
import com.gx.runningboy.data.CarrerData;
import com.gx.runningboy.data.ItemData;
import com.gx.runningboy.data.ItemIntroTxt;
import com.gx.runningboy.resource.pic.IconRes;
import com.gx.runningboy.resource.pic.NameRes;
import com.gx.runningboy.scene.Status;

import javax.microedition.khronos.opengles.GL10;

public class ItemInfoPanel extends AbstractInfoPanel {
	private GLButton _upgradeBtn;
	
	private GLText _lvNum, _costNum, _info;

	private Bitmap _lvBg, _itemBg, _itemIcon,_name,_iconGirl;
	private int _lv, _cost;
	private boolean _isCoin,_isLock;
	private int _type;
	/**
	 * Pending-reload flag, raised by setType and after each upgrade and cleared once
	 * setTypeInUpdate has applied the new state.
	 */
	private boolean _needSet = false;
	private Bitmap _coin, _star, _costBg;



	public ItemInfoPanel(GLTextures tex) {
		_lvBg = IconRes.lvBg;
		_itemBg = IconRes.iconBg;

		_lvNum = new GLText(25, 30, ScaleType.KeepRatio)
				.setFont("spopa.ttf").setFontSize(20).setAligh(AlignType.CENTER);
		_costNum = new GLText(90, 30, ScaleType.KeepRatio)
				.setFont("spopa.ttf").setFontSize(21).setLineSpace(-4);
		_info = new GLText(250, 190).setFont("normal.ttf").setFontSize(18).setShadow(true);
		GLButton upgradeBtn = new GLButton(tex, GLTextures.BUTTON_UPGRADE_UP, GLTextures.BUTTON_UPGRADE_DOWN,
				ScaleType.KeepRatio, 570, 15);
		Bitmap focus = new Bitmap(tex, 555, ScaleType.KeepRatio);
		upgradeBtn.setFocusImg(focus);
		_upgradeBtn = upgradeBtn;
		_costBg = new Bitmap(tex, GLTextures.COST_BG);
		_coin = new Bitmap(tex, GLTextures.COIN, ScaleType.KeepRatio);
		_star = new Bitmap(tex, GLTextures.STAR_FULL, ScaleType.KeepRatio);
	}
	


	/**
	 * Only records the choice; the data is applied on the next update, so draw never sees fields
	 * from two different items.
	 */
	public void setType(int type,boolean isLock) {
		this._type = type;
		_isLock = isLock;
		_needSet = true;
	}

	/**
	 * 在update中设置以安全的保证不与展示同时存在
	 */
	private void setTypeInUpdate() {
		if (_needSet) {
			ItemData data = ItemData.getData(_type);
			// costType 1 prices the item in coins; any other value prices it in stars.
			_isCoin = data.costType == 1;
			_name = NameRes.itemName[_type];
			_info.resetText();
			ItemIntroTxt.get(_type, _info);
			_itemIcon = IconRes.itemIcon[_type];
			switch(_type) {
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				// Types 14 to 20 have an alternate icon seven slots later, e.g. type 14 uses
				// itemIcon[21]; draw shows it when Param.avatar is 1.
				_iconGirl = IconRes.itemIcon[_type + 7];
				break;
			default:
				_iconGirl = null;
				break;
			}
			_lv = Param.skillList[_type];
			_lvNum.resetText();
			_lvNum.addText(_lv + "");
			_needSet = false;
			// At max level there is no next price to read, e.g. with maxLv 5 and _lv 5 cost[5] is
			// skipped; the old _costNum stays but is never drawn because draw hides the price at
			// max level.
			if (_lv < ItemData.getData(_type).maxLv) {
				_cost =  ItemData.getData(_type).cost[_lv];
				_costNum.resetText();
				_costNum.addText(_cost + "");
			}
		}
	}

	private boolean isMaxLevel() {
		return Param.skillList[_type] >= ItemData.getData(_type).maxLv;
	}

	/**
	 * Besides checking, this spends: on success the balance is reduced by _cost and saved, and on
	 * failure both balances are left unchanged.
	 */
	private boolean costEnough() {
		// a choice or an upgrade since the last update changes the cost
		setTypeInUpdate();
		if (_isCoin && Param.coin >= _cost) {
			Param.coin -= _cost;
			Save.saveData("C", Param.coin);
		} else if (!_isCoin && Param.star >= _cost) {
			Param.star -= _cost;
			Save.saveData("D", Param.star);
		} else
			return false;
		return true;
		
	}
	
	public boolean focus(CustomMotionEvent ev, int keycode) {
		// The button is pressed on ACTION_DOWN inside it, and an upgrade happens only if ACTION_UP
		// also lands inside while it is still pressed; every ACTION_UP releases it.
		if (isMaxLevel() || _isLock) {
			return false;
		}
		boolean ret = false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (_upgradeBtn.contains(ev.getX(0), ev.getY(0))) {// 升级
				_upgradeBtn.press();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (_upgradeBtn.contains(ev.getX(0), ev.getY(0))){
				
				if (_upgradeBtn.isPressed()) {
					if (costEnough()) {
						// Types 0 to 7 are reported as equipment upgrades and the rest as skill
						// upgrades; the level passed is the new one.
						switch(_type){
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
							EventT.equipUpgrade(_type,
									Param.skillList[_type] + 1);
							break;
						default:
							EventT.skillUpgrade(_type,
									Param.skillList[_type] + 1);
							break;
						}
						// The level is raised after the event so both see the same value; the save
						// key includes Param.avatar, so each avatar keeps its own level for every
						// item.
						Param.skillList[_type] += 1;
						CarrerData.judgeUpgrade();
						Save.saveData(Param.avatar+ "B" + _type,
								Param.skillList[_type]);
						// Makes the next update reload the level badge and the next price.
						_needSet = true;
						ret = true;
						Game.sound.playSound(Sounds.UPGRADE);
					} else {
						// When the balance is short, the shop is opened instead.
						Status.showShop();
					}
				}
			}
			_upgradeBtn.release();
			break;
		default:
			break;
		}
		// True only when an upgrade actually took place.
		return ret;
	}

	/**
	 * Same logic as focus, driven by a plain touch without a keycode.
	 */
	public boolean touch(CustomMotionEvent ev) {
		if (isMaxLevel() || _isLock) {
			return false;
		}
		boolean ret = false;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (_upgradeBtn.contains(ev.getX(0), ev.getY(0))) {// 升级
				_upgradeBtn.press();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (_upgradeBtn.contains(ev.getX(0), ev.getY(0))){
				
				if (_upgradeBtn.isPressed()) {
					if (costEnough()) {
						switch(_type){
						case 0:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
							EventT.equipUpgrade(_type,
									Param.skillList[_type] + 1);
							break;
						default:
							EventT.skillUpgrade(_type,
									Param.skillList[_type] + 1);
							break;
						}
						Param.skillList[_type] += 1;
						CarrerData.judgeUpgrade();
						Save.saveData(Param.avatar+ "B" + _type,
								Param.skillList[_type]);
						_needSet = true;
						ret = true;
						Game.sound.playSound(Sounds.UPGRADE);
					} else {
						Status.showShop();
					}
				}
			}
			_upgradeBtn.release();
			break;
		default:
			break;
		}
		return ret;
	}

	/**
	 * Confirm-key path: it upgrades at once with no press or release tracking and reports no
	 * result.
	 */
	public void pressOK() {
		if (isMaxLevel() || _isLock) {
			return;
		}
		if (costEnough()) {
			switch(_type){
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				EventT.equipUpgrade(_type,
						Param.skillList[_type] + 1);
				break;
			default:
				EventT.skillUpgrade(_type,
						Param.skillList[_type] + 1);
				break;
			}
			Param.skillList[_type] += 1;
			CarrerData.judgeUpgrade();
			Save.saveData(Param.avatar+ "B" + _type,
					Param.skillList[_type]);
			_needSet = true;
			Game.sound.playSound(Sounds.UPGRADE);
		} else {
			Status.showShop();
		}
	}

	public void draw(GL10 gl) {

		// The name image is drawn only for types above 7.
		if (_type > 7)
		{
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(660) - _name.getWidth() / 2f,
							Scale.getY(365) - _name.getHeight() / 2f, 0);
			_name.draw(gl);
			gl.glPopMatrix();
		}
		gl.glPushMatrix();// 进缩放――1
		gl.glTranslatef(Scale.getX(660), Scale.getY(280), 0);

		
		gl.glPushMatrix();// 进缩放――2
		gl.glTranslatef(-_itemBg.getWidth() / 2f, -_itemBg.getHeight() / 2f, 0);
		_itemBg.draw(gl);
		gl.glPopMatrix();// 出缩放――2

		
		// This translation stacks on the centre point set above, so the icon is centred at design
		// point (660, 280) like its background.
		gl.glTranslatef(-_itemIcon.getWidth() / 2f, -_itemIcon.getHeight()/ 2f, 0);
		if(_isLock)
		{
			// A locked item's icon is drawn tinted black; the colour is reset to white below so
			// that later draws are not tinted.
			gl.glColor4f(0, 0, 0, 1);
		}
		if (_iconGirl!=null && Param.avatar == 1) {
			_iconGirl.draw(gl);
		}
		else
		{
			_itemIcon.draw(gl);
		}
		
		gl.glColor4f(1, 1, 1, 1);
		
		gl.glPopMatrix();// 出缩放――1
		



		gl.glPushMatrix();// 进缩放――3
		gl.glTranslatef(Scale.getX(660) - _info.getWidth() / 2f, Scale.getY(220)- _info.getHeight(), 0);
		_info.draw(gl);
		gl.glPopMatrix();// 出缩放――3

		if(!_isLock){
			if (_lv > 0) {
				gl.glPushMatrix();// 进缩放――4
				gl.glTranslatef(Scale.getX(720), Scale.getY(330), 0);
				gl.glPushMatrix();// 进缩放――5
				gl.glTranslatef(-_lvBg.getWidth() / 2f, -_lvBg.getHeight() / 2f, 0);
				_lvBg.draw(gl);
				gl.glPopMatrix();// 出缩放――5
				// The number is offset by width/1.8 and height/2.5 rather than by exact halves,
				// which shifts it from the badge centre.
				gl.glTranslatef(-_lvNum.getWidth() / 1.8f, -_lvNum.getHeight() / 2.5f, 0);
				_lvNum.draw(gl);
				gl.glPopMatrix();// 出缩放――4
			}
		}
		

		if (!isMaxLevel() && !_isLock) {
			_upgradeBtn.draw(gl);

			gl.glPushMatrix();// 进缩放――6
			gl.glTranslatef(Scale.getX(595), Scale.getY(90), 0);
			_costBg.draw(gl);
			gl.glTranslatef(Scale.getX(2), -Scale.getY(1), 0);
			(_isCoin ? _coin : _star).draw(gl);
			// Advances by the star icon's width even when the coin icon was drawn.
			gl.glTranslatef(_star.getWidth(), Scale.getY(1), 0);
			_costNum.draw(gl);
			gl.glPopMatrix();// 出缩放――6
		}

	}

	public void update() {
		setTypeInUpdate();
	}



	/**
	 * Shows or clears the upgrade button's focus image for key navigation.
	 */
	public void focus(boolean focus) {
		if (focus) {
			_upgradeBtn.focus();
		} else {
			_upgradeBtn.focusReset();
		}
	}
}
