package common.jpct;

/**
 * Screen rectangle of an element: top-left corner plus size, in pixels.
 */
public class JPCT_GUI_Zone
{
	private float	x, y, width, height;

	public JPCT_GUI_Zone(float x, float y, float width, float height)
	{
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
	}

	public boolean	IsInside	(float px, float py)
	{
		return px>=x && px<x+width && py>=y && py<y+height;
	}

	public float	GetX		() { return x; }
	public float	GetY		() { return y; }
	public float	GetWidth	() { return width; }
	public float	GetHeight	() { return height; }
}
