/*
 * Keeps a user's login record in Android SharedPreferences under one of two file names. The store,
 * fetch and clear calls each first check the file name through isKnownFile and skip the work when
 * the name is neither known name. User is the plain holder that moves between the caller and the
 * preference file, and its string fields start as NULL_VALUE. logOffUser chains fetch, clear and
 * store so that only the IMSI survives a log-off.
 */
package common.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class LoginDataStoreUtil {
	private static final String LOG_TAG = LoginDataStoreUtil.class.getCanonicalName();

	private static final String IMSI 	= "imsi";
	private static final String ID 		= "userid";
	private static final String NICK_NAME = "nickname";
	private static final String ACCOUNT  = "account";
	private static final String GENDER  = "gender";
	private static final String NOVICE  = "novice";
	/**
	 * Placeholder written into every unknown string field; fetchUser also uses it as the default
	 * for missing keys.
	 */
	public static final String NULL_VALUE = "0";
	
	public static final String PAG_FILE_NAME = "pagging_user";
	public static final String LOG_FILE_NAME = "login_user";
	public static int PAGGING_STATE = -1;
	
	private LoginDataStoreUtil() { //不能创建该辅助的 类对象！
		Log.i(LOG_TAG, "不能创建 LoginDataStoreUtil 类的实例!");
	}
	
	//保存用户信息
	public static void storeUser(Context context, User user, String fileName) {
		// Returns silently for an unknown file name, so nothing is written; phone is not among the
		// stored keys, so it never round-trips through the file.
		if(!isKnownFile(fileName, "storeUser()")) return ;
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(IMSI, user.getCurrentImsi());
		editor.putString(ID, user.getUserId());
		editor.putString(NICK_NAME, user.getNickName());
		editor.putString(ACCOUNT, user.getAccountName());
		editor.putInt(GENDER, user.getGender());
		editor.putInt(NOVICE, user.getIsCompleteNoviceTask());
		// commit writes synchronously, and its boolean result is ignored here.
		editor.commit();
	}
	
	//获取用户信息
	public static User fetchUser(Context context, String fileName) {
		User user = new User();
		user.setUserId(NULL_VALUE);
		user.setCurrentImsi(NULL_VALUE);
		user.setNickName(NULL_VALUE);
		user.setAccountName(NULL_VALUE);
		// For an unknown file name the caller gets a User with "0" in every string field, gender 1
		// and novice flag 0.
		if(!isKnownFile(fileName, "fetchUser()") || user.getUserId() == null || "".equals(user.getUserId()) || "null".equals(user.getUserId()) ) {
			return user;
		}
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		user.setCurrentImsi(settings.getString(IMSI, NULL_VALUE));
		user.setUserId(settings.getString(ID, NULL_VALUE));
		user.setNickName(settings.getString(NICK_NAME, NULL_VALUE));
		user.setAccountName(settings.getString(ACCOUNT, NULL_VALUE));
		// Absent keys fall back to gender 1 and novice flag 0, the same values the User fields
		// start with.
		user.setGender(settings.getInt(GENDER, 1));
		user.setIsCompleteNoviceTask(settings.getInt(NOVICE, 0));
		return user;
	}
	
	//清除用户信息
	public static void clearUser(Context context, String fileName) {
		if(!isKnownFile(fileName, "clearUser()")) return ;
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.clear();
		editor.commit();
	}
	
    //注销用户，清除除 IMSI 外的用户信息
    public static void logOffUser( final Activity context ) {
		User user = new User();
		// The stored record must be read before clearUser runs; after clearing, the IMSI would
		// come back as the "0" default.
		User dbUser = LoginDataStoreUtil.fetchUser( context, LoginDataStoreUtil.LOG_FILE_NAME );
		LoginDataStoreUtil.clearUser( context, LoginDataStoreUtil.LOG_FILE_NAME ); // 清空之前存储的 登录用户信息
		user.setCurrentImsi( dbUser.getCurrentImsi() );
	    user.setUserId( NULL_VALUE );
        user.setAccountName( NULL_VALUE );
        user.setGender( 1 );
	    user.setNickName( NULL_VALUE );
	    user.setIsCompleteNoviceTask( 0 );
		// Writes the blank record back, so a later fetchUser on the login file returns the kept
		// IMSI with user id "0".
		LoginDataStoreUtil.storeUser( context, user, LoginDataStoreUtil.LOG_FILE_NAME );
    }
	
	//修改用户信息
	public static void updateUser(Context context, String fileName) {
	}
	
	private static boolean isKnownFile(String fileName, String caller) {
		// Only the two exact names PAG_FILE_NAME and LOG_FILE_NAME pass; null also fails, since
		// equals is called on the constants. The caller string only labels the log line.
		if(!PAG_FILE_NAME.equals(fileName) && !LOG_FILE_NAME.equals(fileName)) {
			Log.i(LOG_TAG, caller +"参数 fileName 不正确 ：PAG_FILE_NAME  或  LOG_FILE_NAME" );
			return false;
		}
		return true;
	}
	
	public static class User {
		private String currentImsi 	= NULL_VALUE;
		private String userId 		= NULL_VALUE;
		private String nickName 	= NULL_VALUE;
		private String accountName  = NULL_VALUE;
		private int gender = 1;
		private int isCompleteNoviceTask = 0;
		private String phone = NULL_VALUE;
		
		public String getCurrentImsi() {
			return currentImsi;
		}
		public void setCurrentImsi(String currentImsi) {
			this.currentImsi = currentImsi;
		}
		public String getUserId() {
			return userId;
		}
		public void setUserId(String userId) {
			this.userId = userId;
		}
		public String getNickName() {
			return nickName;
		}
		public void setNickName(String nickName) {
			this.nickName = nickName;
		}
		public String getAccountName() {
			return accountName;
		}
		public void setAccountName(String accountName) {
			this.accountName = accountName;
		}
		public int getGender() {
			return gender;
		}
		public void setGender(int gender) {
			this.gender = gender;
		}
		public int getIsCompleteNoviceTask() {
			return isCompleteNoviceTask;
		}
		public void setIsCompleteNoviceTask(int isCompleteNoviceTask) {
			this.isCompleteNoviceTask = isCompleteNoviceTask;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
	}
}
