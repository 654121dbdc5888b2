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

	@Test
	public void storesFetchesClearsAndLogsOff() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		LoginDataStoreUtil.storeUser(a, user(), LOG);
		User got = LoginDataStoreUtil.fetchUser(a, LOG);
		assertEquals("460030912121001", got.getCurrentImsi());
		assertEquals("42", got.getUserId());
		assertEquals("跑者", got.getNickName());
		assertEquals("runner", got.getAccountName());
		assertEquals(0, got.getGender());
		assertEquals(1, got.getIsCompleteNoviceTask());

		LoginDataStoreUtil.logOffUser(a);
		got = LoginDataStoreUtil.fetchUser(a, LOG);
		assertEquals("460030912121001", got.getCurrentImsi());
		assertEquals("0", got.getUserId());
		assertEquals("0", got.getNickName());
		assertEquals("0", got.getAccountName());
		assertEquals(1, got.getGender());
		assertEquals(0, got.getIsCompleteNoviceTask());

		LoginDataStoreUtil.clearUser(a, LOG);
		assertEquals("0", LoginDataStoreUtil.fetchUser(a, LOG).getCurrentImsi());
		assertTrue(a.getSharedPreferences(LOG, 0).getAll().isEmpty());
	}

	@Test
	public void ignoresOtherFileNames() {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		LoginDataStoreUtil.storeUser(a, user(), "other");
		assertTrue(a.getSharedPreferences("other", 0).getAll().isEmpty());
		a.getSharedPreferences("other", 0).edit().putString("userid", "7").commit();
		assertEquals("0", LoginDataStoreUtil.fetchUser(a, "other").getUserId());
		LoginDataStoreUtil.clearUser(a, "other");
		assertEquals("7", a.getSharedPreferences("other", 0).getString("userid", null));
	}
}
