package com.gx.runningboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CrystalDiscountManagerTest {
	private static String at(long offsetMin) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + offsetMin * 60000));
	}

	@Test
	public void rateOnlyInsideTheWindow() {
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
		GameResourse.init(Robolectric.buildActivity(GameActivity.class).get(), null);
		assertFalse(CrystalDiscountManager.getInstance().inDiscountTime());
		assertEquals(0, CrystalDiscountManager.getInstance().getDiscountRate());
		assertNull(CrystalDiscountManager.pic);
	}
}
