/*
 * Runs a status scene with four content panels chosen from a row of buttons, plus a close button,
 * driven by both touch and key navigation. Choosing a panel sets _targetPanel and _targetX to 800.
 * updata then moves _showX toward that target each frame, while draw renders the current panel
 * shifted left and the target panel 800 units to its right. When the slide ends, both offsets snap
 * back to 0 and the target becomes _curPanel. All input is ignored while a slide is running. Other
 * code can request the shop panel through the static showShop flag, which the next updata applies.
 */
package com.gx.runningboy.scene;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.core.Debug;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;
import com.gx.runningboy.CrystalDiscountManager;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.GameResourse;
import com.gx.runningboy.Param;
import com.gx.runningboy.Save;
import com.gx.runningboy.Sounds;
import com.gx.runningboy.data.CarrerIntro;
import com.gx.runningboy.resource.pic.BgRes;
import com.gx.runningboy.status.AbstractPanel;
import com.gx.runningboy.status.AvatarPanel;
import com.gx.runningboy.status.CareerPanel;
import com.gx.runningboy.status.ShopPanel;
import com.gx.runningboy.status.SkillPanel;

import javax.microedition.khronos.opengles.GL10;

public class Status extends Scene{
	/**
	 * Indices shared by _btList and _panelList; CLOSE has a button but no panel, so only 0..3
	 * index _panelList.
	 */
	private static final int AVATAR = 0;
	private static final int SKILL = 1;
	private static final int CAREER = 2;
	private static final int SHOP = 3;
	private static final int CLOSE = 4;

	/**
	 * Static, so setArea can change them without an instance. 0 means key focus is on the button
	 * row; any other value means it is inside the shown panel.
	 */
	private static int _preAreaID, _curAreaID;	
	private boolean _isShowDiscountPic = false;
	/**
	 * Index 0..4 of the button holding key focus; switchSysBtn cycles it with wraparound.
	 */
	private int 	_preBtnID, _curBtnID;
	private int 	_showStar, _showCoin;
	/**
	 * Index of the selected panel, also used to find its button in _btList.
	 */
	private int 	_showID, _preshowID;
	private static boolean 	_shopFlag = false;
	private Bitmap _bg;
	private Bitmap _discountBg;
	private GLButton[] _btList;
	private GLText	 	  _star, _coin;
	private AvatarPanel   _avatarPanel;
	private SkillPanel    _skillPanel;
	private CareerPanel   _careerPanel;
	private ShopPanel     _shopPanel;
	private AbstractPanel[]  _panelList;
	private AbstractPanel _curPanel, _targetPanel;
	/**
	 * Slide offsets in design units, scaled in draw. The Y pair is only ever set to 0 here.
	 */
	private float 		  _showX, _showY, _targetX, _targetY;
	private Bitmap 	  	  _fakeUp, _fakeDown;     
	private RectF          _discountCancel;
	private RectF          _discount;
	
