/*
 * On any broadcast it receives, re-arms stored notifications flagged for restore and removes the
 * others from storage.
 */
package com.ap.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationRestoreOnBoot extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Unity", "[NotificationRestoreOnBoot] onReceive");
		LocalNotification.Commit(context, true);
	}
}
