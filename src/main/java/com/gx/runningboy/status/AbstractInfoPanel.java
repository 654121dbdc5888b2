/*
 * Base for info panels that show one entry, chosen by setType with a type index and a lock flag.
 */
package com.gx.runningboy.status;

import com.gx.game.spirit.CustomMotionEvent;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractInfoPanel {
	
	protected int _type;
	public abstract boolean touch(CustomMotionEvent ev);
	public abstract void draw(GL10 gl);
	public abstract void update();
	public abstract void setType(int type, boolean isLock);
}
