package common.crazyroll;

/**
 * Anything stepped once per frame by the seconds passed.
 */
public interface Updatable
{
	public void	update	(float timeDeltaS);
}
