/*
 * Builds a signed order-relation query on a background thread as soon as the activity is created.
 * It sends the query through OrderRelation.fetch, then logs the returned result code, type and
 * transaction id, or a null-result line when fetch reports failure. The request fields are filled
 * first and the signature is computed over the filled input, so the signature step must come last.
 */
package com.bralenix.payment.monthly;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

public class GetOrderRelationActivity extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new WSAsyncTask().execute();
	}

	private class WSAsyncTask extends AsyncTask<Void, Void, OrderRelationResult> {
		@Override
		protected OrderRelationResult doInBackground(Void... params) {
			OrderRalationInput input = new OrderRalationInput();
			//时间戳
			String timeStamp = OrderRelationUtil.getTimeStamp();
			//获取请求参数
			Context context = GetOrderRelationActivity.this.getApplication();
			String imsi = OrderRelationUtil.getPhoneImsi(context);
			input.setAppId("YOUR_APP_ID"); // 设置appId
			input.setClientType("1");
			input.setImsi(imsi); // 运营商IMSI号
			input.setTimeStamp(timeStamp); // 时间戳
			input.setTransId(OrderRelationUtil.getTransId("YOUR_PADDED_APP_ID", "1234")); // 第三方传入的交易号
			input.setUserId(""); // 用户id
			//签名
			String sig = OrderRelationUtil.getSigStr(input, "YOUR_SIGN_KEY");
			// The signature is stored upper-cased; mSig is still null while getSigStr runs,
			// because setSig is only called afterwards.
			input.setSig(sig.toUpperCase());
			//请求
			OrderRelationResult result = OrderRelation.fetch(input);
			return result;
		}

		@Override
		protected void onPostExecute(OrderRelationResult result) {
			// fetch returns null when it caught an I/O, XML parse or null-pointer failure.
			if (result != null) {
				Log.i("aaa", "result: " + result.toString());
				Log.i("aaa", "code: " + result.getResultCode());
				Log.i("aaa", "type: " + result.getType());
				Log.i("aaa", "transID: " + result.getTransId());
			} else {
				Log.i("aaa", "null result");
			}
		}
	}
}
