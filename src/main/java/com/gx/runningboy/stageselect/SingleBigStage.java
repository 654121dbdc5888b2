/*
 * Draws one big stage panel: its cover (or locked cover with a lock icon), a frame that changes
 * when focused, a star count and a title. Pictures and the four weather effects are static and
 * shared by all instances, so `initPic()` must run before any `draw()` or `update()`. `init()`
 * recomputes the star text and lock state from `Param`, and `update()` advances only the effect
 * that matches the panel type.
 */
package com.gx.runningboy.stageselect;

import android.graphics.Color;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;

import javax.microedition.khronos.opengles.GL10;

public class SingleBigStage {

	private static Bitmap _bg;
	private static Bitmap _bgfocus;
	
	private static Bitmap _star;
	
	private static Bitmap _lockPic;
	
	private static Bitmap[] _smallPic;
	private static Bitmap[] _smallPicLock;
	private static Bitmap[] _name;
	
	

	public static BigStageEffect autumnLeaf;
	public static BigStageEffect winterSnow;
	public static BigStageEffect summerRain;
	public static BigStageEffect springFlower;
	
	/**
	 * Text box of 100 by 40 holding the star total.
	 */
	private GLText _starNum = 
			new GLText(100,40)
			.setFontSize(28)
			.setFontColor(Color.rgb(51, 0, 0));
	
	private boolean _isFocused;
	
	private int _type;
	private boolean _isLock;
	
	public boolean isLocked(){
		return _isLock;
	}
	/**
	 * `type` indexes the static picture arrays, 0 to 4; the lock is only computed in `init()`.
	 */
	public SingleBigStage(int type){
		_type = type;
		_isLock = false;
		
	}
	public void init(){
		_isFocused = false;
		_starNum.resetText();
		_isLock = false;
		// The race panel shows the halved race stars for indexes 1–4 with integer division, e.g. 5
		// and 3 give 2 + 1 = 3.
		if (_type == 0) {
			int star = 0;
			for(int k=1;k<5;k++){
				star += Param.raceStar[k]/2;
			}
			_starNum.addText(star+"");
			return;
		}
		
		
		// A season covers 15 stages, e.g. type 1 spans 0–14 and type 4 spans 45–59, against a
		// fixed denominator of 45.
		int first = (_type-1)*15;
		int total = 45;
		int last = _type*15;
		int star = 0;
		
		for (int i = first; i < last; i++){
			star+=getStageStar(i);
		}
		_starNum.addText(star+" / "+total);
		
		// Types 2–4 lock until `stagePro/15` reaches type-1, e.g. autumn (3) stays locked while
		// `stagePro` is below 30; race and spring never lock here.
		switch (_type) {
		case 2:
			if(Param.stagePro / 15 < _type - 1)
				_isLock = true;
			break;
		case 3:
			if(Param.stagePro / 15 < _type - 1)
				_isLock = true;
			break;
		case 4:
			if(Param.stagePro / 15 < _type - 1)
				_isLock = true;
			break;
		default:
			break;
		}
	}
	// counts the set bits of the stage's star mask
	private int getStageStar(int stage){
		// Example: mask 5, binary 101, gives 2; zero or negative values give 0.
		int temp = Param.stageStar[stage];
			int count = 0;
			while (temp>0) {
				if(temp%2==1){
					count++;
				}
				temp/=2;
			}
			
			return count;
		}
	
