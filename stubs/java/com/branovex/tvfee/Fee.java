// Stand-in for the TV portal SDK's fee payment (Fee.pay): starts the stand-in payment activity for result.
package com.branovex.tvfee;

import android.app.Activity;
import android.content.Intent;

public class Fee {
	public static final int REQUEST_PAY = 1;

	public static void pay(Activity activity, String gameId, String gameName, String toolId, String fee,
			String cpCode, String toolName) {
		Intent intent = new Intent(activity, FeePayActivity.class);
		intent.putExtra("gameId", gameId);
		intent.putExtra("gameName", gameName);
		intent.putExtra("toolId", toolId);
		intent.putExtra("fee", fee);
		intent.putExtra("cpCode", cpCode);
		intent.putExtra("toolName", toolName);
		activity.startActivityForResult(intent, REQUEST_PAY);
	}
}
