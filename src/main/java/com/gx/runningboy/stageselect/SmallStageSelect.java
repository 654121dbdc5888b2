/*
 * Runs the small selection screen shown after a season choice. With stage ID 0 it shows four race
 * entries over drifting clouds; otherwise it shows a 5-by-3 grid of fifteen stages and a
 * time/place toggle. A back button appears in both modes. reset prepares a mode, update advances
 * the clouds, the pending show type and the entry animation, and draw renders that state. focus
 * moves a row/column cursor on key input and touch handles press-then-release selection; both
 * leave through Param and SceneMng.tranScene or return through StageSelect.showBig.
 */
package com.gx.runningboy.stageselect;

import android.view.MotionEvent;
import android.graphics.PointF;

import com.core.Debug;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLButton;
import com.gx.game.util.AlignType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.GameResourse;
import com.gx.runningboy.HandlerID;
import com.gx.runningboy.Param;
import com.gx.runningboy.Sounds;
import com.gx.runningboy.scene.SceneMng;
import com.gx.runningboy.scene.StageSelect;

import javax.microedition.khronos.opengles.GL10;

public class SmallStageSelect {
	/**
	 * Index of the back button within _sysBtnList, matched by the switch in touch's ACTION_UP
	 * branch.
	 */
	private static final int BACK_BTN = 0;

	private StageSelect _ss;
	
	//每个赛季的背景图
	private Bitmap[] _bgList;
	
	//指示当前选中的行和列ID,如果是选关卡模式，则
	//当前行和列选的是关卡，否则选的是比赛场景
	private int _rowID; //0为系统按钮行，1为关卡行
	/**
	 * Column in the system row: 0 is the back button and 1 the time/place button; in race mode
	 * only 0 is ever set.
	 */
	private int _syscolID;
	
	//当前选中的和上次选中的关卡列ID
	private int _stagecolID;
	/**
	 * Previous stage column, whose focus focusStage clears before focusing _stagecolID.
	 */
	private int _oldstagecolID;
	
	//选中的比赛序号
	private int _racecolID;
	private int _oldracecolID;	

	//当前赛季ID
	private int _stageID;
	
	//选中的关卡ID/比赛ID
	private int _pressedID;
	/**
	 * Recorded on ACTION_DOWN and checked on ACTION_UP; _pressedID indexes _raceList or _stageList
	 * by mode, and both keep their last value between touches.
	 */
	private int _sysPressID;

	//系统按钮
	private GLButton[] _sysBtnList;
	
	//赛季比赛场景量
	private SingleRaceStage[] _raceList;	
	
	//赛季关卡量
	private SingleSmallStage[] _stageList;
	
	//返回按钮
	private GLButton _back;
	
	//当前是时间排序还是地点排序
	private GLButton _timePlace;
	
	//背景云彩
	private Bitmap[] _cloudPic;
	/**
	 * Unscaled screen positions paired by index with _cloudPic; update moves them and draw applies
	 * Scale.
	 */
	private PointF[] _cloud; //云彩坐标信息
		
	//荧光旋转时间计数，单位：毫秒
	private int _showTime;
	/**
	 * Derived in update from _showTime and applied to every icon in draw.
	 */
	private float _angle;
	private float _stageScale;
	
	//当前显示方式，true是时间，false是地点
	private boolean _isTime;
	
	//如果已经重新设置时间的过滤显示，则这个标记为true
	private boolean _needResetShow;

