/*
 * Builds the values for an order-relation request: a time stamp to the second, the SIM subscriber
 * id, a transaction id kept distinct by a shared rolling counter, and an MD5 signature over the
 * request fields plus a key. getTransId reuses getTimeStamp. getSigStr reads its fields back from
 * an OrderRalationInput, so it must run after those fields are set.
 */
package com.bralenix.payment.monthly;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Request values for the order-relation query: time stamp, IMSI, transaction id and signature.
 */
public class OrderRelationUtil {
	/**
	 * Rolling sequence shared by all callers. It changes only inside the synchronized getTransId,
	 * so concurrent calls get different values, running 1 to 9999 and then 0.
	 */
	private static int mSeq;

	// yyyyMMddHHmmss
	public static String getTimeStamp() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	public static String getPhoneImsi(Context context) {
		// This is whatever TelephonyManager reports as the subscriber id. It can be null, for
		// example with no SIM, and the platform requires phone-state permission to read it.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	// appId + 计费代码 + 时间戳 + 4位序号
	public static synchronized String getTransId(String appId, String code) {
		// The counter advances before formatting, so the first id ends in 0001 and the one after
		// 9999 ends in 0000.
		mSeq = (mSeq + 1) % 10000;
		// Example: appId "A1", code "7" and sequence 42 give "A17", then the 14-digit time stamp,
		// then "0042".
		return appId + code + getTimeStamp() + String.format(Locale.US, "%04d", mSeq);
	}

	// 各字段与密钥相连后的 MD5 (小写十六进制)
	public static String getSigStr(OrderRalationInput input, String key) {
		// The field order is fixed. Every field, the key included, is followed by '&', and a null
		// field contributes an empty string, so the hashed text always holds seven '&'.
		String[] fields = { input.getAppId(), input.getClientType(), input.getImsi(), input.getTimeStamp(),
				input.getTransId(), input.getUserId(), key };
		StringBuilder sb = new StringBuilder();
		for (String f : fields) {
			sb.append(f == null ? "" : f).append('&');
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : md5) {
				// Masking with 0xff stops negative bytes from sign-extending. Each byte gives
				// exactly two lowercase hex digits, for a 32-character result.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Wraps the checked digest and encoding exceptions so callers need not declare them.
			throw new IllegalStateException(e);
		}
	}
}
