/*
 * Scrollable career list with a fading scroll bar. The constructor builds 32 entries, two
 * summaries followed by three levels for each of 10 skills, and reset picks which ones are shown
 * and sets the scroll range. Touch drags the list and commits the offset on release. update then
 * keeps the list moving at the release speed and slows it to a stop within the range. Keys either
 * leave the area or scroll by feeding simulated drag events through touch.
 */
package com.gx.runningboy.status;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.core.Debug;
import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.scene.SceneMng;
import com.gx.runningboy.scene.Status;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class CareerPanel extends AbstractPanel {
	
	private SingleCareer[] _careerList;
	private Bitmap _line;
	private Bitmap _rollBg;
	private Bitmap _roll;
	private float _startY;
	private boolean _isMoving;
	private float _deltaY;
	/**
	 * Committed scroll offset, kept within 0 to _totalLength; _deltaY holds the part of a drag not
	 * yet committed.
	 */
	private float _showY;
	private float _totalLength;
	private float _lastY;
	private float _speedY;
	private long _preTime;
	private long _curTime;
	private float _persent;
	private ArrayList<SingleCareer> _showList;
	private float _rollAlpha;
	private float _rollLength;

	public CareerPanel(GLTextures textures) {
		super(textures);
		
		SingleCareer.init(textures);
		
		_showList = new ArrayList<SingleCareer>();
		
		_line = new Bitmap(textures, GLTextures.STATUS_PANEL_LINE, ScaleType.KeepRatio);
		_rollBg = new Bitmap(textures, GLTextures.CAREER_ROLL_BG, ScaleType.KeepRatio);
		_roll = new Bitmap(textures, GLTextures.CAREER_ROLL_FG, ScaleType.KeepRatio);
				
		// two summary entries followed by 10 skills with 3 levels each
		_careerList = new SingleCareer[32];
		_careerList[0] = new SingleCareer(10, 0);
		_careerList[1] = new SingleCareer(11, 0);
		
		int id = 2;
		for (int i = 0; i < 10; i++) {
			
			_careerList[id++] = new SingleCareer(i, 0);
			_careerList[id++] = new SingleCareer(i, 1);
			_careerList[id++] = new SingleCareer(i, 2);	
		}
		// Travel range of the thumb inside its track.
		_rollLength = _rollBg.getHeight() - _roll.getHeight();
	}

	@Override
	public void reset() {
		
		_showList.clear();
		
		_showList.add(_careerList[0].reset(0));
		_showList.add(_careerList[1].reset(1));
		
		// id counts the shown entries, starting after the two summaries.
		int id = 2;
		for (int i = 0; i < 10; i++) {
			
			// show levels up to and including the first one not yet reached
			for(int j = 0; j < 3; j ++) {
				
				_careerList[i * 3 + 2 + j].reset(id);
				_showList.add(_careerList[i * 3 + 2 + j]);
				
				id ++;
				
				if(!_careerList[i * 3 + 2 + j].isGet()) {
					break;
				}
			}
		}
		
		_rollAlpha = 0;
		
		// Integer division, e.g. showing all 32 entries gives (32 - 7) / 2 * 95 = 1140 before
		// scaling; the fewest that can be shown, 12, gives 190.
		_totalLength = Scale.getY((id - 7) / 2 * 95);
	}
	
	// simulates a touch event at the given screen position
	public void simulateTouch(float x, float y, int action) {
		
		Debug.log(x, "view, x:");
		Debug.log(y, "view, y:");

    	long eventTime = SystemClock.uptimeMillis();
    	
    	int metaState = 0;
    	
    	MotionEvent m = MotionEvent.obtain(
    			eventTime,
    			eventTime,
    			action,
    			x,
    			y,
    			metaState
    			);
    	
    	CustomMotionEvent ev = new CustomMotionEvent();
		ev.transform(m);
		
		touch(ev);
		// Recycled only after touch has handled the event built from it.
		m.recycle();
		
    }

	@Override
	public boolean touch(CustomMotionEvent ev) {
		
		switch(ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			
			// Drags only start above Scale.getY(405).
			if(ev.getY(0) < Scale.getY(405)) {
				_isMoving = true;
				_startY = ev.getY(0);
				_lastY = _startY;
				
				_preTime = System.currentTimeMillis();
				_curTime = _preTime;
				
				_speedY = 0;
			}
			
			break;
		case MotionEvent.ACTION_UP:
			
			if(_isMoving) {
				
				// Release commits the drag, and the speed from the last move is kept for update to
				// continue the scroll.
				_showY += _deltaY;
				_deltaY = 0;
			}
			
			_isMoving = false;
			
			break;
		case MotionEvent.ACTION_MOVE:
			
			if(_isMoving) {
				
				_curTime = System.currentTimeMillis();
				
				float tempY = ev.getY(0) - _startY;
				// Clamping the delta keeps _showY + _deltaY within 0 to _totalLength, e.g. _showY
				// 1000, a drag of 300 and a range of 1140 give a delta of 140.
				if(_showY + tempY < 0) {
					_deltaY = -_showY;
				} else if(_showY + tempY > _totalLength) {
					_deltaY = _totalLength - _showY;
				} else {
					_deltaY = tempY;
				}
				
				// Speed in px per second from the last move step, e.g. 20 px in 40 ms gives 500; a step
				// in the same millisecond counts as 1 ms.
				_speedY = (ev.getY(0) - _lastY) * 1000 / Math.max(1, _curTime - _preTime);
				
				// clamp the scroll speed to 1000 px/s
				if(Math.abs(_speedY) > 1000) {
					
					// Keeps the sign, e.g. -1500 becomes -1000.
					_speedY = _speedY  * 1000/ Math.abs(_speedY);
				}
				
				_lastY = ev.getY(0);
				_preTime = _curTime;
			}
			break;
		}

		return false;
	}

	@Override
	public void update() {
		
		// Scroll fraction used to place the thumb: 0 at offset 0 and 1 at _totalLength.
		_persent = (_showY + _deltaY) / _totalLength;
		
		// The bar fades in while dragging or moving and fades out once still, over 300 units of
		// span time either way.
		if(_speedY == 0 && !_isMoving) {
			_rollAlpha -= Game.getLastSpanTime() / 300.0f;
			
			if(_rollAlpha <= 0f) {
				_rollAlpha = 0;
			}
		} else {
			
			_rollAlpha += Game.getLastSpanTime() / 300.0f;
			
			if(_rollAlpha >= 1f) {
				_rollAlpha = 1;
			}
		}
		
		if(!_isMoving) {
			// Speed drops by one unit per unit of span time until it is within 30, then stops;
			// e.g. speed 500 and span 16 give 484 and move the list 484 * 16 / 1000 = 7.744.
			if(Math.abs(_speedY) > 30) {
				
				_speedY -= _speedY * Game.getLastSpanTime() / Math.abs(_speedY);
			} else {
				_speedY = 0;
			}
			
			_showY += _speedY * Game.getLastSpanTime() / 1000;
			
			if(_showY < 0) {
				_showY = 0;
				_speedY = 0;
			} else if(_showY > _totalLength) {
				_showY = _totalLength;
				_speedY = 0;
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		gl.glPushMatrix();
		
			gl.glTranslatef(Scale.getX(378), Scale.getY(205), 0);
			gl.glTranslatef(-_line.getWidth() / 2, -_line.getHeight() / 2, 0);
			_line.draw(gl);
			
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		
			gl.glTranslatef(Scale.getX(15), Scale.getY(400) + _showY + _deltaY, 0);
			
			for(int i = 0; i < _showList.size(); i ++) {
				_showList.get(i).draw(gl);
			}
			
		gl.glPopMatrix();
		
		gl.glPushMatrix();
			
			// Alpha is applied to all four channels, fading the bar and the thumb together.
			gl.glColor4f(_rollAlpha, _rollAlpha, _rollAlpha, _rollAlpha);
		
			gl.glTranslatef(Scale.getX(770) - _rollBg.getWidth() / 2, Scale.getY(383) - _rollBg.getHeight(), 0);
			_rollBg.draw(gl);
			
			// Thumb offset is _rollLength at fraction 0 and zero at fraction 1.
			gl.glTranslatef(_rollBg.getWidth() / 2 - _roll.getWidth() / 2, _rollLength * (1 - _persent), 0);
			_roll.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			
		gl.glPopMatrix();
	}

	@Override
	public boolean focus(CustomMotionEvent ev, int keycode) {
		
		// only key presses (action 5) are handled
		if(ev.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN)
			return true;
		
		switch(keycode) {
		case 0:
		case 2:
			
			Status.setArea();
			SceneMng.getStatus().switchArea();
			break;
		case 1:
			
			// scroll by simulating a drag gesture
			simulateTouch(50, 200, MotionEvent.ACTION_DOWN);
			simulateTouch(50, 300, MotionEvent.ACTION_MOVE);
			simulateTouch(50, 300, MotionEvent.ACTION_UP);
			
			break;
		case 3:
			
			simulateTouch(50, 300, MotionEvent.ACTION_DOWN);
			simulateTouch(50, 200, MotionEvent.ACTION_MOVE);
			simulateTouch(50, 200, MotionEvent.ACTION_UP);
			
			break;
		}
		
		return true;
	}

	@Override
	public void focus(boolean focus) {
		
	}

	@Override
	public void pressOK() {
		
	}
}
