/*
 * Round-trips a login user through LoginDataStoreUtil's SharedPreferences storage under
 * Robolectric and compares the six fields that fetched flattens. One test runs store, log off and
 * clear in that order on the same activity, so each step sees the data left by the step before.
 * The other test shows that a file name other than LOG_FILE_NAME is left untouched by all three
 * calls.
 */
package common.utils.common;

import static org.junit.Assert.*;

import android.app.Activity;

import common.utils.common.LoginDataStoreUtil.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginDataStoreUtilTest {
	private static final String LOG = LoginDataStoreUtil.LOG_FILE_NAME;

	/**
	 * Every field holds a non-default value, so a fetch that falls back to defaults is visible.
	 */
	private static User user() {
		User u = new User();
		u.setCurrentImsi("460030912121001");
		u.setUserId("42");
		u.setNickName("跑者");
		u.setAccountName("runner");
		u.setGender(0);
		u.setIsCompleteNoviceTask(1);
		return u;
	}

	// imsi, user id, nick name, account name, gender, novice task of the stored login user
	private static String fetched(Activity a) {
		User u = LoginDataStoreUtil.fetchUser(a, LOG);
		return u.getCurrentImsi() + "|" + u.getUserId() + "|" + u.getNickName() + "|" + u.getAccountName() + "|" + u.getGender() + "|"
				+ u.getIsCompleteNoviceTask();
	}

	@Test
	public void storesFetchesClearsAndLogsOff() {
		// A bare Robolectric activity serves as the Context that owns the preferences.
		Activity a = Robolectric.buildActivity(Activity.class).get();
		LoginDataStoreUtil.storeUser(a, user(), LOG);
		assertEquals("460030912121001|42|跑者|runner|0|1", fetched(a));

		LoginDataStoreUtil.logOffUser(a);
		// Logging off keeps the IMSI but resets user id, nick name and account name to "0", gender
		// to 1 and the novice task flag to 0.
		assertEquals("460030912121001|0|0|0|1|0", fetched(a));

		LoginDataStoreUtil.clearUser(a, LOG);
		// After clearing, a fetch still returns a user, with "0" as its IMSI, and the file holds
		// no keys.
		assertEquals("0", LoginDataStoreUtil.fetchUser(a, LOG).getCurrentImsi());
		assertTrue(a.getSharedPreferences(LOG, 0).getAll().isEmpty());
	}

	@Test
	public void ignoresOtherFileNames() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// storeUser writes nothing under another file name.
		LoginDataStoreUtil.storeUser(a, user(), "other");
		assertTrue(a.getSharedPreferences("other", 0).getAll().isEmpty());
		a.getSharedPreferences("other", 0).edit().putString("userid", "7").commit();
		// A userid written directly is not read back: fetchUser returns the "0" default for this
		// name, and clearUser leaves the key in place.
		assertEquals("0", LoginDataStoreUtil.fetchUser(a, "other").getUserId());
		LoginDataStoreUtil.clearUser(a, "other");
		assertEquals("7", a.getSharedPreferences("other", 0).getString("userid", null));
	}
}
