/*
 * Draws a square icon button placed in design coordinates, with locked, pressed and focused
 * states. The constructor fixes the position and builds a screen-space hit rectangle the size of
 * the light panel, centred on that point. draw paints the panels from the rectangle's corner, then
 * the icon scaled about its centre and blacked out when locked, then a level badge. Career buttons
 * take their icon from CarrerIntro; item buttons take it from IconRes.itemIcon, with a second icon
 * used when Param.avatar is 1.
 */
package com.gx.runningboy.status;

import android.graphics.RectF;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;
import com.gx.runningboy.Param;
import com.gx.runningboy.data.CarrerIntro;
import com.gx.runningboy.resource.pic.IconRes;
import com.gx.runningboy.scene.SceneMng;

import javax.microedition.khronos.opengles.GL10;

public class SingleItemButton {
	/**
	 * _scale applies only to the icon; _x and _y are design coordinates, set once in the
	 * constructor.
	 */
	private float _scale, _x, _y;
	private int _level, _type;
	private RectF _rect;
	private Bitmap _icon, _iconGirl, _bgLight, _bgDark, _bgSlct, _bgFocus, _lvBg;
	private GLText _lvNum;
	private boolean _isEquip, _isPressed, _isFocused, _isCarrer;
	private boolean _isLock;
		
	public SingleItemButton(int type, float x, float y) {
		this(type, x, y, false);
	}
	
	public SingleItemButton(int type, float x, float y, boolean isEquip) {
		this(type, 0, x, y, isEquip, false);
	}
	
	public SingleItemButton(int type, int level, float x, float y, boolean isEquip, boolean isCarrer) {
		_bgFocus = new Bitmap(SceneMng.getTexutres(), 556, ScaleType.KeepRatio);
		_isCarrer = isCarrer;
		_isEquip = isEquip;
		
		if(_isEquip){
			_scale = 0.6f;
		}else{
			_scale = 0.6f;
		}
		
		// Career mode overrides the scale chosen just above.
		if(_isCarrer){
			_scale = 0.9f;
		}
		
		_x = x;
		_y = y;
		_type = type;
		
		if(isCarrer){
			_icon = CarrerIntro.getLogo(type, level);
		}else{
			_icon = IconRes.itemIcon[type];
			
			// these items have a separate icon for the girl avatar, 7 slots further on
			switch (type) {
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				// e.g. type 20 uses itemIcon[27] for that avatar.
				_iconGirl = IconRes.itemIcon[type+7];
				break;

			default:
				_iconGirl = null;
				break;
			}
		}
		if(_isEquip){
			_bgLight = IconRes.lPanelLight;
			_bgDark = IconRes.lPanelDark;
			_bgSlct = IconRes.lPanelSelect;
		}else{
			_bgLight = IconRes.sPanelLight;
			_bgDark = IconRes.sPanelDark;
			_bgSlct = IconRes.sPanelSelect;
		}
		_lvBg = IconRes.lvBg;
		
		// Hit rectangle for contains: the light panel's size centred on the scaled position. It is
		// computed once here and reused by draw as the panel origin.
		_rect = new RectF();
		_rect.left = Scale.getX(_x) - _bgLight.getWidth() / 2f;
		_rect.right = Scale.getX(_x) + _bgLight.getWidth() / 2f;
		_rect.top = Scale.getY(_y) - _bgLight.getHeight() / 2f;
		_rect.bottom = Scale.getY(_y) + _bgLight.getHeight() / 2f;
		
		_lvNum = new GLText(30, 25, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(18).setAligh(AlignType.CENTER);
		
		// Buttons start unlocked; callers lock them through the chained setLock.
		_isLock = false;
	}
	
	public int getType(){
		return _type;
	}
	
	public void press(){
		_isPressed = true;
	}
	
	public void release(){
		_isPressed = false;
	}
	
	public boolean isPressed(){
		return _isPressed;
	}
	
	public boolean contains(float x, float y){
		return _rect.contains(x, y);
	}
	
	public boolean isLock(){
		return _isLock;
	}
	
	public SingleItemButton setLock(boolean isLock){
		_isLock = isLock;
		
		return this;
	}
	
	public int getLevel(){
		return _level;
	}
	
	/**
	 * Rewrites the badge text; the badge is drawn only while the level is above 0 and the button
	 * is unlocked.
	 */
	public SingleItemButton setLevel(int lv){
		_level = lv;
		
		_lvNum.resetText();
		_lvNum.addText(""+_level);
		
		return this;
	}
	
	public void draw(GL10 gl) {
		gl.glPushMatrix();
			gl.glTranslatef(_rect.left, _rect.top, 0);
			
			if(_isLock){
				_bgDark.draw(gl);
			}else{
				_bgLight.draw(gl);
			}
			
			if(_isPressed){
				_bgSlct.draw(gl);
			}
			if(_isFocused){
				_bgFocus.draw(gl);
			}
		gl.glPopMatrix();
		
		gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(_x), Scale.getY(_y), 0);
			
			// The shift by half the icon size comes after the scale, so it is in scaled units and
			// keeps the icon centred on (x, y) at any scale.
			gl.glScalef(_scale, _scale, 0);
			gl.glTranslatef(-_icon.getWidth() / 2f, -_icon.getHeight() / 2f, 0);
			
			if(_isLock){
				gl.glColor4f(0, 0, 0, 1f);			
			}
			if(_iconGirl != null && Param.avatar == 1){
				_iconGirl.draw(gl);
			}else{
				_icon.draw(gl);
			}
			gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPopMatrix();
		
		if(_level > 0 && !_isLock){//未解锁，不显示等级
			gl.glPushMatrix();
				// The badge centre is offset by +35 in x and -35 in y design units from the button
				// centre.
				gl.glTranslatef(Scale.getX(_x + 35), Scale.getY(_y - 35), 0);
				
				gl.glPushMatrix();
					gl.glScalef(0.9f, 0.9f, 0);
					gl.glTranslatef(-_lvBg.getWidth() / 2f, -_lvBg.getHeight() / 2f, 0);
					_lvBg.draw(gl);
				gl.glPopMatrix();
				
				// Moves the number left by its width / 1.8 and 7 units down so it sits inside the
				// badge.
				gl.glTranslatef(-_lvNum.getWidth() / 1.8f, -Scale.getMin(7), 0);
				_lvNum.draw(gl);
			gl.glPopMatrix();
		}
	}

	public void focus(boolean focused) {
		_isFocused = focused;
	}
}
