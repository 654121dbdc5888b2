/*
 * A container that passes touches, updates and draws to its elements in list order. Touch routing
 * is skipped while it is disabled, and drawing is skipped while it is hidden.
 */
package common.jpct;

import com.threed.jpct.FrameBuffer;

import common.crazyroll.Updatable;

import java.util.ArrayList;

public class JPCT_GUI_Holder implements Updatable, TouchReciever, JPCT_GUI_Drawable
{
	private boolean enabled;
	private boolean visible;
	private ArrayList<JPCT_GUI_Element> elements=new ArrayList<JPCT_GUI_Element>();
	
	public JPCT_GUI_Holder()
	{
		enabled=true;
		visible=true;
	}
	
	public boolean	recieveTouchUp		(float x, float y)
	{
		boolean ret=false;
		
		// There is no early return, so every element sees the release and those it misses get
		// onTouchUpOutside. The result is true if any element took it.
		if (enabled)
			for (JPCT_GUI_Element element : elements)
				if (element.recieveTouchUp(x, y))
					ret=true;
		
		return ret;
	}

	public boolean	recieveTouchDown	(float x, float y)
	{
		// The first element to claim the press wins, and the elements after it get no
		// onTouchDownOutside.
		if (enabled)
			for (JPCT_GUI_Element element : elements)
				if (element.recieveTouchDown(x, y))
					return true;
		
		return false;
	}

	public void	update	(float timeDeltaS)
	{
		// Updates run even while the holder is disabled or hidden.
		for (JPCT_GUI_Element element : elements)
				element.update(timeDeltaS);
	}
	
	public void	draw	(FrameBuffer fb)
	{
		if (visible)
			for (JPCT_GUI_Drawable element : elements)
					element.draw(fb);
	}
	
	public ArrayList<JPCT_GUI_Element> getElements() { return elements; }

	public void setVisibility(boolean value) { visible=value; }
	public void setEnabled(boolean value)
	{
		// release pressed elements without firing any of them
		if (!value)
			for (JPCT_GUI_Element element : elements)
				element.onTouchUpOutside();
		enabled=value;
	}
}
