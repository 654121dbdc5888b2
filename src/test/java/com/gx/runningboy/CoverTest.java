package com.gx.runningboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.gx.game.global.GlobalParam;
import com.gx.game.opengl.GL2DView;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.scene.HelpPanel;
import com.gx.runningboy.scene.SceneMng;
import com.gx.stub.FakeGL;
import com.gx.stub.PortalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/** The title screen through GameActivity, by the remote and by touch; saved flags; help pages; statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CoverTest {
	private final FakeGL gl = new FakeGL();

	private GameActivity start() {
		GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
		GL2DView v = a.findViewById(R.id.game_view);
		v.onSurfaceCreated(gl.gl, null);
		v.onSurfaceChanged(gl.gl, 800, 480);
		frame(a, 0);
		return a;
	}

	// frames of 20 ms for ms (one frame at least)
	private void frame(GameActivity a, int ms) {
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 20)));
			((GL2DView) a.findViewById(R.id.game_view)).onDrawFrame(gl.gl);
			shadowOf(Looper.getMainLooper()).idle();
			ms -= 20;
		} while (ms > 0);
	}

	private void key(GameActivity a, int... codes) {
		for (int code : codes) {
			a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			frame(a, 0);
		}
	}

	// design coordinates (y up) of an 800x480 screen
	private void tap(GameActivity a, float x, float y) {
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 480 - y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 480 - y, 0));
		frame(a, 0);
	}

	private static Object field(Object o, Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private int focus() throws Exception {
		return (Integer) field(SceneMng.getScene(), SceneMng.getScene().getClass(), "_btnId");
	}

	private String browsed(GameActivity a) {
		Intent i = shadowOf(a).getNextStartedActivity();
		return i == null ? null : i.getAction() + " " + i.getDataString();
	}

	// the help page is static: close one a test left open
	@After
	public void closeHelp() {
		HelpPanel.focus(new CustomMotionEvent().transform(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 0)));
	}

	@Test
	public void titleScreenByRemote() throws Exception {
		GameActivity a = start();
		assertEquals(0, SceneMng.getSceneID());
		assertEquals(1, focus());
		key(a, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(6, focus());
		key(a, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(2, focus());
		key(a, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(HelpPanel.isShow());
		key(a, KeyEvent.KEYCODE_BACK);
		assertFalse(HelpPanel.isShow());
		assertFalse(a.isFinishing());
		key(a, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(Intent.ACTION_VIEW + " http://wap.189store.com", browsed(a));
		key(a, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(GlobalParam.MUSIC_FLAG);
		key(a, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(1, focus());
		// start goes to stage select (scene 3); back closes a new player's avatar frame, then returns to the title screen
		key(a, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(3, SceneMng.getSceneID());
		key(a, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_BACK);
		assertEquals(0, SceneMng.getSceneID());
		key(a, KeyEvent.KEYCODE_BACK);
		assertTrue(a.isFinishing());
	}

	@Test
	public void titleScreenByTouch() throws Exception {
		GameActivity a = start();
		tap(a, 534, 36);
		tap(a, 614, 36);
		assertFalse(GlobalParam.MUSIC_FLAG);
		assertFalse(GlobalParam.SOUND_FLAG);
		tap(a, 577, 193);
		assertTrue(HelpPanel.isShow());
		RectF close = (RectF) field(null, HelpPanel.class, "_rect");
		tap(a, close.centerX(), close.centerY());
		assertTrue("the close box waits for the page to show", HelpPanel.isShow());
		frame(a, 600);
		tap(a, 100, 100);
		assertTrue("only the close box closes it", HelpPanel.isShow());
		tap(a, close.centerX(), close.centerY());
		frame(a, 100);
		assertFalse(HelpPanel.isShow());
		tap(a, 577, 115);
		assertEquals(Intent.ACTION_VIEW + " http://wap.189store.com", browsed(a));
		tap(a, 694, 36);
		assertTrue(a.isFinishing());
	}

	@Test
	public void soundFlagsAndHelpPagesAreKept() throws Exception {
		GameActivity a = start();
		key(a, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(GlobalParam.SOUND_FLAG);
		assertTrue(GlobalParam.MUSIC_FLAG);
		assertTrue(HelpPanel.showHelp(HelpPanel.EQUIP));
		key(a, KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse("a key closes the help page", HelpPanel.isShow());
		assertFalse("and does not reach the title screen", GlobalParam.SOUND_FLAG);
		assertFalse(HelpPanel.showHelp(HelpPanel.EQUIP));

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
		PortalServer.start();
		try {
			start();
			EventT.stageClear(2, 1);
			long end = System.currentTimeMillis() + 10000;
			while (PortalServer.statHits.size() < 2 && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			String hits = PortalServer.statHits.toString();
			assertTrue(hits, hits.contains("t=pageview&p=%2Fgame%2Fstart&uid="));
			assertTrue(hits, hits.contains("t=event&c=stage&a=clear&l=3&v=1&uid="));
		} finally {
			PortalServer.stop();
			PortalServer.reset();
		}
	}
}