	/**
	 * The static init calls run before any SingleSmallStage or SingleRaceStage is built.
	 */
	public SmallStageSelect(GLTextures textures, StageSelect ss) {
		_ss = ss;
		SingleSmallStage.init(textures);
		SingleRaceStage.init(textures);
		
		//设置背景图
		_bgList = new Bitmap[5];
		// The index matches _stageID: 0 is the race screen and 1 to 4 are the seasons.
		_bgList[0] = new Bitmap(textures, GLTextures.WINTER_SKY);
		_bgList[1] = new Bitmap(textures, GLTextures.COVER_SPRING_BG_FULL);
		_bgList[2] = new Bitmap(textures, GLTextures.COVER_SUMMER_BG_FULL);
		_bgList[3] = new Bitmap(textures, GLTextures.COVER_AUTUMN_BG_FULL);
		_bgList[4] = new Bitmap(textures, GLTextures.COVER_WINTER_BG_FULL);
		
		//初始化关卡，初始化顺序就是关卡的id
		_stageList = new SingleSmallStage[15];
		// Stage index is row*5+column: x runs from 100 to 700 in steps of 150 and rows sit at y
		// 320, 220 and 120, so index 7 is at (400, 220).
		_stageList[0] = new SingleSmallStage(100, 320);
		_stageList[1] = new SingleSmallStage(250, 320);
		_stageList[2] = new SingleSmallStage(400, 320);
		_stageList[3] = new SingleSmallStage(550, 320);
		_stageList[4] = new SingleSmallStage(700, 320);
		_stageList[5] = new SingleSmallStage(100, 220);
		_stageList[6] = new SingleSmallStage(250, 220);
		_stageList[7] = new SingleSmallStage(400, 220);
		_stageList[8] = new SingleSmallStage(550, 220);
		_stageList[9] = new SingleSmallStage(700, 220);
		_stageList[10] = new SingleSmallStage(100, 120);
		_stageList[11] = new SingleSmallStage(250, 120);
		_stageList[12] = new SingleSmallStage(400, 120);
		_stageList[13] = new SingleSmallStage(550, 120);
		_stageList[14] = new SingleSmallStage(700, 120);
		
		//初始化比赛场景，从左至右，自上而下排序
		_raceList = new SingleRaceStage[4];
		_raceList[0] = new SingleRaceStage(0, 130, 245);
		_raceList[1] = new SingleRaceStage(1, 310, 245);
		_raceList[2] = new SingleRaceStage(2, 490, 245);
		_raceList[3] = new SingleRaceStage(3, 670, 245);
		
		//初始化系统按钮
		GLButton gb = new GLButton(textures, GLTextures.BUTTON_BACK_UP, GLTextures.BUTTON_BACK_DOWN, ScaleType.KeepRatio, 30.0f, 410.0f);
		Bitmap focusImg = new Bitmap(textures, 535, ScaleType.KeepRatio);
		gb.setFocusImg(focusImg);
		_back = gb;
		
		// Its up image is the time texture and its down image the place texture, so release()
		// shows time ordering and press() shows place ordering.
		_timePlace = new GLButton(textures, GLTextures.BUTTON_TIME, GLTextures.BUTTON_PLACE, ScaleType.KeepRatio, 
				AlignType.CENTER, 701.0f, 443.0f);
		
		// Only the back button is in this list; the time/place button is hit-tested separately in
		// touch.
		_sysBtnList = new GLButton[]{_back};	
		
		//初始化云彩
		final int cloud1 = GLTextures.CLOUD_WHITE1;
		final int cloud2 = GLTextures.CLOUD_WHITE2;
		final int cloud3 = GLTextures.CLOUD_WHITE3;
		// Five bitmaps, one per entry of _cloud; the first two textures are reused.
		_cloudPic = new Bitmap[]{
				new Bitmap(textures, cloud1, ScaleType.KeepRatio),
				new Bitmap(textures, cloud2, ScaleType.KeepRatio),
				new Bitmap(textures, cloud3, ScaleType.KeepRatio),
				new Bitmap(textures, cloud1, ScaleType.KeepRatio),
				new Bitmap(textures, cloud2, ScaleType.KeepRatio),
		};
		
		_cloud = new PointF[5];
		_cloud[0] = new PointF(0, 0);
		_cloud[1] = new PointF(300, 300);
		_cloud[2] = new PointF(600, 100);
		_cloud[3] = new PointF(1050, 300);
		_cloud[4] = new PointF(1200, 100);
	}
	
