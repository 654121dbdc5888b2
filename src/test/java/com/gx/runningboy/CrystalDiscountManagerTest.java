/*
 * Tests the crystal discount, which is active only between two minute-precision time strings and
 * then grants its rate. at formats now plus an offset in minutes. window replaces the private
 * static _instance by reflection, so tests elsewhere can force a running discount or have
 * getInstance build it anew.
 */
package com.gx.runningboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CrystalDiscountManagerTest {
	private static String at(long offsetMin) {
		// The times have minute precision, and the windows here lie an hour from their edges, so
		// rounding never changes the outcome.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + offsetMin * 60000));
	}

	/** 设置一个前后一小时、加送 rate% 的优惠时段（null：回到设置里的） */
	public static void window(String rate) throws Exception {
		Field f = CrystalDiscountManager.class.getDeclaredField("_instance");
		f.setAccessible(true);
		f.set(null, rate == null ? null : new CrystalDiscountManager(at(-60), at(60), rate));
	}

	@Test
	public void rateOnlyInsideTheWindow() {
		// A window from an hour ago to an hour ahead is active and gives its rate of 20; a window
		// that has ended or not yet begun gives 0.
		CrystalDiscountManager in = new CrystalDiscountManager(at(-60), at(60), "20");
		assertTrue(in.inDiscountTime());
		assertEquals(20, in.getDiscountRate());
		CrystalDiscountManager past = new CrystalDiscountManager(at(-120), at(-60), "20");
		assertFalse(past.inDiscountTime());
		assertEquals(0, past.getDiscountRate());
		assertEquals(0, new CrystalDiscountManager(at(60), at(120), "20").getDiscountRate());
	}

	@Test
	public void noDiscountByDefault() {
		// GameResourse.init with an unstarted GameActivity loads the default settings, which hold
		// no active discount and no picture.
		GameResourse.init(Robolectric.buildActivity(GameActivity.class).get(), null);
		assertFalse(CrystalDiscountManager.getInstance().inDiscountTime());
		assertEquals(0, CrystalDiscountManager.getInstance().getDiscountRate());
		assertNull(CrystalDiscountManager.pic);
	}
}
