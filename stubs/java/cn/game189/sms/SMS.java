// Stand-in for the SMS billing SDK: no SMS can be sent here, so every fee check answers unpaid
// (smsFail with NO_SMS, and false).
package cn.game189.sms;

import android.app.Activity;
import android.util.Log;

public class SMS {
	public static final int NO_SMS = 1;

	public static boolean checkFee(String feeName, Activity activity, SMSListener listener, String feeCode,
			String tip, String okTip) {
		Log.i("SMS", feeName + " " + feeCode + ": " + tip);
		listener.smsFail(feeName, NO_SMS);
		return false;
	}

	public static boolean checkFeeA(String feeName, Activity activity, SMSListener listener, String feeCode,
			String tip, String okTip, boolean flag) {
		return checkFee(feeName, activity, listener, feeCode, tip, okTip);
	}
}