	/**
	 * Focus starts on the back button, and the entry animation restarts after a 150 ms wait
	 * because _showTime starts at -150.
	 */
	public void reset(int stageID) {
		_rowID = 0;
		_syscolID = 0;						
		
		_stagecolID = 0;
		_oldstagecolID = 0;
		
		//焦点默认放在返回按钮上
		focusSysBtn(_syscolID);
		
		_stageID = stageID;
		
		_pressedID = 0;
		_sysPressID = 0;
		
		//出场动画计时，负值为等待时间
		_showTime = -150;
		
		_needResetShow = false;
		
		//默认按时间排序
		_isTime = true;
		_timePlace.release();

		if(_stageID == 0) {
			for(int i = 0; i < _raceList.length; i++) {
				_raceList[i].setLock(false);
				_raceList[i].reset();
			}
			
			// One race unlocks per 15 stages of progress: with Param.stagePro 32, races 0 and 1
			// stay open and races 2 and 3 are locked.
			if(Param.stagePro < 60)  _raceList[3].setLock(true);
			if(Param.stagePro < 45)  _raceList[2].setLock(true);
			if(Param.stagePro < 30)  _raceList[1].setLock(true);
			if(Param.stagePro < 15)  _raceList[0].setLock(true);
		} else {
			for(int i = 0; i < _stageList.length; i++) {
				// Each season holds 15 stage numbers: season ID 2 gets stage numbers 15 to 29, so
				// icon 3 gets 18.
				_stageList[i].reset((stageID - 1) * 15 + i);
			}
			
			GameResourse.handlerMsg(HandlerID.AD_SHOW, 0);
		}
	}

