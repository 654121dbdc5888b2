/*
 * Looks up the device's subscriber ID, asks the server for the phone number and account tied to
 * it, and records the outcome in LoginDataStoreUtil.PAGGING_STATE: 2 for no usable ID, 0 when the
 * server's result code is 0, and 1 for any other code. The constructor clears the "pagging_user"
 * record first, so after run only a fresh success leaves one there. A successful lookup is also
 * copied into the "login_user" record when the IMSI stored there differs.
 */
package common.app.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import common.config.Urls;
import common.utils.common.HttpConnect;
import common.utils.common.L;
import common.utils.common.LoginDataStoreUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPhoneNumberByImsiRunnable implements Runnable{

	private static final String LOG_TAG = GetPhoneNumberByImsiRunnable.class.getCanonicalName();
	private Activity context;
	/**
	 * Read later by storeData, which saves it in the user record, so run must set it before
	 * storeData is called.
	 */
	private String imsi = "0";
	
	
	public GetPhoneNumberByImsiRunnable(Activity context){
		this.context = context;
		LoginDataStoreUtil.clearUser(context, "pagging_user");		//分页清除临时登陆信息
	}

	@Override
	public void run() {
		SharedPreferences share =context.getSharedPreferences("game", Context.MODE_PRIVATE);  
	 
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		imsi =  telManager.getSubscriberId()+"";
		// a missing subscriber id becomes the text "null" after concatenation
		if(imsi == null || "".equals(imsi) || "0".equals(imsi) || "null".equals(imsi) ){
			L.i(LOG_TAG, "没有有效的手机卡");
			LoginDataStoreUtil.PAGGING_STATE = 2;
			return ;
		}
		
		try {
			SharedPreferences.Editor editor = share.edit();
			String response = HttpConnect.getHttpString(Urls.getPhoneNumberByImsiUrl(context, imsi));
			JSONObject json = new JSONObject(response);
			
			String phoneNum = json.optString("mobilePhone", "");
			// An empty number is not written, so an older "phoneNum" in the "game" preferences
			// stays as it was.
			if(phoneNum.length()>0){
				editor.putString("phoneNum", phoneNum).commit();
			}else{
				L.i("Phone  Number", "没有取得的手机号");
			}
			storeData(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	private void storeData(JSONObject obj) {
		try {
			int resultCode = obj.getJSONObject("result").optInt("resultcode", -1);
			if(resultCode==0){
				LoginDataStoreUtil.User user = new LoginDataStoreUtil.User();
				user.setAccountName(obj.optString("mobilePhone", "0"));
				user.setCurrentImsi(imsi);
				user.setUserId(obj.optString("userId", "0"));
				user.setNickName(obj.optString("nickName", "0"));
				user.setIsCompleteNoviceTask(obj.optInt("isCompleteNoviceTask", 0));
				
				LoginDataStoreUtil.storeUser(context, user, "pagging_user");
				LoginDataStoreUtil.PAGGING_STATE = 0; //0成功
				changeLoginInfo(user); //更新登陆信息
				
			}else {
				LoginDataStoreUtil.PAGGING_STATE = 1; //1失败
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断正式的user和更新的分页表user,如果不一致，需要更新login表user
	 * @param user
	 */
	private void changeLoginInfo(LoginDataStoreUtil.User user) {
		
		LoginDataStoreUtil.User desUser =	LoginDataStoreUtil.fetchUser(context, "login_user");
		// An account name of "0" is the default storeData uses when the response has no
		// "mobilePhone", so such a user never replaces the login record.
		if("0".equals(user.getAccountName()))
			return ;
		if(!user.getCurrentImsi().equals(desUser.getCurrentImsi())){
			//更新正式的登录表
			Log.i("GetPhoneNumberByImsiRunnable", "更新登录表中的用户信息");
			LoginDataStoreUtil.clearUser(context, "login_user");
			LoginDataStoreUtil.storeUser(context, user, "login_user");
		}
	}

}
