/*
 * On a broadcast, starts FlashScreenActivity and copies the int "type" extra (default 0) and the
 * string "link" extra across.
 */
package common.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.app.FlashScreenActivity;

/**
 * 点击推送通知（BackRunService 发出的 PUSH_MSG）：带着 type 和 link 打开闪屏，闪屏再交给游戏
 */
public class PushMsgReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent in = new Intent(context, FlashScreenActivity.class);
		// NEW_TASK is required because a receiver's context is not an activity.
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		in.putExtra("type", intent.getIntExtra("type", 0));
		in.putExtra("link", intent.getStringExtra("link"));
		context.startActivity(in);
	}
}