	public Status(GLTextures textures){
		CarrerIntro.init(textures);
		_bg = new Bitmap(textures, GLTextures.STATUS_BG);
		_discountBg = new Bitmap(textures, GLTextures.SHOP_RATE_PANEL,ScaleType.KeepRatio);
		
		GLButton[] buttons = new GLButton[5];
		// All buttons sit at design y 410. Only the close button gets a focus image now; the
		// others get theirs when they take key focus.
		buttons[AVATAR] = new GLButton(textures, GLTextures.BUTTON_AVATAR_UP, GLTextures.BUTTON_AVATAR_DOWN, ScaleType.KeepRatio, 5, 410);
		buttons[SKILL]  = new GLButton(textures, GLTextures.BUTTON_SKILL_UP, GLTextures.BUTTON_SKILL_DOWN, ScaleType.KeepRatio, 155, 410);
		buttons[CAREER] = new GLButton(textures, GLTextures.BUTTON_CAREER_UP, GLTextures.BUTTON_CAREER_DOWN, ScaleType.KeepRatio, 305, 410);
		buttons[SHOP]   = new GLButton(textures, GLTextures.BUTTON_SHOP_UP, GLTextures.BUTTON_SHOP_DOWN, ScaleType.KeepRatio, 455, 410);
		buttons[CLOSE]  = new GLButton(textures, GLTextures.BUTTON_CLOSE_UP, GLTextures.BUTTON_CLOSE_DOWN, ScaleType.KeepRatio, 715, 410);
		buttons[CLOSE].setFocusImg(new Bitmap(textures, 532, ScaleType.KeepRatio));
		_btList = buttons;		
		
		_star = new GLText(90, 25).setFont("normal.ttf")
				.setFontSize(20)
				.setBold(true)
				.setAligh(AlignType.CENTER);
		_coin = new GLText(90, 25).setFont("normal.ttf")
				.setFontSize(20)
				.setBold(true)
				.setAligh(AlignType.CENTER);
		
		_avatarPanel = new AvatarPanel(textures);
		_skillPanel = new SkillPanel(textures);
		_careerPanel = new CareerPanel(textures);
		_shopPanel = new ShopPanel(textures);
		
		_panelList = new AbstractPanel[]{_avatarPanel, _skillPanel, _careerPanel, _shopPanel};
		_fakeUp = new Bitmap(textures, GLTextures.CAREER_FAKE_UP);
		_fakeDown = new Bitmap(textures, GLTextures.CAREER_FAKE_DOWN);
		
		_discountCancel=new RectF();		
		_discount=new RectF();
		
		// The close hit box is a square of Scale.getMin(65) in the corner of the discount panel at
		// its right and larger-y edges. The panel itself is centred on design point (400,240).
		_discountCancel.left=Scale.getX(400)+_discountBg.getWidth()/2f-Scale.getMin(65);
		_discountCancel.right=Scale.getX(400)+_discountBg.getWidth()/2f;
		_discountCancel.bottom=Scale.getY(240)+_discountBg.getHeight()/2f;
		_discountCancel.top=Scale.getY(240)+_discountBg.getHeight()/2f-Scale.getMin(65);

		_discount.left=Scale.getX(400)-_discountBg.getWidth()/2f;
		_discount.right=Scale.getX(400)+_discountBg.getWidth()/2f;
		_discount.bottom=Scale.getY(240)+_discountBg.getHeight()/2f;
		_discount.top=Scale.getY(240)-_discountBg.getHeight()/2f;
	}
	
	
	@Override
	public void reset(){
		_showID = 0;
		_preAreaID = _curAreaID = AVATAR;	
		_preBtnID = AVATAR;
		// The avatar panel starts selected while key focus starts on the close button, so the two
		// indices differ after a reset.
		_curBtnID = CLOSE;
		_btList[CLOSE].focus();
		_btList[AVATAR].press();
		_btList[SKILL].release();
		_btList[CAREER].release();
		_btList[SHOP].release();
		_curPanel = _avatarPanel;
		_targetPanel = _curPanel;
		_showX = _showY = _targetX = _targetY = 0;
		_shopFlag = false;
		_isShowDiscountPic = false;
		for(int i = 0; i < _panelList.length;i++)
			_panelList[i].reset();
		
		// The counters start equal to the real totals, so refreshCoin has nothing to animate until
		// Param changes.
		_showStar = Param.star;
		_showCoin = Param.coin;
		_star.resetText();
		_star.addText(""+_showStar);
		_coin.resetText();
		_coin.addText(""+_showCoin);
		
		// The overlay opens at most once per 24 hours. A stored time of 0 (never saved) also opens
		// it. A stored time later than now is overwritten, so a clock moved backwards does not
		// block the overlay for long.
		if(CrystalDiscountManager.pic!=null && CrystalDiscountManager.getInstance().inDiscountTime()&&Param.stagePro>0){
			long now = System.currentTimeMillis();
			long last=Save.loadTime("R");		
			if(now - last > 24*60*60000L || last==0){
				_isShowDiscountPic = true;
				Save.saveTime("R", now);
			}
			if(last>now){
				Save.saveTime("R", now);
			}
		}
		
	}
	/**
	 * Moves each shown counter a fifth of the way toward its Param value, rounded up. Star 80
	 * toward 100 steps by +4; a gap of 3 steps by +1. When counting down, the extra -1 forces
	 * progress: a gap of -3 gives ceil(-0.6)=0, then -1. A gap of -20 gives -4-1=-5. Neither
	 * direction overshoots the target.
	 */
	public void refreshCoin(){
		if(_showStar != Param.star){
			int x = (int) Math.ceil((Param.star - _showStar)/5f);
			_showStar +=x;
			if(x<=0){
				_showStar-=1;
			}
			_star.resetText();
			_star.addText(""+_showStar);
		}
		
		if(_showCoin != Param.coin){
			int x = (int) Math.ceil((Param.coin - _showCoin)/5f);
			_showCoin +=x;
			if(x<=0){
				_showCoin-=1;
			}
			_coin.resetText();
			_coin.addText(""+_showCoin);
		}
	}
	
