/*
 * Exercises the title screen, scene 0, with 20 ms frames and no frames after each input. start
 * launches and draws one frame; focus reads the title scene's private _btnId; browsed turns the
 * next started activity into its action and data, or null. The tests walk the buttons by remote
 * and by touch, check that the music and sound flags and the help marks survive a relaunch, and
 * wait for statistics hits on PortalServer.
 */
package com.gx.runningboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;

import com.gx.game.global.GlobalParam;
import com.gx.runningboy.scene.HelpPanel;
import com.gx.runningboy.scene.SceneMng;
import com.gx.stub.PortalServer;

import org.junit.Test;

/** The title screen through GameActivity, by the remote and by touch; saved flags; help pages; statistics. */
public class CoverTest extends GameHost {
	// frames of 20 ms
	public CoverTest() {
		super(20, 0);
	}

	private void start() {
		launch();
		frame(0);
	}

	private int focus() throws Exception {
		return (Integer) get(SceneMng.getScene(), "_btnId");
	}

	private String browsed() {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getAction() + " " + i.getDataString();
	}

	@Test
	public void titleScreenByRemote() throws Exception {
		start();
		assertEquals(0, SceneMng.getSceneID());
		// Focus starts on button 1, start. UP moves to 6, and DOWN then RIGHT reach 2, help; the
		// next RIGHTs reach 3, the store, and 4, music, so three LEFTs lead back to 1.
		assertEquals(1, focus());
		key(UP);
		assertEquals(6, focus());
		key(DOWN, RIGHT);
		assertEquals(2, focus());
		key(OK);
		assertTrue(HelpPanel.isShow());
		key(BACK);
		assertFalse(HelpPanel.isShow());
		// BACK with help open only closes the page; the activity keeps running.
		assertFalse(a.isFinishing());
		key(RIGHT, OK);
		assertEquals(Intent.ACTION_VIEW + " http://wap.189store.com", browsed());
		key(RIGHT, OK);
		assertFalse(GlobalParam.MUSIC_FLAG);
		key(LEFT, LEFT, LEFT);
		assertEquals(1, focus());
		// start goes to stage select (scene 3); back closes a new player's avatar frame, then returns to the title screen
		key(OK);
		assertEquals(3, SceneMng.getSceneID());
		key(BACK, BACK);
		assertEquals(0, SceneMng.getSceneID());
		key(BACK);
		// BACK on the title screen itself finishes the activity.
		assertTrue(a.isFinishing());
	}

	@Test
	public void titleScreenByTouch() throws Exception {
		start();
		// Taps use y-up design coordinates; the two buttons on the top row switch music and then
		// sound off.
		tap(534, 36);
		tap(614, 36);
		assertFalse(GlobalParam.MUSIC_FLAG);
		assertFalse(GlobalParam.SOUND_FLAG);
		tap(577, 193);
		assertTrue(HelpPanel.isShow());
		// The close box's rectangle is read from HelpPanel's static _rect, so the tap lands on it
		// wherever the layout puts it.
		RectF close = (RectF) field(null, HelpPanel.class, "_rect");
		tap(close.centerX(), close.centerY());
		assertTrue("the close box waits for the page to show", HelpPanel.isShow());
		// 600 ms of frames let the page finish showing before the close box reacts.
		frame(600);
		tap(100, 100);
		assertTrue("only the close box closes it", HelpPanel.isShow());
		tap(close.centerX(), close.centerY());
		frame(100);
		assertFalse(HelpPanel.isShow());
		tap(577, 115);
		assertEquals(Intent.ACTION_VIEW + " http://wap.189store.com", browsed());
		tap(694, 36);
		assertTrue(a.isFinishing());
	}

	@Test
	public void soundFlagsAndHelpPagesAreKept() throws Exception {
		start();
		key(LEFT, LEFT, OK);
		assertFalse(GlobalParam.SOUND_FLAG);
		assertTrue(GlobalParam.MUSIC_FLAG);
		// showHelp returns true for a page not yet marked. Closing it marks EQUIP, so later calls
		// return false.
		assertTrue(HelpPanel.showHelp(HelpPanel.EQUIP));
		key(OK);
		assertFalse("a key closes the help page", HelpPanel.isShow());
		assertFalse("and does not reach the title screen", GlobalParam.SOUND_FLAG);
		assertFalse(HelpPanel.showHelp(HelpPanel.EQUIP));

		// These are changed only in memory; the relaunch below reloads the saved values over them.
		GlobalParam.SOUND_FLAG = true;
		Param.helpShow[HelpPanel.EQUIP] = 0;
		start();
		assertFalse(GlobalParam.SOUND_FLAG);
		assertTrue(GlobalParam.MUSIC_FLAG);
		assertFalse(HelpPanel.showHelp(HelpPanel.EQUIP));
		// the about page is never marked as shown
		assertTrue(HelpPanel.showHelp(9));
		assertTrue(HelpPanel.showHelp(9));
	}

	@Test
	public void playStatisticsReachTheStatsEndpoint() throws Exception {
		// The statistics are sent from another thread, so the test polls statHits every 20 ms for
		// up to 10 s before asserting.
		PortalServer.start();
		try {
			start();
			EventT.stageClear(2, 1);
			long end = System.currentTimeMillis() + 10000;
			// 本机的标识：前面测试的统计线程也可能送达，只认这一次的
			String uid = "&uid=" + Save.loadDeviceID();
			// stageClear(2, 1) is expected to send l=3, one above the stage index, and v=1.
			String page = "t=pageview&p=%2Fgame%2Fstart" + uid, event = "t=event&c=stage&a=clear&l=3&v=1" + uid;
			while (!(PortalServer.statHits.contains(page) && PortalServer.statHits.contains(event))
					&& System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			String hits = PortalServer.statHits.toString();
			assertTrue(hits, PortalServer.statHits.contains(page));
			assertTrue(hits, PortalServer.statHits.contains(event));
		} finally {
			// Stopping and resetting in finally keeps the server and its hits from reaching later
			// tests even when an assertion fails.
			PortalServer.stop();
			PortalServer.reset();
		}
	}
}
