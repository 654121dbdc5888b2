/*
 * Base for GUI widgets. It holds a zone, a visibility flag, an enabled flag and an opacity that
 * starts at 100. draw calls the subclass's onDraw only while the element is visible. A touch
 * inside the zone of an enabled element goes to the matching Inside callback and returns true. Any
 * other touch goes to the Outside callback and returns false. An exception from the zone test or a
 * callback is swallowed, and the touch then counts as unhandled.
 */
package common.jpct;

import com.threed.jpct.FrameBuffer;

import common.crazyroll.Updatable;

public abstract class JPCT_GUI_Element implements Updatable, TouchReciever, JPCT_GUI_Drawable
{
	private JPCT_GUI_Zone	zone;
	private boolean			Visible	=true,
							Enabled	=true;
	private int opacity=100;

	public JPCT_GUI_Element(JPCT_GUI_Zone zone)
	{
		this.zone=zone;
	}

	public boolean IsVisible() { return Visible; }
	public boolean IsEnabled() { return Enabled; }

	public void SetVisibility(boolean state) { Visible=state; }
	public void SetEnabled(boolean state) { Enabled=state; }
	
	public int GetOpacity() { return opacity; }
	public void SetOpacity(int op) { opacity=op; }

	public final void draw(FrameBuffer fb)
	{
		if (Visible)
			onDraw(fb);
	}

	public boolean recieveTouchUp(float x, float y)
	{
		try
		{
			// The zone is tested before the enabled flag, so a disabled element inside its zone is
			// routed to onTouchUpOutside.
			if (zone.IsInside(x, y) && IsEnabled())
			{
				onTouchUpInside();
				return true;
			}
			else
				onTouchUpOutside();
		}
		catch (Exception ex)
		{}
		
		return false;
	}

	/**
	 * Like the release, a disabled element gets onTouchDownOutside even inside its zone.
	 */
	public boolean recieveTouchDown(float x, float y)
	{
		try
		{
			if (zone.IsInside(x, y) && IsEnabled())
			{
				onTouchDownInside();
				return true;
			}
			else
				onTouchDownOutside();
		}
		catch (Exception ex)
		{}
		
		return false;
	}
	
	protected JPCT_GUI_Zone GetZone() { return zone; }
	
	protected abstract void		onDraw			(FrameBuffer fb);
	public abstract void		onTouchUpInside	();
	public abstract void		onTouchDownInside();
	public abstract void		onTouchUpOutside();
	public abstract void		onTouchDownOutside();
}
