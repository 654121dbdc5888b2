/*
 * Runs a horizontally swiped selector over five big stage panels, laid out `Scale.getX(800)`
 * apart. `touch()` records the drag as `_deltaX`. On release, a drag over 100 picks the
 * neighbouring panel as the target, and a tap under 10 opens the small-stage view. `update()`
 * eases `_curX` toward `_targetX` and cross-fades the target sky through `_bgAlpha`. `draw()`
 * renders the skies, parallax clouds, panels shifted by `_curX - _deltaX`, page dots and buttons.
 * Key input in `focus()` moves a two-row focus and turns sideways keys into synthetic swipes; the
 * avatar frame sees every touch and key first.
 */
package com.gx.runningboy.stageselect;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.core.Debug;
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
import com.gx.runningboy.scene.HelpPanel;
import com.gx.runningboy.scene.SceneMng;
import com.gx.runningboy.scene.StageSelect;

import javax.microedition.khronos.opengles.GL10;

public class BigStageSelect {
	
	public static final int RACE = 0;
	public static final int SPRING = 1;
	public static final int SUMMER = 2;
	public static final int AUTUMN = 3;
	public static final int WINTER = 4;
	
	/**
	 * `_deltaX` is the live drag distance since `_downX`; it stays nonzero only between a move and
	 * the following release, and `update()` holds the scroll animation while it is nonzero.
	 */
	private float _downX;
	private float _upX;
	private float _deltaX;
	private float _curX;
	
	/**
	 * `_targetStage` is where the scroll is heading; `_curStage` keeps the fully drawn sky and
	 * only catches up once the fade in `update()` reaches 1.
	 */
	private int _curStage;
	private int _targetStage;
	private float _targetX;
	
	/**
	 * Below 1 means a cross-fade to the target sky is running.
	 */
	private float _bgAlpha;
	
	private SingleBigStage[] _bigStageList;
	
	private GLButton _back;
	private GLButton _avaSlct;
	
	private AvatarSelect _avatarFrame;
	
	private Bitmap[] _bg;
	private RectF _showSmallRect;
	
	/**
	 * Cloud positions are in unscaled units and go through `Scale.getX`/`getY` at draw time.
	 */
	private PointF[] _cloud;
	private Bitmap[] _cloudPic;
	
	private Bitmap _dot;
	private Bitmap _dotBg;
	/**
	 * One indicator scale per panel, grown toward 1.1 for the target and shrunk toward 0 for the
	 * rest.
	 */
	private float[] _dotScale;

	/**
	 * `_rowID` 0 is the button row and any other value the panel row; `_colID` 0 is the back
	 * button and 1 the avatar button.
	 */
	private int _rowID;
	private int _colID;
	private int _helpTime;
	
	private StageSelect _ss;
	public BigStageSelect(GLTextures tex,StageSelect ss){
		_ss = ss;
		
		BigStageEffect.initPic(tex);
		SingleBigStage.initPic(tex);
		
		_showSmallRect = new RectF();
		_showSmallRect.left = Scale.getX(175);
		_showSmallRect.right = Scale.getX(625);
		_showSmallRect.top = Scale.getY(40);
		_showSmallRect.bottom = Scale.getY(380);
		
		_back = new GLButton(tex, GLTextures.BUTTON_BACK_UP, GLTextures.BUTTON_BACK_DOWN, ScaleType.KeepRatio, 30, 400);
		_back.setFocusImg(new Bitmap(tex, 535, ScaleType.KeepRatio));
		_avaSlct = new GLButton(tex, GLTextures.BUTTON_NEIL, GLTextures.BUTTON_WINNIE, ScaleType.KeepRatio, 620, 400);
		
		_avatarFrame = new AvatarSelect(tex,this);
		
		_bg = new Bitmap[5];
		_bg[ RACE ] = new Bitmap(tex, GLTextures.WINTER_SKY);
		_bg[SPRING] = new Bitmap(tex, GLTextures.SPRING_SKY);
		_bg[SUMMER] = new Bitmap(tex, GLTextures.SUMMER_SKY);
		_bg[AUTUMN] = new Bitmap(tex, GLTextures.AUTUMN_SKY);
		_bg[ WINTER ] = new Bitmap(tex, GLTextures.WINTER_SKY);
		
		_bigStageList = new SingleBigStage[5];
		_bigStageList[ RACE ] = new SingleBigStage(RACE);
		_bigStageList[SPRING] = new SingleBigStage(SPRING);
		_bigStageList[SUMMER] = new SingleBigStage(SUMMER);
		_bigStageList[AUTUMN] = new SingleBigStage(AUTUMN);
		_bigStageList[ WINTER ] = new SingleBigStage(WINTER);
		
		_cloudPic = new Bitmap[5];
		_cloudPic[0] = new Bitmap(tex, GLTextures.CLOUD_WHITE1, ScaleType.KeepRatio);
		_cloudPic[1] = new Bitmap(tex, GLTextures.CLOUD_WHITE2, ScaleType.KeepRatio);
		_cloudPic[2] = new Bitmap(tex, GLTextures.CLOUD_WHITE3, ScaleType.KeepRatio);
		_cloudPic[3] = new Bitmap(tex, GLTextures.CLOUD_WHITE1, ScaleType.KeepRatio);
		_cloudPic[4] = new Bitmap(tex, GLTextures.CLOUD_WHITE2, ScaleType.KeepRatio);
		_cloud = new PointF[5];
		_cloud[0] = new PointF(0,0);
		_cloud[1] = new PointF(300,300);
		_cloud[2] = new PointF(600,100);
		_cloud[3] = new PointF(1050,300);
		_cloud[4] = new PointF(1200,100);
		
		_dot = new Bitmap(tex, GLTextures.SELECT_DOT, ScaleType.KeepRatio);
		_dotBg = new Bitmap(tex, GLTextures.SELECT_DOT_BG, ScaleType.KeepRatio);
		_dotScale = new float[5];
	}
	
