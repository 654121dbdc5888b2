/*
 * Receives press and release coordinates. A true result means the touch was handled.
 */
package common.jpct;

public interface TouchReciever
{
	public boolean	recieveTouchUp		(float x, float y);
	public boolean	recieveTouchDown	(float x, float y);
}
