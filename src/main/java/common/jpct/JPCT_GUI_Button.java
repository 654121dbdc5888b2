/*
 * A button drawn as a textured image with a caption, whose action is its own run(). The touch
 * callbacks from the element base set the pressed flag and the opacity: a press inside dims it to
 * 5, and every other touch restores 100. A rapid button runs on a press inside. Otherwise it runs
 * only on a release inside, so a press that slides out and is released elsewhere does nothing. The
 * caption is drawn on top of the texture with a font built from an anti-aliased paint at the given
 * size.
 */
package common.jpct;

import android.graphics.Paint;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import glfont.GLFont;

public abstract class JPCT_GUI_Button extends JPCT_GUI_Image implements Runnable
{
	private String text=null;
	private Paint paint=new Paint();
	private GLFont glfont=null;
	private RGBColor color=RGBColor.BLACK;
	/**
	 * Chooses when run() fires: true fires on a press inside, false (the default) fires on a
	 * release inside.
	 */
	private boolean rapid;
	private boolean pressed=false;

	public JPCT_GUI_Button(JPCT_GUI_Zone zone, String text, float textSize, Texture texture, boolean rapid) {
		this(zone, text, textSize, texture);
		this.rapid=rapid;
	}

	public JPCT_GUI_Button(JPCT_GUI_Zone zone, String text, float textSize, RGBColor textcolor, Texture texture, boolean rapid) {
		this(zone, text, textSize, textcolor, texture);
		this.rapid=rapid;
	}

	public JPCT_GUI_Button(JPCT_GUI_Zone zone, String text, float textSize, RGBColor textcolor, Texture texture) {
		this(zone, text, textSize, texture);
		SetColor(textcolor);
	}

	public JPCT_GUI_Button(JPCT_GUI_Zone zone, String text, float textSize, Texture texture) {
		super(texture, zone);
		rapid=false;
		paint.setAntiAlias(true);
		SetNewFontSize(textSize);
		this.text=text;
		if (this.text==null)
			this.text="";

		SetOpacity(100);
	}

	public void update(float time) {

	}

	public void onDraw(FrameBuffer fb) {

		super.onDraw(fb);

		// The caption is centred horizontally and sits low in the zone. Example: a zone at x 100
		// with width 200 and a caption 60 wide gives 100 + 100 - 30 = 170. y is the zone's bottom
		// edge plus 4, less half the text height.
		if (text!=null)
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
	}

	private void SetNewFontSize(float size) {

		paint.setTextSize(size);
		glfont=new GLFont(paint);
	}

	public void SetColor(RGBColor color) {

		this.color=color;
	}

	public void onTouchUpInside() {

		pressed=false;
		SetOpacity(100);
		if (!rapid)
			run();
	}

	public void onTouchDownInside() {

		pressed=true;
		SetOpacity(5);
		if (rapid)
			run();
	}

	public void onTouchUpOutside() {

		pressed=false;
		SetOpacity(100);
	}

	public void onTouchDownOutside() {

		pressed=false;
		SetOpacity(100);
	}

	public boolean isPressed() {

		return pressed;
	}
}