	@Override
	public void focus(CustomMotionEvent event, int key) {
		// Exact float compare is enough because updata snaps both offsets to exactly 0 when a
		// slide ends.
		if(_showX != _targetX)
				return;
		if(event.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN){
			return;
		}
		
		// Key 3 and key 1 move along the button row (forward and back) or pass to the panel, key 4
		// confirms, and any other key toggles between area 0 and area 1.
		switch(key){
		case 3:
			if(_curAreaID != 0){
				Debug.log(_showID, "Status.focus, _showID:");
				_panelList[_showID].focus(event, key);
			}else{
				switchSysBtn(true);
			} 
			break;
		case 1:
			if(_curAreaID != 0){
				Debug.log(_showID, "Status.focus, _showID:");
				_panelList[_showID].focus(event, key);
			}else{
				switchSysBtn(false);
			}
			break;
		case 4:
			pressOK(event, key);
			break;
		default: 
			if(_curAreaID != 0){
				_preAreaID = _curAreaID;
				_curAreaID = 0;
			}else{
				_preAreaID = _curAreaID;
				_curAreaID = 1;
			}
			switchArea();
		}
	}
	@Override
	public void touch(CustomMotionEvent event) {
		if(_showX != _targetX)
			return;
		// The shown panel receives every touch, even while the discount overlay is open.
		_panelList[_showID].touch(event);
		switch(event.getActionMasked()){
			case MotionEvent.ACTION_DOWN:
				if(_isShowDiscountPic){
					// The cancel box lies inside the panel box, so it must be tested first, or it
					// would open the shop.
					if(_discountCancel.contains(event.getX(0), event.getY(0))){
						_isShowDiscountPic = false;
					}else if(_discount.contains(event.getX(0), event.getY(0))){
						_isShowDiscountPic = false;
						Status.showShop();
					}
				}else{
					// Only the four panel buttons are scanned. Touching the already-pressed one
					// does nothing, so a panel cannot restart its own slide.
					for(int i = 0 ; i < 4; i++){
						if(_btList[i].contains(event.getX(0), event.getY(0)) && !_btList[i].isPressed()){
							for(int k = 0 ; k < 4; k++)
								_btList[k].release();
							_btList[i].press();
							_showID = i;
							if(_showID == CAREER){
								_careerPanel.reset();
							}
							if(_showID == SHOP){
								GameResourse.handlerMsg(7, 0);
							}
							_targetX = 800;
							_targetPanel = _panelList[i];
							Game.sound.playSound(Sounds.CLICK);
						}
					}
					// Close only arms on down; it fires on up only if the finger is still inside
					// it, and it is released either way.
					if(_btList[CLOSE].contains(event.getX(0), event.getY(0))){
						_btList[CLOSE].press();
					}
				}
				
				break;
			case MotionEvent.ACTION_UP:
				if(_btList[CLOSE].isPressed() && _btList[CLOSE].contains(event.getX(0), event.getY(0))){
					Game.sound.playSound(Sounds.CLICK);
					SceneMng.tranScene(1);
				}	
				_btList[CLOSE].release();
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
		}
	}
	@Override
	public boolean backKeyDown() {
		// Back goes to scene 3, while the close button goes to scene 1.
		SceneMng.tranScene(3);
		return true;
	}
	
	@Override
	public void draw(GL10 gl) {
		_bg.draw(gl);
		
		gl.glPushMatrix();
		// Once _showX reaches 800, the target panel, drawn a further 800 right, sits at the
		// origin. This is why updata can reset offsets to 0 and swap panels without a visible
		// jump.
		gl.glTranslatef(-Scale.getX(_showX), Scale.getY(_showY),0);
		_curPanel.draw(gl);
		if(_targetX != _showX){
			gl.glTranslatef(Scale.getX(800), 0, 0);
			_targetPanel.draw(gl);
		}
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		_fakeDown.draw(gl);
		// _fakeDown is drawn at the origin and _fakeUp is moved to the opposite edge of the
		// 480-unit design height.
		gl.glTranslatef(0, Scale.getY(480)-_fakeUp.getHeight(), 0);
		_fakeUp.draw(gl);
		gl.glPopMatrix();
		
		for(int i = 0 ; i < _btList.length;i++){
			_btList[i].draw(gl);
		}
		
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(610), Scale.getY(446), 0);
		_coin.draw(gl);
		// The star text sits 27 design units below the coin text in y.
		gl.glTranslatef(0, -Scale.getY(27), 0);
		_star.draw(gl);
		gl.glPopMatrix();
		
