/*
 * Finishes the given FlashScreenActivity when a dialog button is clicked, so one listener instance
 * serves any dialog button.
 */
package common.app;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	/**
	 * The activity closed by every click; set once by the constructor.
	 */
	final FlashScreenActivity activity;

	FinishClickListener(FlashScreenActivity flashScreenActivity) {
		activity = flashScreenActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
