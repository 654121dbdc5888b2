package common.jpct;

import android.graphics.Typeface;

import com.threed.jpct.RGBColor;

public class JPCT_GUI_ScoreDisplay extends JPCT_GUI_Text {
	/**
	 * Amount the shown value moves per unit of the time passed to update.
	 */
	private static final float	speed=10.5f;
	private float				currentDisplay=0,
			targetDisplay=0;
	private final String		scoreName;

	public JPCT_GUI_ScoreDisplay(JPCT_GUI_Zone zone, int textSize,
			String scoreName, RGBColor color) {

		super(zone, textSize, scoreName+": 0", color, false);
		// Monospace keeps digit widths equal as the count changes.
		setTypeface(Typeface.MONOSPACE);
		this.scoreName=scoreName;
	}

	public void setNewTarget(int target) { targetDisplay=target; }

	public void update(float time) {

		super.update(time);

		// Steps towards the target, up or down, snapping when a step would overshoot. Example: 0 to
		// 20 with time 1 shows 11 (10.5 rounded), then 20.
		if (targetDisplay!=currentDisplay) {

			float next=Math.signum(targetDisplay-currentDisplay)*speed*time;

			if (Math.abs(next)>Math.abs(targetDisplay-currentDisplay))
				currentDisplay=targetDisplay;

			else
				currentDisplay+=next;

			setText(scoreName+": "+Math.round(currentDisplay));
		}
	}
}
