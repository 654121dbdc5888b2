/*
 * Anything the GUI can draw into a jPCT frame buffer.
 */
package common.jpct;

import com.threed.jpct.FrameBuffer;

public interface JPCT_GUI_Drawable
{
	public void	draw	(FrameBuffer fb);
}
