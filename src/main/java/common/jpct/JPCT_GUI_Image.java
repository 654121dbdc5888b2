/*
 * An element that stretches its whole texture over its zone at the element's opacity and ignores
 * touches.
 */
package common.jpct;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;

public class JPCT_GUI_Image extends JPCT_GUI_Element
{
	private Texture texture;
	
	public JPCT_GUI_Image(Texture texture, JPCT_GUI_Zone zone)
	{
		super(zone);
		this.texture=texture;
	}

	public void		update				(float timeDeltaS) {}
	
	public void	onDraw				(FrameBuffer fb)
	{
		// The source is the full texture from 0,0. The destination is the zone cast to ints, so a
		// 64x64 texture in a 200x100 zone is stretched to fill it. Additive blending is off.
		fb.blit(texture,
				0,
				0,
				(int) GetZone().GetX(),
				(int) GetZone().GetY(),
				texture.getWidth(),
				texture.getHeight(),
				(int) GetZone().GetWidth(),
				(int) GetZone().GetHeight(),
				GetOpacity(),
				false,
				null);
	}

	public void	onTouchUpInside		() {}
	public void	onTouchDownInside	() {}
	public void	onTouchUpOutside	() {}
	public void	onTouchDownOutside	() {}
}