		if(_isShowDiscountPic){
			GLText disPic = CrystalDiscountManager.pic;
			GLText bg=BgRes.getWhiteBg();
			gl.glPushMatrix();
			// The white background, tinted to black at 0.6 alpha, dims everything underneath. The
			// colour is reset to opaque white so the images that follow keep their own colours.
			gl.glColor4f(0, 0, 0, 0.6f);
			bg.draw(gl);
			gl.glColor4f(1, 1, 1,1);
			gl.glTranslatef(Scale.getX(400), Scale.getY(240), 0);
			gl.glPushMatrix();
			gl.glTranslatef(-disPic.getWidth()/2f,-disPic.getHeight()/2f,0);
			disPic.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(-_discountBg.getWidth()/2f,-_discountBg.getHeight()/2f,0);
			_discountBg.draw(gl);
			gl.glPopMatrix();
			gl.glPopMatrix();
		}
	}
		
	public static void showShop(){
		_shopFlag = true;
	}
	
	/**
	 * Only sets the fields; focus images are not updated until switchArea runs.
	 */
	public static void setArea(){
		_curAreaID = 0;
		_preAreaID = 1;
	}
	@Override
	public void updata() {
		refreshCoin();
		// Each step adds a quarter of the remaining gap, with the gap raised to at least 200 once
		// it falls under 200. From 0 to 800: +200, +150, +112.5, and so on, then fixed +50 steps
		// near the end. At 760.16 the gap is under 50, so the slide snaps and completes.
		if(_showX != _targetX){
			float k = _targetX - _showX;
			if(Math.abs(k) < 50){
				_showX = _targetX = 0;
				_curPanel = _targetPanel;				
			}else{
				if(Math.abs(k) < 200)
					k = 200*Math.abs(k)/(k);
				_showX += k/4;
				
			}
		}
		_curPanel.update();
		// Requested on every frame while the skill panel is current.
		if(_curPanel == _panelList[SKILL])
			HelpPanel.showHelp(HelpPanel.SKILL);
		// Runs after the panel update and starts the same slide as a touch on the shop button. It
		// does not check whether a slide is already running.
		if(_shopFlag){
			_shopFlag = false;
			for(int k = 0 ; k < 4 ;k++)
				_btList[k].release();
			_btList[SHOP].press();
			_showID = SHOP;
			_targetX = 800;
			_targetPanel = _panelList[SHOP];
			Game.sound.playSound(Sounds.CLICK);
			GameResourse.handlerMsg(7, 0);
			return;
		}
		
	}
	@Override
	public void onPause() {
	}
	
	public void pressOK(CustomMotionEvent event, int key){
		// Outside the button row, confirm goes to the shown panel as a focus event.
		if(_curAreaID != 0) {
			_panelList[_showID].focus(event, key);
			return;
		}
		
		// Same switch as a touch selection, but it sends handlerMsg(7,1) for the shop instead of
		// (7,0). It also moves the pressed state from the previously shown button to the focused
		// one.
		if(_curBtnID != CLOSE){
			_preshowID = _showID;
			_showID = _curBtnID;
			if(_showID == CAREER){
				_careerPanel.reset();
			}
			if(_showID == SHOP){
				GameResourse.handlerMsg(7, 1);
			}
			
			_targetX = 800;
			_targetPanel = _panelList[_curBtnID];
			Game.sound.playSound(Sounds.CLICK);
			_btList[_preshowID].release();
			_btList[_preshowID].focusReset();
			Debug.log(_curBtnID, "Status.pressOK, current sys btn id:");
			int res;
			switch(_curBtnID){
				case AVATAR: res = 537; break;
				case SKILL: res = 528; break;
				case CAREER: res = 534;break;
				case SHOP: res = 529;break;
				default: return;
			}
			Debug.log(res, "Status.pressOK, res id:");
			_btList[_curBtnID].setFocusImg(new Bitmap(SceneMng.getTexutres(), res, ScaleType.KeepRatio));
			_btList[_curBtnID].press();
			_btList[_curBtnID].focus();
		}
		else{
			Game.sound.playSound(Sounds.CLICK);
			SceneMng.tranScene(1);
		}
	}
	
	

	public void switchArea(){
		Debug.log(_preAreaID, "Status.switchArea, _preAreaID:");
		// First clears focus from the area being left. A pressed panel button uses focusResetOff,
		// while an unpressed one or close uses focusReset. Areas 1 and 2 both mean the shown
		// panel.
		switch(_preAreaID){
			case 0: 
				int preSysBtnID = _curBtnID;
				Debug.log(preSysBtnID, "Status.switchArea, _curBtnID:");
				GLButton preBtn = _btList[preSysBtnID];
				if((preSysBtnID != CLOSE && preBtn.isPressed()))
					preBtn.focusResetOff();
				else
					preBtn.focusReset();
				break;
			case 1:
			case 2:
				_panelList[_showID].focus(false);
		}
		Debug.log(_curAreaID, "Status.switchArea, _curAreaID:");
		switch(_curAreaID){
			case 0:
				int curSysBtnID = _curBtnID;
				GLButton curBtn = _btList[curSysBtnID];
				// Each panel button has two focus images, one for unpressed and one for pressed.
				// Close keeps the image set in the constructor.
				if(curSysBtnID != CLOSE){	
					if(!curBtn.isPressed()){
						switch(curSysBtnID){
							case AVATAR: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 536, ScaleType.KeepRatio)); break;
							case SKILL: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 527, ScaleType.KeepRatio)); break;
							case CAREER: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 533, ScaleType.KeepRatio));break;
							case SHOP: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 523, ScaleType.KeepRatio));break;
							default: return;
						}
					}else{
						switch(curSysBtnID){
							case AVATAR: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 537, ScaleType.KeepRatio)); break;
							case SKILL: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 528, ScaleType.KeepRatio)); break;
							case CAREER: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 534, ScaleType.KeepRatio));break;
							case SHOP: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 529, ScaleType.KeepRatio));break;
							default: return;
						}
					}
				}
				curBtn.focus();
				break;
			case 1:
			case 2:
				_panelList[_showID].focus(true);
		}
	}
	/**
	 * Steps key focus through all five buttons with wraparound: from CLOSE forward goes to AVATAR,
	 * and from AVATAR back goes to CLOSE.
	 */
	public void switchSysBtn(boolean forward){
		_preBtnID = _curBtnID;
		if(!forward){// previous button, wrapping around
			if(_curBtnID == AVATAR)
				_curBtnID = CLOSE;
			else
				_curBtnID--;
		}else{
			if(_curBtnID == CLOSE)
				_curBtnID = AVATAR;
			else
				_curBtnID++;
		}
		
		GLButton preBtn = _btList[_preBtnID];
		// Here "shown" is judged by _showID rather than isPressed. A previously focused button
		// that is neither close nor the shown panel gets focusReset; the others get focusResetOff.
		if(CLOSE != _preBtnID && _showID != _preBtnID){			
			preBtn.focusReset();
		}else{
			preBtn.focusResetOff();
		}
		GLButton curBtn = _btList[_curBtnID];
		if(_curBtnID != CLOSE){	
			// The unpressed image set is used unless this button's panel is the one shown.
			if(_showID != _curBtnID){
				switch(_curBtnID){
					case AVATAR: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 536, ScaleType.KeepRatio)); break;
					case SKILL: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 527, ScaleType.KeepRatio)); break;
					case CAREER: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 533, ScaleType.KeepRatio));break;
					case SHOP: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 523, ScaleType.KeepRatio));break;
					default: return;
				}
			}else{
				switch(_curBtnID){
					case AVATAR: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 537, ScaleType.KeepRatio)); break;
					case SKILL: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 528, ScaleType.KeepRatio)); break;
					case CAREER: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 534, ScaleType.KeepRatio));break;
					case SHOP: curBtn.setFocusImg(new Bitmap(SceneMng.getTexutres(), 529, ScaleType.KeepRatio));break;
					default: return;
				}
			}
		}
		curBtn.focus();
	}

}
