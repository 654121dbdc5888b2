/*
 * Builds and draws one career entry: a logo button, a title, a description, a reward amount next
 * to a star, and a progress bar labelled either "Complete" or "cur/total". The static init must
 * run before any constructor, because the constructor builds its progress bar from the shared
 * textures. The constructor fixes the text and the target for one type and level. reset(id) then
 * reads live progress from Param.carrerData and sets the grid slot, and draw lays the entry out in
 * a two-column grid by that slot.
 */
package com.gx.runningboy.status;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.PieceBitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.opengl.scale.ScaleType;
import com.gx.game.spirit.GLText;
import com.gx.game.util.AlignType;
import com.gx.runningboy.GLTextures;
import com.gx.runningboy.Param;
import com.gx.runningboy.data.CarrerData;
import com.gx.runningboy.data.CarrerIntro;

import javax.microedition.khronos.opengles.GL10;

public class SingleCareer {
	private int _id, _type, _level, _total, _cur;
	
	/**
	 * Set only by init; the constructor reads it for the progress bar, so it is null until init
	 * has run.
	 */
	private static GLTextures _textures;
	
	private SingleItemButton _logo;
	private GLText _title, _des, _per, _bonus;
	/**
	 * Created once in init and drawn by every entry.
	 */
	private static Bitmap bonusBg, star, coin, pieceBg;
	private Bitmap _bonusFlag;
	
	private PieceBitmap _piece;
	private float _x, _y;
	
	public static void init(GLTextures textures){
		_textures = textures;
		
		bonusBg = new Bitmap(textures, GLTextures.CAREER_BONUS_BG, ScaleType.KeepRatio);
		star = new Bitmap(textures, GLTextures.STAR_FULL, ScaleType.KeepRatio);
		coin = new Bitmap(textures, GLTextures.COIN, ScaleType.KeepRatio);
		
		pieceBg = new Bitmap(textures, GLTextures.CAREER_PIECE_BG, ScaleType.KeepRatio);
	}

	public SingleCareer(int type, int level) {
		_type = type;
		_level = level;
		
		_piece = new PieceBitmap(_textures, GLTextures.CAREER_PIECE, ScaleType.KeepRatio);
		
		// The logo button sits at (0, 0), so draw places it purely through matrix translations.
		_logo = new SingleItemButton(type, level, 0, 0, false, true);
		
		_title = new GLText(280, 31, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(22).setLineSpace(-3);
		_des = new GLText(300, 25, ScaleType.KeepRatio).setFont("normal.ttf").setFontSize(18).setLineSpace(-2);
		_bonus = new GLText(60, 25, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(18).setAligh(AlignType.CENTER).setLineSpace(-4);
		_per = new GLText(155, 23, ScaleType.KeepRatio).setFont("normal.ttf").setFontSize(14).setAligh(AlignType.CENTER);
		
		_title.resetText();
		_title.addText(CarrerIntro.getTitle(type, level));
		_des.resetText();
		_des.addText(CarrerIntro.getDes(type, level));
		
		_bonus.resetText();
		_bonus.addText(""+CarrerData.getReward(type, level));
		
		// The target that reset and isGet compare progress against.
		_total = CarrerData.getTarget(type, level);
	}
	
	public SingleCareer reset(int id){
		_id = id;
		
		// Progress is stored per type, so every level of a type reads the same counter and
		// compares it with its own target.
		_cur = Param.carrerData[_type];
		
		if(_cur >= _total){
			_logo.setLock(false);
			_per.resetText();
			_per.addText("Complete");
			// Clamped so the bar stops at full: progress 130 against a target of 100 becomes 100,
			// a ratio of 1.
			_cur = _total;
		}else{
			_logo.setLock(true);
			_per.resetText();
			_per.addText(_cur + "/" + _total);
		}
		
		// Slots 0 and 1, the top row, always show an unlocked logo whatever the progress.
		if(id < 2){
			_logo.setLock(false);
		}
		
		_bonusFlag = star;
		// Fraction of the bar shown, e.g. 30 of 100 gives 0.3.
		_piece.setShowPer((float)_cur / _total); 
		
		return this;
	}
	
	public boolean isGet(){
		return _cur >= _total;
	}
	
	public void draw(GL10 gl){
		gl.glPushMatrix();
		
		// Column is id % 2 at 375 units and row is id / 2 + 1 at 95 units downward; id 3 lands at
		// x 375, y -190.
		gl.glTranslatef(Scale.getX(375 * (_id % 2)), -Scale.getY(95 * (_id / 2 + 1)), 0);
		
		gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(39), Scale.getMin(39), 0);
			_logo.draw(gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(85), Scale.getMin(53), 0);
			_title.draw(gl);
			
			gl.glTranslatef(0, -Scale.getMin(23), 0);
			_des.draw(gl);
			
			gl.glTranslatef(Scale.getMin(2), -Scale.getMin(30), 0);
			bonusBg.draw(gl);
			
			// The star moves left by a third of its width and 3 units down; the next step moves
			// right by its width / 1.1 and back up, so the reward number sits beside the star.
			gl.glTranslatef(-star.getWidth() / 3f, -Scale.getMin(3), 0);
			_bonusFlag.draw(gl);
			
			gl.glTranslatef(star.getWidth() / 1.1f, Scale.getMin(3), 0);
			_bonus.draw(gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
			// Bar background, bar and label share one origin 190 units to the right.
			gl.glTranslatef(Scale.getMin(190), 0, 0);
			
			pieceBg.draw(gl);
			_piece.draw(gl);
			
			_per.draw(gl);
		gl.glPopMatrix();
	
		gl.glPopMatrix();
	}
}
