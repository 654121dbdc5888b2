/*
 * An element that draws a string with a font built from an anti-aliased paint. It has no touch
 * handling, and its update does nothing. The text is drawn either from the zone's origin or
 * centred in the zone, as chosen at construction. Nothing is drawn while the text is null.
 */
package common.jpct;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;

import glfont.GLFont;

public class JPCT_GUI_Text extends JPCT_GUI_Element
{
	private RGBColor color;
	private String text;
	private Paint paint=new Paint();
	private GLFont glfont=null;
	private boolean centered=false;

	public JPCT_GUI_Text(JPCT_GUI_Zone zone,
			int textSize, String text, RGBColor color, boolean centered)
	{
		super(zone);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		glfont=new GLFont(paint);
		this.color=color;
		this.text=text;
		this.centered=centered;
	}

	protected Paint getPaint() { return paint; }

	/** The font is built from the paint, so it is built again with the new typeface. */
	protected void setTypeface(Typeface typeface)
	{
		paint.setTypeface(typeface);
		glfont=new GLFont(paint);
	}

	/**
	 * Takes effect on the next draw. Setting null hides the text.
	 */
	public void setText(String text) { this.text=text; }

	public void		update				(float timeDeltaS) {}

	protected void	onDraw				(FrameBuffer fb)
	{
		// Centred example: a zone at x 0 with width 100 and a string 40 wide gives x = 0 + 50 - 20
		// = 30. y is the zone's bottom edge plus 4, less half the string height. The alpha passed
		// is always 100, so the element's opacity is not used.
		if (text!=null)
			if (centered)
				glfont.blitString(fb,
						text,
						(int) (GetZone().GetX()
								+ GetZone().GetWidth()/2f
								- glfont.getStringBounds(text).x/2f),
								(int) (GetZone().GetY()
										+ GetZone().GetHeight()
										+ 4
										- glfont.getStringBounds(text).y/2f),
										100,
										color);

			else
				glfont.blitString(fb, text, (int) GetZone().GetX(), (int) GetZone().GetY(), 100, color);
	}

	public void	onTouchUpInside		() {}
	public void	onTouchDownInside	() {}
	public void	onTouchUpOutside	() {}
	public void	onTouchDownOutside	() {}
}