	/**
	 * 处理焦点事件
	 */
	public void focus(CustomMotionEvent event, int keyCode) {
		// Only ACTION_POINTER_DOWN is handled, so each key press acts once.
		if(event.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN) 
			return;
		
		// Key code 4 activates whatever the cursor is on, 0 or 2 switches rows, 1 steps the column
		// back and 3 steps it forward.
		switch(keyCode) {
		case 4:
			
			if(_stageID != 0) {
				if(_rowID != 0) {
					Param.season = _stageID - 1;    //季节从零开始
					Param.gameMode = 0;	
					
					// Turns the grid column into the global stage number set in reset.
					int stage = _stageList[_stagecolID].getStage();
					Param.stage = stage;
					
					Debug.log(stage, "stage: ");
					
					//如果是第一关，需要先跳到剧情关里，否则直接选关即可
					if(stage < 5) {
						// Only stage 0 with no progress goes to scene 1; the other stages below 5
						// go to scene 4.
						if(Param.stage == 0 && Param.stagePro == 0) {
							SceneMng.tranScene(1);
						} else {
							SceneMng.tranScene(4);
						}
					} else {
						// Stages from 5 on only start when payForItem(0) returns true; otherwise nothing
						// changes scene.
						if(mayStart()) {
							SceneMng.tranScene(4);
						}
					}
					// The icon is released whether or not the scene changed.
					_stageList[_stagecolID].release();
				} else {
					//时间和地点排序键
					if(_syscolID != 0) {
						Debug.log("timeplace button clicked...");
						Game.sound.playSound(Sounds.CLICK);
						
						_timePlace.focusReset();
						
						// The focus texture is chosen to match the mode just switched to.
						int focusImg = 525;
						if(_isTime) {
							_isTime = false;
							//当前显示的是时间，切换到地点
							focusImg = 530;
						} else {
							_isTime = true;
							focusImg = 525;
						}
						
						// update applies the new show type to the stage icons on its next call.
						_needResetShow = true;
						
						Bitmap img = new Bitmap(SceneMng.getTexutres(), focusImg, ScaleType.KeepRatio);
						_timePlace.setFocusImg(img);
						
						_timePlace.focus();
					} else {
						//返回按钮
						Game.sound.playSound(Sounds.CLICK);
						_ss.showBig();
					}
				}
			} else 
			{
				//现在只有back按钮，没有back按钮也不要紧，就是一个按钮而已啦
				if(_rowID != 0) {
					// A race only starts if it is unlocked, meaning _racecolID does not exceed
					// getRaceNum.
					if(_racecolID <= getRaceNum()) {
						Param.season = _racecolID;  //比赛游戏四季的id序号直接等于参数id序号
						Param.gameMode = _racecolID + 1;
						SceneMng.tranScene(4);
					}
					_raceList[_racecolID].release();
				} else {
					Game.sound.playSound(Sounds.CLICK);
					
					_ss.showBig();
				}
			}
			break;
			
		case 0:
		case 2:
			//从竖直方向移动到seasonselect
			if(_rowID == 0) {
				//跳到季节列表，继续分析seasonselect的按键事件
				_rowID = 1;
				
				if(_stageID != 0) focusStage();
				else focusRace();
				
				// Coming from the back button, focus moves to the current icon. Coming from the
				// time/place button, that button's focus is cleared and its pressed state is set
				// to match _isTime.
				if(_stageID == 0 || _syscolID == 0) {
					_back.focusReset();
					if(_stageID != 0) {
						_stageList[_stagecolID].focus(true);
					} else {
						_raceList[_racecolID].focus(true);
					}
				} else {
					_timePlace.focusReset();
					if(_isTime) {
						_timePlace.release();
					} else {
						_timePlace.press();
					}
				}
			} else {
				// Leaving the icon row refocuses the remembered system column and clears the
				// icon's focus.
				_rowID = 0;
				focusSysBtn(_syscolID);
				
				//把赛季关卡图标放开
				if(_stageID != 0) {
					_stageList[_stagecolID].focus(false);
				} else {
					_raceList[_racecolID].focus(false);
				}
			}
			
			break;
		case 1:
			if(_stageID != 0) {
				if(_rowID != 0) {
					int lastCol = getStageNum();
					_oldstagecolID = _stagecolID;
					// From column 0 the cursor wraps to the last unlocked column, and
					// _oldstagecolID is set to 0 so that focusStage unfocuses the icon just left.
					if(_stagecolID == 0) 
					{
						_stagecolID = lastCol;
						_oldstagecolID = 0;
					} else {
						_stagecolID--;
					}
					
					focusStage();
				} else {
					if(_syscolID == 0) {
						_syscolID = 1;
					} else {
						_syscolID = 0;
					}
					focusSysBtn(_syscolID);
				}
			} else {
				if(_rowID != 0) {
					
					int lastCol = getRaceNum();
					// With no race unlocked, getRaceNum returns -1 and the cursor stays put.
					if(lastCol < 0) break;
					
					_oldracecolID = _racecolID;
					if(_racecolID == 0) {
						_racecolID = lastCol;
						_oldracecolID = 0;
					} else {
						_racecolID--;
					}
					focusRace();
				} else {
					// Race mode has only the back button, so the system column stays 0.
					_syscolID = 0;
					focusSysBtn(_syscolID);
				}
			}
			
			break;
		case 3:
			if(_stageID != 0) {
				if(_rowID != 0) {
					int lastCol = getStageNum();
					_oldstagecolID = _stagecolID;
					
					Debug.log(lastCol, "stage num:");
					Debug.log(_stagecolID, "stage id:");
					
					// Past the last unlocked column the cursor wraps to 0. For example, with
					// getStageNum 5, column 5 goes to 0 and column 5 is unfocused.
					if(_stagecolID == lastCol) {
						_stagecolID = 0;
						_oldstagecolID = lastCol;
					} else {
						_stagecolID++;
					}
					
					focusStage();
				} else {
					if(_syscolID == 0) {
						_syscolID = 1;
					} else {
						_syscolID = 0;
					}
					
					focusSysBtn(_syscolID);
				}
			} else {
				if(_rowID != 0) {
					int lastCol = getRaceNum();
					if(lastCol < 0) break;
					
					_oldracecolID = _racecolID;
					if(_racecolID == lastCol) {
						_racecolID = 0;
						_oldracecolID = lastCol;
					} else {
						_racecolID++;
					}
					
					focusRace();
				} else {
					_syscolID = 0;
					focusSysBtn(_syscolID);
				}
			}
			
			break;
		}
	}

