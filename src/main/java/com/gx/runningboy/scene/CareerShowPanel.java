/*
 * Queues career announcements and shows them one at a time as a banner that fades in and out over
 * show_time milliseconds. addCareer appends to a first-in, first-out list. update runs once per
 * frame: while a banner is up it counts the timer down and derives _alpha, and when the timer has
 * run out it takes the next entry, loads its logo and title and restarts the timer. draw renders
 * only while the timer is positive.
 */
package com.gx.runningboy.scene;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Game;
import com.gx.runningboy.data.CarrerIntro;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class CareerShowPanel {
	private static final int show_time = 2500;
	
	private static Bitmap _bg;
	private static GLText _title;
	private static Bitmap _logo;
	
	private float _alpha;
	private int _showTime;
	
	private ArrayList<SingleShowCareer> _showList;
	
	private int _showType;
	public static final int IN_GAME = 0;
	public static final int FINISH_GAME = 1;
	public static final int UPGRADE = 2;
	
	public CareerShowPanel(GLTextures glTextures){
		_bg = new Bitmap(glTextures, GLTextures.CAREER_SHOW_BG, ScaleType.KeepRatio);
		
		_title = new GLText(275, 25, ScaleType.KeepRatio);
		_title.setFont("spopa.ttf");
		_title.setFontSize(20);
		_title.setBold(true);
		_title.setLineSpace(-3);
		
		_showList = new ArrayList<SingleShowCareer>();
		
		_showTime = 0;
	}
	
	public void addCareer(int type, int level, int showType){
		_showList.add(new SingleShowCareer(type, level, showType));
	}
	
	public void draw(GL10 gl){
		if(_showTime > 0){
			gl.glPushMatrix();
			// At _alpha 0 the banner sits a tenth of its width left of its resting x, and it
			// reaches that x at _alpha 1, so each fade also slides.
			gl.glTranslatef(-_bg.getWidth() * (1-_alpha) * 0.1f, Scale.getMin(360) , 0);
			// Scales colour and alpha together by _alpha, so the banner, logo and title fade as
			// one; the colour is reset to opaque white before popping.
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			_bg.draw(gl);
			
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(20), Scale.getMin(22), 0);
			gl.glScalef(0.6f, 0.6f, 0);
			gl.glTranslatef(-_logo.getWidth()/2f, -_logo.getHeight()/2f, 0);
			_logo.draw(gl);
			gl.glPopMatrix();
			
			gl.glTranslatef(Scale.getMin(40), Scale.getMin(10), 0);
			_title.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}
	}
	
	public void update(){
		if(_showTime > 0){
			_showTime -= Game.getLastSpanTime();
			// Example with show_time 2500: 100 ms in, _showTime is 2400, which is above 2300, so
			// _alpha is 100/200 = 0.5. In the last 200 ms it falls linearly to 0, and between the
			// two fades it holds at 1.
			if(_showTime > show_time - 200){
				_alpha = (show_time - _showTime) / 200f;
			}else if(_showTime < 200){
				_alpha = _showTime / 200f;
			}else{
				_alpha = 1;
			}
		}else if(_showList.size() > 0){
			// The next entry starts only on the frame after the timer reaches zero or below, and
			// entries play in the order addCareer queued them.
			_cur = _showList.get(0);
			_showList.remove(0);
			_logo = CarrerIntro.getLogo(_cur.type, _cur.level);
			_title.resetText();
			_title.addText(CarrerIntro.getTitle(_cur.type, _cur.level));
			_showType = _cur.showType;
			_showTime = show_time;
		}
	}
	
	public class SingleShowCareer{
		public int type;
		public int level;
		public int showType;
		
		public SingleShowCareer(int type, int level, int showType){
			this.type = type;
			this.level = level;
			this.showType = showType;
		}
	}
	
	private SingleShowCareer _cur;
}