	/**
	 * Each effect is built with its own id and initialised at once; those effects are shared by
	 * whichever panel draws them.
	 */
	public static void initPic(GLTextures tex){
		_bg = new Bitmap(tex, GLTextures.BIG_STAGE_PANEL, ScaleType.KeepRatio);
		_bgfocus = new Bitmap(tex, 554, ScaleType.KeepRatio);
		_star = new Bitmap(tex,GLTextures.BIG_STAR,ScaleType.KeepRatio);
		_lockPic = new Bitmap(tex,GLTextures.STAGE_RACE_LOCK,ScaleType.KeepRatio);
		_smallPic = new Bitmap[5];
		_smallPic[0] = new Bitmap(tex,GLTextures.COVER_TOURNAMENT,ScaleType.KeepRatio);//race
		_smallPic[1] = new Bitmap(tex,GLTextures.COVER_SPRING_BG,ScaleType.KeepRatio);//spring
		_smallPic[2] = new Bitmap(tex,GLTextures.COVER_SUMMER_BG,ScaleType.KeepRatio);//summer
		_smallPic[3] = new Bitmap(tex,GLTextures.COVER_AUTUMN_BG,ScaleType.KeepRatio);//autumn
		_smallPic[4] = new Bitmap(tex,GLTextures.COVER_WINTER_BG,ScaleType.KeepRatio);//winter
		
		_smallPicLock = new Bitmap[5];
		_smallPicLock[0] = new Bitmap(tex,GLTextures.COVER_SUMMER_BG_LOCK,ScaleType.KeepRatio);
		_smallPicLock[1] = new Bitmap(tex,GLTextures.COVER_SUMMER_BG_LOCK,ScaleType.KeepRatio);
		_smallPicLock[2] = new Bitmap(tex,GLTextures.COVER_SUMMER_BG_LOCK,ScaleType.KeepRatio);
		_smallPicLock[3] = new Bitmap(tex,GLTextures.COVER_AUTUMN_BG_LOCK,ScaleType.KeepRatio);
		_smallPicLock[4] = new Bitmap(tex,GLTextures.COVER_WINTER_BG_LOCK,ScaleType.KeepRatio);
		
		_name = new Bitmap[5];
		_name[0] = new Bitmap(tex, GLTextures.TITLE_TOURNAMENT,ScaleType.KeepRatio);//race
		_name[1] = new Bitmap(tex, GLTextures.TITLE_SPRING,ScaleType.KeepRatio);//spring
		_name[2] = new Bitmap(tex, GLTextures.TITLE_SUMMER,ScaleType.KeepRatio);//summer
		_name[3] = new Bitmap(tex, GLTextures.TITLE_AUTUMN,ScaleType.KeepRatio);//autumn
		_name[4] = new Bitmap(tex, GLTextures.TITLE_WINTER,ScaleType.KeepRatio);//winter
		
		summerRain = new BigStageEffect(1);
		winterSnow = new BigStageEffect(3);
		autumnLeaf = new BigStageEffect(2);
		springFlower = new BigStageEffect(0);
		
		summerRain.init();
		winterSnow.init();
		autumnLeaf.init();
		springFlower.init();
	}
	
	/**
	 * The origin is moved up-left by 210 by 120 min-scaled units, so the lock icon placed at that
	 * offset sits centred on the caller's origin.
	 */
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glTranslatef(-Scale.getMin(210), -Scale.getMin(120), 0);
		gl.glPushMatrix();
		if ( _isLock ) {
			_smallPicLock[_type].draw(gl);
			//lock
			gl.glPushMatrix();
			{
				gl.glTranslatef(Scale.getMin(210)-_lockPic.getWidth()/2f,Scale.getMin(120)-_lockPic.getHeight()/2f, 0);
				_lockPic.draw(gl);
			}
			gl.glPopMatrix();
		}else{
			_smallPic[_type].draw(gl);
			// Effects are drawn at half size over the cover.
			gl.glScalef(0.5f, 0.5f, 0);
			switch (_type) {

			case BigStageSelect.SPRING:
				springFlower.draw(gl);
				break;
			case BigStageSelect.SUMMER:
				summerRain.draw(gl);
				break;

			case BigStageSelect.AUTUMN:
				autumnLeaf.draw(gl);
				break;

			case BigStageSelect.WINTER:
				winterSnow.draw(gl);
				break;
			default:
				break;
			}
		}
		
		gl.glPopMatrix();
		
		// The translations below accumulate, so the title's right edge ends 452 and its vertical
		// centre 65 min-scaled units from the frame origin.
		gl.glTranslatef(-Scale.getMin(30), -Scale.getMin(75), 0);
		if (!_isFocused)
			_bg.draw(gl);
		else
			_bgfocus.draw(gl);
		
		gl.glPushMatrix();//stars' number
		gl.glTranslatef(Scale.getMin(82),Scale.getMin(48), 0);
		_starNum.draw(gl);
		gl.glPopMatrix();
		
		gl.glTranslatef(Scale.getMin(32),Scale.getMin(43), 0);
		_star.draw(gl);
		
		gl.glTranslatef(Scale.getMin(420), Scale.getMin(22), 0);//name
		gl.glTranslatef(-_name[_type].getWidth(), -_name[_type].getHeight()/2f, 0);
		_name[_type].draw(gl);
		
		gl.glPopMatrix();
	}
	
	/**
	 * The race panel has no effect to advance.
	 */
	public void update(){
		switch (_type) {
		case BigStageSelect.SPRING:
			springFlower.update();
			break;
		case BigStageSelect.SUMMER:
			summerRain.update();
			break;
		case BigStageSelect.AUTUMN:
			autumnLeaf.update();
			break;
		case BigStageSelect.WINTER:
			winterSnow.update();
			break;
		default:
			break;
		}
	}
	
	public void focus(boolean focused) {
		_isFocused = focused;
	}
}