	/**
	 * Feeds a synthetic event stamped with the current uptime through `touch()`, so key-driven
	 * swipes meet the same 10 and 100 drag thresholds as real ones.
	 */
	public void simulateTouch(float x, float y, int action) {
		Debug.log(x, "view, x:");
		Debug.log(y, "view, y:");
		long time = SystemClock.uptimeMillis();
		MotionEvent me = MotionEvent.obtain(time, time, action, x, y, 0);
		CustomMotionEvent ev = new CustomMotionEvent();
		ev.transform(me);
		touch(ev);
	}
	public void reset(){
		reset(false);
	}
	private void setShowStage(int index){
		_dotScale[index] = 1.0f;
		_curStage = index;
	}
	public void reset(boolean isFarst){
		_rowID = 0;
		_colID = 0;
		focusBtn(_colID);
		focusreset();
		_curX = 0;
		_downX = 0;
		_upX = 0;
		_deltaX = 0;
		_helpTime = 0;
		if (isFarst || Param.stagePro == Param.STAGE_NUM) {
			setShowStage(0);
		}else{
			// Picks the panel after the last finished group of 15, e.g. `stagePro` 17 gives
			// 17/15+1 = 2, and 0 gives 1.
			int whichStage = Param.stagePro/15+1;
			setShowStage(whichStage);
		}
		_bgAlpha = 1.0f;
		
		// The scroll jumps straight to the chosen panel and the fade starts complete, so entering
		// the screen plays no animation.
		_targetStage = _curStage;
		_curX = _curStage * Scale.getX(800);
		_targetX = _curX;
		resetData();
		
		
		_avatarFrame.setShow(false);
		if(Param.needSelectAvatar){//显示一次多角色选择框
			Param.needSelectAvatar = false;
			Save.saveData("G", 1);
			_avatarFrame.setShow(true);
		}
		
	}
	
	/**
	 * Rebuilds every panel's star text and lock state from `Param`.
	 */
	public void resetData(){
		for(int i=0;i<=4;i++){
			_bigStageList[i].init();
		}
		GameResourse.handlerMsg(HandlerID.AD_HIDE, 0);
	}
	
