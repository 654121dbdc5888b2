/*
 * Background task that checks the subscription relation for the hosting activity and tells the
 * user when it is not in an accepted state. doInBackground first checks connectivity; when offline
 * it sets ne and skips the request, and onPostExecute then shows a network message instead.
 * Online, it builds and signs the same request as the monthly activity and passes it to
 * OrderRelation.fetch. A result code of 1 with type 0, 2, 6 or 100 ends silently; every other
 * outcome, including a null result, shows the same long toast.
 */
package com.core;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bralenix.payment.monthly.OrderRalationInput;
import com.bralenix.payment.monthly.OrderRelation;
import com.bralenix.payment.monthly.OrderRelationResult;
import com.bralenix.payment.monthly.OrderRelationUtil;
import com.gx.runningboy.R;

class chkPayment extends AsyncTask<Void, Void, OrderRelationResult> {
	
	/**
	 * Written on the background thread and read in onPostExecute; AsyncTask runs doInBackground
	 * before onPostExecute, so the value set there is seen.
	 */
	private int ne = 0;
	
	public chkPayment(Activity atv) {
		activity = atv;
	}

	/**
	 * Must be non-null: it is used for the connectivity check, the application context and every
	 * toast.
	 */
	public Activity activity;
	
	@Override
	protected OrderRelationResult doInBackground(Void... params) {
		if(Util.isNetworkConnected(activity)){
			OrderRalationInput input = new OrderRalationInput();
			// 时间戳
			String timeStamp = OrderRelationUtil.getTimeStamp();
			// 获取请求参数
			Context context = activity.getApplication();
			String imsi = OrderRelationUtil.getPhoneImsi(context);
			input.setAppId("YOUR_APP_ID"); // 设置appId
			input.setClientType("1");
			input.setImsi(imsi); // 运营商IMSI号
			input.setTimeStamp(timeStamp); // 时间戳
			input.setTransId(OrderRelationUtil.getTransId("YOUR_PADDED_APP_ID", "1001")); // 第三方传入的交易号
			input.setUserId(""); // 用户id
			// 签名
			String sig = OrderRelationUtil.getSigStr(input, "YOUR_SIGN_KEY");
			input.setSig(sig.toUpperCase());

			OrderRelationResult result = OrderRelation.fetch(input);
			return result;
		}
		else{
			ne = 1;
			return null;
		}
	}

	@Override
	protected void onPostExecute(OrderRelationResult result) {
		if(ne == 0){
		if (result != null) {
			Debug.log("aaa", "result: " + result.toString());
			Debug.log("aaa", "code: " + result.getResultCode());
			Debug.log("aaa", "type: " + result.getType());
			Debug.log("aaa", "transID: " + result.getTransId());
			// For example, code 1 with type 2 returns with no message, while code 1 with type 3,
			// or code 0 with any type, shows the toast.
			if(result.getResultCode() == 1){
				int type = result.getType();
				if(type == 0 || type == 2 || type == 6 || type == 100){
					return ;
				}else{
					// onPostExecute already runs on the UI thread, so runOnUiThread runs this
					// toast immediately.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							tool.toastMsg(activity, R.string.plearl_dialog_msg2, Toast.LENGTH_LONG, true);
							
						}
					});
				}
			}else{
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						tool.toastMsg(activity, R.string.plearl_dialog_msg2, Toast.LENGTH_LONG, true);
						
					}
				});
				
			}
		} else {
			Log.i("aaa", "null result");
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					tool.toastMsg(activity, R.string.plearl_dialog_msg2, Toast.LENGTH_LONG, true);
					
				}
			});
		}
		}else{
			// Reached only when the connectivity check failed, in which case the result is always
			// null.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					tool.toastMsg(activity, R.string.network, Toast.LENGTH_LONG, true);
					
				}
			});
		}
	}

}
