/*
 * Runnable demo of the jPCT GUI widgets. main runs the nested Host test under Robolectric through
 * JUnitCore. Host taps a button whose run raises the score display's target, then updates and
 * draws the holder for five frames. Each frame's recorded blits are printed, so the score can be
 * seen stepping toward the target.
 */
package examples;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import common.jpct.JPCT_GUI_Button;
import common.jpct.JPCT_GUI_Holder;
import common.jpct.JPCT_GUI_ScoreDisplay;
import common.jpct.JPCT_GUI_Zone;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/** A holder with a button and a score display: a tap on the button adds 50 points, frames step the score, each frame's blits are printed. */
public class JpctGuiExample {
	/**
	 * Prints each failure trace and exits with 0 only if Host passed.
	 */
	public static void main(String[] args) {
		// Paint needs an Android host: run the example inside Robolectric.
		Result r = JUnitCore.runClasses(Host.class);
		for (Failure f : r.getFailures())
			System.out.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric leaves threads running

	}

	@RunWith(RobolectricTestRunner.class)
	public static class Host {
		@Test
		public void run() {
			JPCT_GUI_Holder holder = new JPCT_GUI_Holder();
			final JPCT_GUI_ScoreDisplay score = new JPCT_GUI_ScoreDisplay(new JPCT_GUI_Zone(10, 10, 200, 30), 16, "Score", RGBColor.BLACK);
			// Zone at 300,200 sized 200x60, so the tap at 400,230 falls inside it.
			holder.getElements().add(new JPCT_GUI_Button(new JPCT_GUI_Zone(300, 200, 200, 60), "Add 50", 20, new Texture(128, 64)) {
				// Running total kept by this button; each tap adds 50 to it and makes the sum the
				// new target.
				int total;
				public void run() { score.setNewTarget(total += 50); }
			});
			holder.getElements().add(score);
			// Java evaluates the concatenation left to right, so touch down reaches the holder
			// before touch up and the button runs once.
			System.out.println("tap at 400,230: down " + holder.recieveTouchDown(400, 230) + ", up " + holder.recieveTouchUp(400, 230));
			for (int frame = 1; frame <= 5; frame++) {
				// One time unit per frame, and a fresh FrameBuffer each frame keeps the printed
				// list to that frame's blits.
				holder.update(1f);
				FrameBuffer fb = new FrameBuffer();
				holder.draw(fb);
				System.out.println("frame " + frame + ": " + fb.getBlits());
			}
		}
	}
}
