/*
 * Dialog click listener whose onClick does nothing, so a button using it only dismisses the
 * dialog. It holds the activity passed in.
 */
package com.gx.runningboy;

import android.content.DialogInterface;

class NoOpOnClickListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	NoOpOnClickListener(GameActivity activity){
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