	public void touch(CustomMotionEvent event) {
		switch(event.getActionMasked()) {
		// ACTION_DOWN only presses the item that was hit. ACTION_UP acts only if that item is
		// still pressed and still under the pointer, so dragging off the item cancels it.
		case MotionEvent.ACTION_DOWN:
			if(_stageID == 0) {
				for(int i = 0; i < _raceList.length; i++) {
					if(_raceList[i].contains(event.getX(0), event.getY(0))) {
						_raceList[i].press();
						_pressedID = i;
						break;
					}
				}
			} else {
				for(int i = 0; i < _stageList.length; i++) {
					if(_stageList[i].contains(event.getX(0), event.getY(0))) {
						_stageList[i].press();
						_pressedID = i;
						break;
					}
				}
				
				// The time/place button toggles at once on ACTION_DOWN, unlike the other items.
				if(_timePlace.contains(event.getX(0), event.getY(0))) {
					_isTime = !_isTime;
					_needResetShow = true;
					
					if(_isTime) _timePlace.release();
					else _timePlace.press();					
				}
			}
			
			for(int i = 0; i < _sysBtnList.length; i++) {
				if(_sysBtnList[i].contains(event.getX(0), event.getY(0))) {
					_sysPressID = i;
					_sysBtnList[i].press();
				}
			}
			
			break;
		case MotionEvent.ACTION_UP:
			if(_sysBtnList[_sysPressID].isPressed() && 
					_sysBtnList[_sysPressID].contains(event.getX(0), event.getY(0))) {
				
				Game.sound.playSound(Sounds.CLICK);
				switch(_sysPressID) {
				case BACK_BTN:
					_ss.showBig();
					break;
				}
			}
			// Released on every ACTION_UP so that a press never carries into the next touch.
			_sysBtnList[_sysPressID].release();
			
			if(_stageID == 0) {
				if(_raceList[_pressedID].isPressed() && 
						_raceList[_pressedID].contains(event.getX(0), event.getY(0))) {
					// The race index serves as the season, and plus one as the game mode.
					Param.season = _pressedID;
					Param.gameMode = _pressedID + 1; //game mode序号从1开始
					
					SceneMng.tranScene(4);
				}

				_raceList[_pressedID].release();
			} else {
				if(_stageList[_pressedID].isPressed() && 
						_stageList[_pressedID].contains(event.getX(0), event.getY(0))) {

					Param.season = _stageID - 1;    //季节从零开始
					Param.gameMode = 0;	
					
					int stage = _stageList[_pressedID].getStage();
					Param.stage = stage;
					
					Debug.log(stage, "stage: ");
					
					//如果是第一关，需要先跳到剧情场景
					if(stage < 5) {
						if(Param.stage == 0 && Param.stagePro == 0) {
							SceneMng.tranScene(1);
						} else {
							SceneMng.tranScene(4);
						}
					} else {
						if(mayStart()) {
							SceneMng.tranScene(4);
						}
					}
				}
				
				_stageList[_pressedID].release();
			}
			
			break;
		}
	}

	public void draw(GL10 gl) {
		// Centres the background on the scaled point (400, 240) whatever its size.
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(
				400) - _bgList[_stageID].getWidth()/2.0f,
				Scale.getY(240) - _bgList[_stageID].getHeight()/2.0f, 0);
		_bgList[_stageID].draw(gl);
		gl.glPopMatrix();
		
