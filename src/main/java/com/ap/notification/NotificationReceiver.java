/*
 * Turns an alarm broadcast into a status-bar notification that shows the stored message under the
 * app's name and opens the app's launch activity when tapped.
 */
package com.ap.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.v("Unity", "[NotificationReceiver] onReceive");
		
		// An alarm with a missing or empty message posts nothing.
		String message = intent.getExtras().getString("NOTIFICATION_MESSAGE");
		if (message == null || message.length() == 0)
			return;
		
		// Setup notification builder
		int iconId = context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName());
		// The icon and the app name are both found by resource name at run time, so the app must
		// define a drawable app_icon and a string app_name.
		int appNameId = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
		String appName = context.getResources().getString(appNameId);
		
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, 
			context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), 0);
		
		NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context)
			.setTicker(message)
			.setContentTitle(appName)
			.setContentText(message)
			.setSmallIcon(iconId)
			.setAutoCancel(true)
			.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
			.setContentIntent(pendingIntent);
		
		// Because the alarm's id is used, a later alarm with the same id replaces a notification
		// that is still shown. A missing id falls back to 0.
		int notificationId = intent.getExtras().getInt("NOTIFICATION_ID", 0);
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notificationId, notificationCompatBuilder.build());		
	}
}