	/**
	 * Acts only on `ACTION_POINTER_DOWN`; codes 0 and 2 toggle the row, 1 and 3 move the column or
	 * swipe, and 4 activates the focused item.
	 */
	public void focus(CustomMotionEvent e, int keyCode) {

		if(!_avatarFrame.focus(e, keyCode)){
			if(e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN){
				switch (keyCode) {
				case 0:
				case 2:

					// Leaving the panel row restores the button focus for `_colID`; entering it
					// clears that button's focus, as `focusreset()` does.
					if(_rowID != 0){
						_rowID = 0;
						focusBtn(_colID);
						_bigStageList[_curStage].focus(false);
					}else{
						_rowID = 1;
						_bigStageList[_curStage].focus(true);
						Debug.log(_curStage, "current stage:************");
						Debug.log(_targetStage, "target stage:#############");
						if(_colID != 0){
							if( Param.avatar==0)
								_avaSlct.focusReset();
							else
								_avaSlct.focusResetOff();
						}else
							_back.focusReset();
					}
					break;
				case 3: 
				case 1: 
				{
					if(_rowID == 0){
						if(_colID == 0){
							_colID = 1;
						}else
							_colID = 0;
						if(_rowID==0)
							focusBtn(_colID);
					}else{
						// simulate a swipe to move between stages
						if(keyCode == 1){
							simulateTouch(0, 0, MotionEvent.ACTION_DOWN);
							simulateTouch(109, 0, MotionEvent.ACTION_MOVE);
							simulateTouch(109, 0, MotionEvent.ACTION_UP);
						}else{
							simulateTouch(109, 0, MotionEvent.ACTION_DOWN);
							simulateTouch(0, 0, MotionEvent.ACTION_MOVE);
							simulateTouch(0, 0, MotionEvent.ACTION_UP);
						}
					}
				}
					break;
				case 4:
					if(_rowID==0){
						if(_colID == 0){
							SceneMng.tranScene(0);
							Game.sound.playSound(Sounds.CLICK);
							_back.release();
						}else
							_avatarFrame.setShow(true);
							
					}else{
						// Uses `_targetStage` because `_curStage` lags until the fade ends.
						if(!_bigStageList[_targetStage].isLocked())
							_ss.showSmall(_targetStage);
						_curX -= _deltaX;
						_deltaX = 0;
					}
							
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * On release after a drag, `_curX -= _deltaX` folds the drag into the scroll so the view stays
	 * where it was let go. `update()` then eases it to `_targetX`, which a 10–100 drag leaves
	 * unchanged, snapping back.
	 */
	public void touch(CustomMotionEvent e) {
		if(!_avatarFrame.touch(e)){
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A touch that starts on a button does not set `_downX`.
				if (_back.contains(e.getX(0), e.getY(0))){
					_back.press();
					break;
				}
				if (_avaSlct.contains(e.getX(0), e.getY(0))){
					_avatarFrame.setShow(true);
					break;
				}
				_downX = e.getX(0);
				break;
			case MotionEvent.ACTION_UP:
				if (_back.isPressed()) {
					if (_back.contains(e.getX(0), e.getY(0))) {
						SceneMng.tranScene(0);
						Game.sound.playSound(Sounds.CLICK);
					}
					_back.release();
					break;
				}
				if (Math.abs(_deltaX) < 10) {
					if (_showSmallRect.contains(e.getX(0), e.getY(0))) {
						if (!_bigStageList[_targetStage].isLocked())
							_ss.showSmall(_targetStage);
					}
				} else {
					// The neighbour comes from `_curStage` and is clamped to 0..4. On an end panel
					// the target stays put, yet the fade still restarts.
					if (Math.abs(_deltaX) > 100) {
						if (_deltaX > 0 && _curStage > 0) {
							_targetStage = _curStage - 1;
						} else if (_deltaX < 0 && _curStage < 4) {
							_targetStage = _curStage + 1;
						}
						_targetX = _targetStage * Scale.getX(800);
						_bgAlpha = 0;
					} 
				}
				// Example: at `_curX` 800 scaled with a +150 drag, `_curX` becomes 650 scaled and
				// then eases down to panel 0's offset.
				_curX -= _deltaX;
				_deltaX = 0;
				
				break;
			case MotionEvent.ACTION_MOVE:
				if (!_back.isPressed()) {
					_deltaX = e.getX(0) - _downX;
				} 
				
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The current sky is drawn first and the target sky over it at the fade level. Clouds scroll
	 * at one tenth of the panel speed, and panel i's origin lands at `Scale.getX(400) + i*800 -
	 * (_curX - _deltaX)` scaled, centering the scrolled-to panel.
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();

		_bg[_curStage].draw(gl);

		if (_bgAlpha < 1) {
			gl.glColor4f(_bgAlpha, _bgAlpha, _bgAlpha, _bgAlpha);
			_bg[_targetStage].draw(gl);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}

		for (int i = 0; i < _cloud.length; i++) {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(_cloud[i].x) - (_curX - _deltaX) / 10.0f,
					Scale.getY(_cloud[i].y), 0);
			_cloudPic[i].draw(gl);
			gl.glPopMatrix();
		}
		
		gl.glTranslatef(Scale.getX(400) - _curX + _deltaX, Scale.getY(240), 0);

		for(int i=0;i<=4;i++){
			_bigStageList[i].draw(gl);
			gl.glTranslatef(Scale.getX(800), 0, 0);
		}
		
		// Focus state is refreshed here every frame from `_rowID`.
		_bigStageList[_targetStage].focus(_rowID != 0);
		
		gl.glPopMatrix();
		
		gl.glPushMatrix();//画点
		// Five dots from x 300 to 500 scaled, 50 apart.
		gl.glTranslatef(Scale.getX(300), Scale.getY(430), 0);
		for(int i=0;i<_dotScale.length;i++){
			gl.glPushMatrix();
			// The outer push keeps the per-dot scale from affecting the 50-unit step; the inner
			// one centers the background unscaled.
			gl.glPushMatrix();
			gl.glTranslatef(-_dotBg.getWidth() / 2.0f, -_dotBg.getHeight() / 2.0f, 0);
			_dotBg.draw(gl);
			gl.glPopMatrix();
			gl.glScalef(_dotScale[i], _dotScale[i], 0);
			gl.glTranslatef(-_dot.getWidth()/2.0f, -_dot.getHeight()/2.0f, 0);
			_dot.draw(gl);
			
			gl.glPopMatrix();
			gl.glTranslatef(Scale.getX(50), 0, 0);
		}
		gl.glPopMatrix();

		_back.draw(gl);
		_avaSlct.draw(gl);
		_avatarFrame.draw(gl);
	}

	
	
	/**
	 * Each call advances all animations by `Game.getLastSpanTime()`, and the scroll easing runs
	 * only while no drag is held.
	 */
	public void update(){
		if(_rowID == 0 && _colID != 0){
			_avaSlct.focus();
		}else{
			if(Param.avatar == 0)
				_avaSlct.release();
			else
				_avaSlct.press();
		}
		_helpTime += Game.getLastSpanTime();
		// Example: `stagePro` 30 with `_helpTime` past 200 requests help `UNLOCK1 + 1`, and this
		// repeats on every update while both hold.
		if ( Param.stagePro%15 == 0 && Param.stagePro>0 &&_helpTime>200) { //过关
			int newStageId = Param.stagePro/15;
			
			HelpPanel.showHelp(HelpPanel.UNLOCK1 + newStageId -1);
		}
		
		for(int i=0;i<=4;i++){
			_bigStageList[i].update();
		}
		
		for(int i=0;i<_cloud.length;i++){
			_cloud[i].x -= Game.getLastSpanTime()/100.0f;
			// Clouds drift left and wrap from -480 to 1200.
			if(_cloud[i].x<-480)
				_cloud[i].x = 1200;
		}

		if (_targetX != _curX && _deltaX==0) {
			// Each step covers a fifth of the remaining gap, at least 5, toward the target, e.g. a
			// gap of 800 moves 160 and then 128; a gap under 5 snaps.
			float delta = Math.abs(_targetX - _curX) / 5.0f;
			
			if (delta < 5)
				delta = 5;
			if (_targetX < _curX)
				delta = -delta;
			
			_curX += delta;
			
			if ((int)Math.abs(_targetX - _curX) < 5)
				_curX = _targetX;
			
		}
		if (_bgAlpha < 1) {
			// The fade completes after 300 time units, and only then does the current sky switch.
			_bgAlpha += Game.getLastSpanTime()/300.0f;
			if (_bgAlpha >= 1)
				_curStage = _targetStage;
		}
		
		for(int i=0;i<_dotScale.length;i++){
			if(i == _targetStage){
				_dotScale[i] += Game.getLastSpanTime()/200.0f;
				if(_dotScale[i]>1.1f)
					_dotScale[i]=1.1f;
			}else{
				_dotScale[i] -= Game.getLastSpanTime()/200.0f;
				if(_dotScale[i]<0)
					_dotScale[i]= 0;
			}
		}
		
	}
	/**
	 * Id 0 focuses back and clears the avatar button's focus. Otherwise the avatar button gets a
	 * new focus image chosen by `Param.avatar` on each call.
	 */
	public void focusBtn(int id){
		
		Debug.log(id, "BigStageSelect.focusBtn, btnID:");

		GLButton btn = _avaSlct;
		if(id == 0){
			if( Param.avatar==0)
				btn.focusReset();
			else
				btn.focusResetOff();
			btn = _back;
		}else{
			_back.focusReset();
			int focusImgId = 0;
			if(Param.avatar == 0)
				focusImgId = 539;
			else
				focusImgId = 540;
			btn = _avaSlct;
			btn.setFocusImg(new Bitmap(SceneMng.getTexutres(), focusImgId, ScaleType.KeepRatio));
		}
		btn.focus();
		
	}
	/**
	 * Moves focus to the panel row and clears the focus of whichever button `_colID` names.
	 */
	public void focusreset() {
		_rowID = 1;
		_bigStageList[_curStage].focus(true);
		Debug.log(_curStage, "current stage:************");
		Debug.log(_targetStage, "target stage:#############");
		if(_colID != 0){
			if( Param.avatar==0)
				_avaSlct.focusReset();
			else
				_avaSlct.focusResetOff();
		}else
			_back.focusReset();
	}

}
