/*
 * Base for status-screen panels: the constructor loads a background bitmap that subclasses may
 * replace, and draw renders it shifted right by Scale.getX(3); subclasses supply reset, touch, key
 * focus, per-frame update and OK handling.
 */
package com.gx.runningboy.status;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.GLTextures;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractPanel {
	
	protected Bitmap _bg;
	
	public AbstractPanel(GLTextures textures) {
		_bg = new Bitmap(textures, GLTextures.STATUS_BG_PANEL);
	}
	
	public abstract void reset();
	public abstract boolean touch(CustomMotionEvent ev);
	public abstract boolean focus(CustomMotionEvent ev, int keycode);
	public abstract void focus(boolean focus);
	public abstract void update();
	public abstract void pressOK();
	
	public void draw(GL10 gl) {
		
		gl.glPushMatrix();
		
			gl.glTranslatef(Scale.getX(3), 0, 0);
			_bg.draw(gl);
			
		gl.glPopMatrix();
	}
}
