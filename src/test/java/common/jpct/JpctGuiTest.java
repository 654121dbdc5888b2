package common.jpct;

import static org.junit.Assert.*;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JpctGuiTest {
	/**
	 * Counted by the anonymous buttons' run; JUnit makes a new test instance per method, so this
	 * starts at 0 in each test.
	 */
	int runs;

	@Test
	public void holderPressesReleasesAndDraws() {
		JPCT_GUI_Holder holder=new JPCT_GUI_Holder();
		// Zone at 100,50 sized 200x40: the touch at 150,60 lands on it and the one at 500,300
		// misses it.
		JPCT_GUI_Button button=new JPCT_GUI_Button(new JPCT_GUI_Zone(100, 50, 200, 40), "OK", 20, new Texture(64, 64)) {
			public void run() { runs++; }
		};
		// Made invisible so the blit count can show that hidden elements draw nothing.
		JPCT_GUI_Text hidden=new JPCT_GUI_Text(new JPCT_GUI_Zone(0, 0, 50, 20), 12, "hidden", RGBColor.BLACK, false);
		hidden.SetVisibility(false);
		holder.getElements().add(button);
		holder.getElements().add(hidden);

		// The press only marks the button pressed; run has not fired yet.
		assertTrue(holder.recieveTouchDown(150, 60));
		assertTrue(button.isPressed());
		assertEquals(0, runs);
		// Releasing over the button runs it once and clears the pressed state.
		assertTrue(holder.recieveTouchUp(150, 60));
		assertFalse(button.isPressed());
		assertEquals(1, runs);
		// A touch outside every element is reported as unhandled.
		assertFalse(holder.recieveTouchDown(500, 300));

		FrameBuffer fb=new FrameBuffer();
		holder.draw(fb);
		// Two blits: the button's texture and its label; the hidden text adds none.
		assertEquals(2, fb.getBlits().size());
		FrameBuffer.Blit image=fb.getBlits().get(0), label=fb.getBlits().get(1);
		// The texture is stretched over the whole zone at opacity 100.
		assertEquals("texture 64x64 at 100,50 size 200x40 opacity 100", image.toString());
		assertEquals("\"OK\"", label.texture.toString());
		assertTrue(label.width>0 && label.height>0);
		// The label is centred on the zone: 100 + 200/2 - width/2, with a tolerance of 1 for
		// integer rounding.
		assertEquals(100+100-label.width/2, label.x, 1);
	}

	@Test
	public void scoreDisplayStepsToTarget() {
		JPCT_GUI_ScoreDisplay score=new JPCT_GUI_ScoreDisplay(new JPCT_GUI_Zone(0, 0, 100, 20), 16, "Score", RGBColor.BLACK);
		// With time 1 per update, the display goes 0, 11, 20 and then stays at the target.
		score.setNewTarget(20);
		assertEquals("\"Score: 11\"", shown(score, 1));
		assertEquals("\"Score: 20\"", shown(score, 1));
		assertEquals("\"Score: 20\"", shown(score, 1));
		// a lower target, as after a reset, is reached going down
		score.setNewTarget(0);
		// Going down from 20 to 0, it shows 10 and then 0.
		assertEquals("\"Score: 10\"", shown(score, 1));
		assertEquals("\"Score: 0\"", shown(score, 1));
	}

	@Test
	public void disabledButtonsAndHoldersFireNothing() {
		JPCT_GUI_Holder holder=new JPCT_GUI_Holder();
		JPCT_GUI_Button rapid=new JPCT_GUI_Button(new JPCT_GUI_Zone(100, 50, 200, 40), "Go", 20, new Texture(64, 64), true) {
			public void run() { runs++; }
		};
		JPCT_GUI_Button corner=new JPCT_GUI_Button(new JPCT_GUI_Zone(0, 0, 50, 20), "Menu", 20, new Texture(64, 64)) {
			public void run() { runs++; }
		};
		holder.getElements().add(rapid);
		holder.getElements().add(corner);
		// A disabled button ignores the press, so the holder reports the touch unhandled and
		// nothing is pressed.
		rapid.SetEnabled(false);
		assertFalse(holder.recieveTouchDown(150, 60));
		assertFalse(rapid.isPressed());
		// disabling the holder releases its buttons without running one
		holder.setEnabled(false);
		assertEquals(0, runs);
	}

	/**
	 * Returns only the first blit's text, so it suits elements that draw a single string.
	 */
	private static String shown(JPCT_GUI_Element e, float time) {
		e.update(time);
		FrameBuffer fb=new FrameBuffer();
		e.draw(fb);
		return fb.getBlits().get(0).texture.toString();
	}
}