		if(_stageID == 0) {
			for(int i = 0; i < _cloud.length; i++) {
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getX(_cloud[i].x), Scale.getY(_cloud[i].y), 0);
				_cloudPic[i].draw(gl);
				gl.glPopMatrix();	
			}
		}
		
		if(_stageID == 0) {
			for(int i = 0; i < _raceList.length; i++) {
				_raceList[i].setScale(_stageScale);
				_raceList[i].draw(gl);
			}
		} else {
			for(int i = 0; i < _stageList.length; i++) {
				_stageList[i].setScale(_stageScale);
				_stageList[i].setRotate(_angle);
				_stageList[i].draw(gl);			
			}
			
			_timePlace.draw(gl);
		}
		_back.draw(gl);
	}
	
	public void update() {
		for(int i = 0; i < _cloud.length; i++) {
			// Clouds drift 1 unit per 100 ms of frame time; once past x -480 they reappear at
			// 1200.
			_cloud[i].x -= (float)Game.getLastSpanTime()/100;
			if(_cloud[i].x < -480) {
				_cloud[i].x = 1200;
			}
		}
		
		//决定最后选关列表显示方式
		if(_needResetShow) {
			for(int i = 0; i < _stageList.length; i++) {
				_stageList[i].setShowType(_isTime);
			}
			
			_needResetShow = false;
		}
		
		//选关图标出现时的缩放和旋转动画
		if(_showTime < 5000) {
			_showTime += Game.getLastSpanTime();
			if(_showTime > 0) {
				if(_showTime > 200 && _showTime < 700) {
					//此处转一周的范围是[200, 700]
					_angle = 360000.0f/(_showTime + 300);
				} else {
					_angle = 360;
				}
				
				if(_showTime < 200) {
					// The scale grows from 0 to 1.25 at 200 ms, then eases back to 1.0 at 280 ms
					// (1.25 - 80/320).
					_stageScale = (float)_showTime/160;
				} else if(_showTime < 280) {
					_stageScale = 1.25f - ((float)(_showTime - 200)/320);					
				} else {
					_stageScale = 1.0f;
				}
			} else {				
				_stageScale = 0;
				_angle = 0;  //等待效果为0
			}
		}
	}

	/**
	 * Uses the old and current race columns set by the caller; a negative index skips that step.
	 */
	public void focusRace() {
		//上次选中的关卡图标取消，重新设置当前关卡图标
		int col = _oldracecolID;
		
		Debug.log(col, "SmallStageSelect.focusRace, current Race id:");
		if(col >= 0) {
			_raceList[col].focus(false);
		}
		
		col = _racecolID;
		Debug.log(col, "SmallStageSelect.focusRace, next Race id:");
		if(col >= 0) {
			_raceList[col].focus(true);
		}
	}

	public void focusStage() {
		//上次选中的关卡图标取消，重新设置当前关卡图标
		int col = _oldstagecolID;
		
		Debug.log(col, "SmallStageSelect.focusStage, current stage id:");
		if(col >= 0) {
			_stageList[col].focus(false);
		}
		
		col = _stagecolID;
		Debug.log(col, "SmallStageSelect.focusStage, next stage id:");
		if(col >= 0) {
			_stageList[col].focus(true);
		}
	}
	
	/**
	 * Builds a new focus bitmap each time the time/place button takes focus. The button's focus is
	 * cleared with focusReset in time mode and with focusResetOff in place mode.
	 */
	public void focusSysBtn(int sysBtnID) {
		GLButton focusButton;
		
		if(sysBtnID == 0) {
			//back按钮
			
			if(_isTime) {
				_timePlace.focusReset();
				focusButton = _back;
			} else {
				_timePlace.focusResetOff();
				focusButton = _back;
			}
		} else {
			//时间和地点按钮
			_back.focusReset();
			focusButton = _timePlace;
			
			int focusImg;
			if(_isTime) focusImg = 525;
			else focusImg = 530;
			
			Bitmap img = new Bitmap(SceneMng.getTexutres(), focusImg, ScaleType.KeepRatio);
			_timePlace.setFocusImg(img);
		}
		
		focusButton.focus();
	}
	
	/**
	 * 返回已解锁的最大比赛编号，编号从0开始，没有解锁的比赛时为-1
	 */
	public static int getRaceNum() {
		// For example, stagePro 44 gives 44/15 - 1 = 1, so races 0 and 1 are unlocked; below 15
		// the result is -1.
		return Param.stagePro/15 - 1;
	}

	/**
	 * 列表能否开始Param所选的关卡或比赛：须已解锁，第6关起payForItem(0)须答true
	 */
	public static boolean mayStart() {
		if(Param.gameMode != 0) return Param.season <= getRaceNum();
		// Race modes check only the unlock. Stage mode also checks progress, and payForItem(0)
		// runs only for stage 5 and up because of the short-circuit.
		return Param.stage <= Param.stagePro && (Param.stage < 5 || GameResourse.getActvt().payForItem(0));
	}

	/***
	 * 编号从0开始，返回此赛季最大关卡编号
	 */
	public int getStageNum() {
		Debug.log(_stageID, "getStageNum, stageID:");
		Debug.log(Param.stagePro, "getStageNum, stagePro:");
		// When _stageID is at most stagePro/15 the last index is 14. Otherwise it is stagePro
		// minus the season's first stage: season 2 with stagePro 20 gives 20 - 15 = 5.
		return (_stageID > Param.stagePro/15) ? Param.stagePro - (_stageID - 1)*15: 14;
	}
}
