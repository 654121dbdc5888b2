/*
 * Shows the name, running animation and intro text for one avatar type. setType only records the
 * type and lock flag and raises _needSet, and update applies that change: it loads the name
 * bitmap, the animation and the text, then advances the animation frame. _name and _runKid are
 * first assigned there, so update must run after setType before draw.
 */
package com.gx.runningboy.status;

import com.gx.game.opengl.Bitmap;
import com.gx.game.opengl.BitmapSeriesDiff;
import com.gx.game.opengl.scale.Scale;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.game.spirit.GLText;
import com.gx.runningboy.Game;
import com.gx.runningboy.data.AvatarIntroTxt;
import com.gx.runningboy.resource.pic.NameRes;
import com.gx.runningboy.resource.pic.PlayerRes;

import javax.microedition.khronos.opengles.GL10;

public class AvatarInfoPanel extends AbstractInfoPanel {
	
	private GLText _info;
	private Bitmap _name;
	private BitmapSeriesDiff _runKid;
	private boolean _isLock;
	public AvatarInfoPanel() {
		_info = new GLText(220, 190).setFont("normal.ttf").setFontSize(20).setBold(true);
		_needSet = false;
	}

	/**
	 * Set by setType and cleared once setTypeInUpdate has loaded the resources, so later updates
	 * don't reload them.
	 */
	private boolean _needSet;
	
	@Override
	public void setType(int type, boolean isLock) {
		_type = type;
		_isLock = isLock;
		
		_needSet = true;
	}
	
	// applies a pending type change from the update thread
	private void setTypeInUpdate() {
		
		if(_needSet) {
			
			_name = NameRes.avatarName[_type];
			
			// Type 0 uses run picture 4 and every other type uses picture 2.
			if(_type == 0) {
				_runKid = PlayerRes.getRunPic(4);
			} else {
				_runKid = PlayerRes.getRunPic(2);
			}
			
			_info.resetText();
			_info.addText(AvatarIntroTxt.get(_type));
			
			_needSet = false;
		}

	}
	
	@Override
	public boolean touch(CustomMotionEvent ev) {
		return false;
	}

	@Override
	public void update() {
		setTypeInUpdate();
		// One frame per 100 units of game time, e.g. time 2350 selects frame 23.
		_runKid.setFrame((int) (Game.getGameTime() / 100));
	}

	@Override
	public void draw(GL10 gl) {
		
		gl.glPushMatrix();
		
			gl.glTranslatef(Scale.getX(660) - _name.getWidth() / 2, Scale.getY(365) - _name.getHeight() / 2, 0);
			_name.draw(gl);
		
		gl.glPopMatrix();

		gl.glPushMatrix();
		
			gl.glTranslatef(Scale.getX(660), Scale.getY(280), 0);
			gl.glScalef(1.1f, 1.1f, 0);
			gl.glTranslatef(-_runKid.getWidth() / 2, -_runKid.getHeight() / 2, 0);
			
			// locked avatars are drawn as a black silhouette
			if(_isLock) {
				gl.glColor4f(0, 0, 0, 1);
			}
			_runKid.draw(gl);
			// Restores white so that later drawing isn't tinted black.
			gl.glColor4f(1, 1, 1, 1);
			
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		
			// Centred on x 660 and shifted down from y 200 by its own height.
			gl.glTranslatef(Scale.getX(660) - _info.getWidth() / 2, Scale.getY(200) - _info.getHeight(), 0);
			_info.draw(gl);
			
		gl.glPopMatrix();

	}

}
