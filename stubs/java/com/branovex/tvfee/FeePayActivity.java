// Stand-in for the TV portal SDK's payment screen: no billing exists here, so it answers isPay=false
// (unpaid). A paid answer comes only from a test handing isPay=true to the caller itself.
package com.branovex.tvfee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class FeePayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		Log.i("FeePay", in.getStringExtra("toolName") + " " + in.getStringExtra("fee") + " " + in.getStringExtra("toolId"));
		setResult(RESULT_OK, new Intent().putExtra("isPay", false));
		finish();
	}
}
