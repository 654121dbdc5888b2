/*
 * Base for the game's scene tests. launch builds GameActivity and calls its GL view's surface
 * callbacks with FakeGL at 800x480. frame then alternates main looper time with onDrawFrame in
 * steps of _step ms. key, tap and drag inject input, each followed by _wait ms of frames, and
 * field and get read private state by reflection. Subclasses set the step and wait in their
 * constructors, and launch must run before any frame or input.
 */
package com.gx.runningboy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.gx.game.opengl.GL2DView;
import com.gx.game.spirit.CustomMotionEvent;
import com.gx.runningboy.scene.HelpPanel;
import com.gx.stub.FakeGL;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

/** Support for the game's tests: GameActivity on an 800x480 TV screen, its GL view driven with the GL stand-in, the remote and touches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameHost {
	/**
	 * The remote's keys as D-pad codes, with OK as the centre key.
	 */
	protected static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN, LEFT = KeyEvent.KEYCODE_DPAD_LEFT,
			RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, OK = KeyEvent.KEYCODE_DPAD_CENTER, BACK = KeyEvent.KEYCODE_BACK;
	protected final FakeGL gl = new FakeGL();
	protected GameActivity a;
	// ms per frame; ms of frames after each key, tap or drag
	private final int _step, _wait;

	protected GameHost(int step, int wait) {
		_step = step;
		_wait = wait;
	}

	/** GameActivity from the saved data as it is, with its GL surface; no frame yet */
	protected GameActivity launch() {
		a = Robolectric.buildActivity(GameActivity.class).setup().get();
		GL2DView v = a.findViewById(R.id.game_view);
		// No GL thread runs, so the surface callbacks are called by hand, at the design size of
		// 800x480.
		v.onSurfaceCreated(gl.gl, null);
		v.onSurfaceChanged(gl.gl, 800, 480);
		return a;
	}

	/** frames for ms (one at least): the main looper runs what is due, the game draws, then what the frame posted runs */
	protected void frame(int ms) {
		do {
			// Math.min shortens the last step: frame(50) with 20 ms steps idles 20, 20 and 10 ms
			// with three draws, and frame(0) idles 0 ms and draws once.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, _step)));
			((GL2DView) a.findViewById(R.id.game_view)).onDrawFrame(gl.gl);
			// This second idle runs what the draw posted to the main thread, such as scene
			// changes, before the test reads state.
			shadowOf(Looper.getMainLooper()).idle();
			ms -= _step;
		} while (ms > 0);
	}

	protected void key(int... codes) {
		for (int code : codes) {
			// onKeyDown is called directly, with no key up and no view dispatch.
			a.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			frame(_wait);
		}
	}

	/** one touch event at design coordinates (y up), no frame */
	protected void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Y is flipped against the 480-high screen, so a tap at y 36 arrives at y 444.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 480 - y, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frame(_wait);
	}

	/** down at x0, a move to x1, up there; x0 == x1 is a tap with a move */
	protected void drag(float x0, float x1, float y) {
		touch(MotionEvent.ACTION_DOWN, x0, y);
		touch(MotionEvent.ACTION_MOVE, x1, y);
		touch(MotionEvent.ACTION_UP, x1, y);
		frame(_wait);
	}

	/** a private field of o as class c declares it (o null: a static field) */
	protected static Object field(Object o, Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** private fields one after another, each of the object before */
	protected static Object get(Object o, String... path) throws Exception {
		for (String name : path) {
			// Each name must be declared by the runtime class of the object reached so far,
			// because getDeclaredField does not search superclasses.
			o = field(o, o.getClass(), name);
		}
		return o;
	}

	// the help page is static: close one a test left open
	@After
	public void closeHelp() {
		// Runs after every test, whether or not a page is open; the event is built at the origin
		// and goes straight to HelpPanel.focus.
		HelpPanel.focus(new CustomMotionEvent().transform(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN, 0, 0, 0)));
	}
}
