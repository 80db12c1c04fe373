/*
 * Schedules local notifications through AlarmManager and keeps pending entries in
 * StoredNotifications. Schedule only records an entry. Nothing fires until Commit reads the stored
 * entries, arms each one through AddAlarm and drops any that could not be armed. Each alarm sends
 * a broadcast to NotificationReceiver through a PendingIntent whose request code is the
 * notification id. Cancel and CancelAll rebuild that same PendingIntent to remove the alarm.
 * Overloads without a context use the current Unity activity.
 */
package com.ap.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Calendar;

public class LocalNotification {
	
	/**
	 * Returns false only for a one-time entry whose time has already passed; a repeating entry is
	 * always armed.
	 */
	public static boolean AddAlarm(Context context, NotificationOptions notificationOptions) {
		long result = notificationOptions.getCal().getTimeInMillis();
		if (notificationOptions.getRepeatingInterval() != 0) {
			// Repeating
			Calendar cal = notificationOptions.getCal();
			Calendar calCurrent = Calendar.getInstance();
			// Example: an entry is stored for 09:00 three days ago and it is now 10:00. The date
			// becomes today's, 09:00 today is not after now, so a day is added and the alarm is
			// set for 09:00 tomorrow. This Calendar is the entry's own object, so the entry keeps
			// the moved time.
			if (calCurrent.getTimeInMillis() >= result) {
				// Moved to today's date, and a day on when that time today has already passed.
				cal.set(calCurrent.get(Calendar.YEAR), calCurrent.get(Calendar.MONTH), calCurrent.get(Calendar.DATE));
				if (cal.getTimeInMillis() <= calCurrent.getTimeInMillis())
					cal.add(Calendar.DATE, 1);
				result = cal.getTimeInMillis();
			}
			Log.v("Unity", "[LocalNotification] AddAlarm " + notificationOptions.getNotificationId() + " at " + cal.toString());
			Log.v("Unity", "Repeating in " + notificationOptions.getRepeatingInterval());
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);			
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, result, notificationOptions.getRepeatingInterval(), GetSender(context, notificationOptions));
			return true;
		} else {
			// 1 time
			Calendar calCurrent = Calendar.getInstance();
			// A time equal to now still counts as upcoming; an earlier time returns false, and
			// Commit then drops the entry.
			if (calCurrent.getTimeInMillis() <= result) {
				Log.v("Unity", "[LocalNotification] AddAlarm " + notificationOptions.getNotificationId() + " at " + notificationOptions.getCal().toString());
				Log.v("Unity", "1 time");
				AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.set(AlarmManager.RTC_WAKEUP, result, GetSender(context, notificationOptions));
				return true;
			}
			return false;
		}
	}
	
	/**
	 * The request code and extras come from the entry. FLAG_UPDATE_CURRENT replaces the extras of
	 * a matching PendingIntent, so entries that share an id share one alarm target. A null entry
	 * gets request code 0 and no extras.
	 */
	private static PendingIntent GetSender(Context context, NotificationOptions notificationOptions) {
		Intent alarmIntent = new Intent(context, NotificationReceiver.class);
		int notificationId = 0;
		if (notificationOptions != null) {
			alarmIntent.putExtra("NOTIFICATION_MESSAGE", notificationOptions.getMessage());
			alarmIntent.putExtra("NOTIFICATION_ID", notificationOptions.getNotificationId());
			notificationId = notificationOptions.getNotificationId();
		}
		return PendingIntent.getBroadcast(context, notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}	
	
	public static void Schedule(int notificationId, String message, int year, int month, int date, int hour, int minute, int second, long repeatingInterval, boolean restore) {
		Activity activity = UnityPlayer.currentActivity;
		Schedule(activity, notificationId, message, year, month, date, hour, minute, second, repeatingInterval, restore);
	}
	
	/**
	 * Only stores the entry; Commit must run afterwards to arm it. Month uses Calendar numbering,
	 * where January is 0.
	 */
	public static void Schedule(Activity activity, int notificationId, String message, int year, int month, int date, int hour, int minute, int second, long repeatingInterval, boolean restore) {
		NotificationOptions notificationOptions = new NotificationOptions(notificationId, message, year, month, date, hour, minute, second, repeatingInterval, restore);
		StoredNotifications storedNotifications = new StoredNotifications(activity.getApplicationContext());
		storedNotifications.Add(notificationOptions);
	}
	
	public static void Cancel(int notificationId) {
		Activity activity = UnityPlayer.currentActivity;
		StoredNotifications storedNotifications = new StoredNotifications(activity);
		ArrayList<NotificationOptions> notificationOptionsArray = storedNotifications.GetAll();
		Log.v("Unity", "Total: " + notificationOptionsArray.size());
		// Stops after the first match by pushing i past the end; Remove then deletes every stored
		// entry with that id.
		for (int i = 0; i < notificationOptionsArray.size(); i++) {
			if (notificationOptionsArray.get(i).getNotificationId() == notificationId) {
				Log.v("Unity", "Cancel alarm ID = " + notificationOptionsArray.get(i).getNotificationId());
				AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(GetSender(activity, notificationOptionsArray.get(i)));
				i = notificationOptionsArray.size();
				storedNotifications.Remove(notificationId);
			}
		}
	}
	
	public static void CancelAll() {
		Activity activity = UnityPlayer.currentActivity;
		CancelAll(activity.getApplicationContext());
	}
	
	public static void CancelAll(Context context) {
		StoredNotifications storedNotifications = new StoredNotifications(context);
		ArrayList<NotificationOptions> notificationOptionsArray = storedNotifications.GetAll();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < notificationOptionsArray.size(); i++) {
			alarmManager.cancel(GetSender(context, notificationOptionsArray.get(i)));
		}
		// Storage is cleared only after the alarms are cancelled, because the PendingIntents are
		// rebuilt from the stored entries.
		storedNotifications.Clear();
	}
	
	public static void Commit() {
		Activity activity = UnityPlayer.currentActivity;
		Commit(activity);
	}
	
	public static void Commit(Activity activity) {
		Commit(activity.getApplicationContext(), false);
	}
	
	/**
	 * With restore false, every entry is armed. With restore true, only entries with the restore
	 * flag are armed and the others are removed from storage. One-time entries whose time has
	 * passed are removed as well.
	 */
	public static void Commit(Context context, boolean restore) {
		StoredNotifications storedNotifications = new StoredNotifications(context);
		ArrayList<NotificationOptions> notificationOptionsArray = storedNotifications.GetAll();
		ArrayList<Integer> idList = new ArrayList<Integer>();
		for (int i = 0; i < notificationOptionsArray.size(); i++) {
			NotificationOptions notificationOptions = notificationOptionsArray.get(i);
			if (!restore || notificationOptions.getRestoreFlag()) {
				boolean result = AddAlarm(context, notificationOptions);
				Log.v("Unity", "i = " + i);
				Log.v("Unity", "Timestamp = " + notificationOptions.getCal().getTimeInMillis());
				Log.v("Unity", "Result = " + result);
				if (!result) {
					idList.add(notificationOptions.getNotificationId());
				}
			} else {
				Log.v("Unity", "Alarm " + notificationOptions.getNotificationId() + " no need to restore!");
				idList.add(notificationOptions.getNotificationId());
			}
		}
		storedNotifications.RemoveList(idList);
	}
}
