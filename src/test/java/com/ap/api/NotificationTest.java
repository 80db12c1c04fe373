/*
 * Tests Notification scheduling. Each committed entry is stored and gets an alarm whose
 * PendingIntent request code is its id. Firing the alarms shows the notifications, cancelling
 * removes entries with their alarms, a boot broadcast restores only flagged entries, and toasts
 * appear. Months are zero-based as in Calendar, so 11 is December.
 */
package com.ap.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ap.notification.NotificationOptions;
import com.ap.notification.StoredNotifications;
import com.ap.plugin.UnityHost;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TreeMap;

public class NotificationTest extends UnityHost {
	/**
	 * Kept because one test replaces the default zone, and restoreTimeZone puts it back after each
	 * test.
	 */
	private final TimeZone timeZone = TimeZone.getDefault();

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(timeZone);
	}

	private ShadowAlarmManager alarmManager() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	/** The set alarms: notification id to trigger time in whole seconds. */
	private Map<Integer, Long> alarms() {
		// A TreeMap, so keySet lists ids in ascending order for the list comparisons.
		Map<Integer, Long> alarms = new TreeMap<>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
			alarms.put(shadowOf(alarm.operation).getRequestCode(), alarm.getTriggerAtMs() / 1000);
		}
		return alarms;
	}

	private List<Integer> storedIds() {
		List<Integer> ids = new ArrayList<>();
		for (NotificationOptions options : new StoredNotifications(activity).GetAll()) {
			ids.add(options.getNotificationId());
		}
		return ids;
	}

	/** Fires every set alarm and returns the texts of the notifications then shown. */
	private List<String> fireAlarms() {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarmManager().getScheduledAlarms()) {
			alarmManager().fireAlarm(alarm);
		}
		// Idles the main looper so the work started by the fired alarms has run.
		logged("Unity");
		List<String> shown = new ArrayList<>();
		for (android.app.Notification notification : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			// The title here, "obnerio", is the same text as R.string.app_name in
			// DialogBoxFactoryTest.
			shown.add(notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + ": " + notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
		}
		return shown;
	}

	/**
	 * Clones the day, so the caller's Calendar is untouched. The clone keeps the current
	 * milliseconds, and dividing by 1000 drops them, so the result matches alarms() in whole
	 * seconds.
	 */
	private static long seconds(Calendar day, int hour, int minute) {
		Calendar cal = (Calendar) day.clone();
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		return cal.getTimeInMillis() / 1000;
	}

	@Test
	public void scheduledNotificationIsSetForItsDateAndShownWhenItFires() {
		// Arguments are id, message, hour, minute, second, day, month, year, repeat interval in ms
		// (0 for none) and restore-on-boot. Here 25, 11, 2030 gives 25 December 2030 at 18:30.
		Notification.NotificationSchedule(1, "Energy full", 18, 30, 0, 25, 11, 2030, 0, false);
		// The message is given as UTF-8 bytes and shows as "Gift".
		Notification.NotificationScheduleByteString(2, "Gift".getBytes(StandardCharsets.UTF_8), 9, 15, 0, 26, 11, 2030, 0, false);
		// An empty message still gets an alarm, id 3, but no notification is shown.
		Notification.NotificationSchedule(3, "", 9, 15, 0, 27, 11, 2030, 0, false);
		Notification.NotificationCommit();

		Calendar christmas = Calendar.getInstance();
		christmas.set(2030, Calendar.DECEMBER, 25);
		Calendar boxingDay = (Calendar) christmas.clone();
		boxingDay.add(Calendar.DATE, 1);
		Calendar after = (Calendar) boxingDay.clone();
		after.add(Calendar.DATE, 1);
		assertEquals(Map.of(1, seconds(christmas, 18, 30), 2, seconds(boxingDay, 9, 15), 3, seconds(after, 9, 15)), alarms());
		// The alarm with an empty message shows nothing.
		assertEquals(List.of("obnerio: Energy full", "obnerio: Gift"), fireAlarms());
	}

	@Test
	public void passedRepeatingAlarmMovesToItsNextTime() {
		// Local time is pinned to noon, so 12:30 is still ahead today and 11:30 has passed.
		TimeZone.setDefault(new SimpleTimeZone((int) (12 * AlarmManager.INTERVAL_HOUR - System.currentTimeMillis() % AlarmManager.INTERVAL_DAY), "noon"));
		Calendar today = Calendar.getInstance();
		Calendar earlier = (Calendar) today.clone();
		// The start date is two months back, so the first occurrence has passed and the daily
		// repeat decides the next time.
		earlier.add(Calendar.MONTH, -2);
		int day = earlier.get(Calendar.DATE), month = earlier.get(Calendar.MONTH), year = earlier.get(Calendar.YEAR);
		Notification.NotificationSchedule(1, "Daily gift", 12, 30, 0, day, month, year, AlarmManager.INTERVAL_DAY, false);
		Notification.NotificationSchedule(2, "Daily quest", 11, 30, 0, day, month, year, AlarmManager.INTERVAL_DAY, false);
		Notification.NotificationCommit();

		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals(Map.of(1, seconds(today, 12, 30), 2, seconds(tomorrow, 11, 30)), alarms());
	}

	@Test
	public void commitDropsPassedEntriesAndCancelRemovesEntriesWithTheirAlarms() {
		Notification.NotificationSchedule(1, "Raid", 8, 0, 0, 1, 0, 2031, 0, false);
		Notification.NotificationSchedule(2, "Arena", 8, 0, 0, 2, 0, 2031, 0, false);
		// The year 2000 has passed and the entry does not repeat, so commit neither stores it nor
		// sets an alarm.
		Notification.NotificationSchedule(3, "Long gone", 8, 0, 0, 1, 0, 2000, 0, false);
		Notification.NotificationCommit();
		assertEquals(List.of(1, 2), storedIds());
		assertEquals(List.of(1, 2), new ArrayList<>(alarms().keySet()));

		Notification.NotificationCancel(1);
		assertEquals(List.of(2), storedIds());
		assertEquals(List.of(2), new ArrayList<>(alarms().keySet()));

		Notification.NotificationCancelAll();
		assertEquals(List.of(), storedIds());
		assertEquals(Map.of(), alarms());
	}

	@Test
	public void bootSetsAgainOnlyTheEntriesToRestore() {
		// Only id 1 asks to be restored on boot. There is no commit: after the broadcast, entry 1
		// is stored and has its alarm, and entry 2 is gone.
		Notification.NotificationSchedule(1, "Raid", 8, 0, 0, 1, 0, 2031, 0, true);
		Notification.NotificationSchedule(2, "Arena", 8, 0, 0, 2, 0, 2031, 0, false);

		activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idles so the receiver's work for the broadcast has run.
		logged("Unity");
		assertEquals(List.of(1), storedIds());
		assertEquals(List.of(1), new ArrayList<>(alarms().keySet()));
	}

	@Test
	public void toastShowsItsText() {
		Notification.Init();
		Notification.ShowToast("Saved");
		// Idles so the posted toast is shown before it is read.
		logged("Unity");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}
}
