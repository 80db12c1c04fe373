package com.ap.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.ap.plugin.UnityHost;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class NotificationTest extends UnityHost {
	private final TimeZone timeZone = TimeZone.getDefault();

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(timeZone);
	}

	/** The set alarms' trigger times, in whole seconds, soonest first. */
	private List<Long> alarmSeconds() {
		List<Long> seconds = new ArrayList<>();
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
			seconds.add(alarm.getTriggerAtMs() / 1000);
		}
		seconds.sort(null);
		return seconds;
	}

	private static long seconds(Calendar day, int hour, int minute) {
		Calendar cal = (Calendar) day.clone();
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		return cal.getTimeInMillis() / 1000;
	}

	@Test
	public void scheduledDateAndTimeReachTheAlarm() {
		Notification.NotificationSchedule(1, "Energy full", 18, 30, 0, 25, 11, 2030, 0, false);
		Notification.NotificationScheduleByteString(2, "Gift".getBytes(StandardCharsets.UTF_8), 9, 15, 0, 26, 11, 2030, 0, false);
		Notification.NotificationCommit();

		Calendar christmas = Calendar.getInstance();
		christmas.set(2030, Calendar.DECEMBER, 25);
		Calendar boxingDay = Calendar.getInstance();
		boxingDay.set(2030, Calendar.DECEMBER, 26);
		assertEquals(List.of(seconds(christmas, 18, 30), seconds(boxingDay, 9, 15)), alarmSeconds());
	}

	@Test
	public void passedRepeatingAlarmMovesToItsNextTime() {
		// Local time is pinned to noon, so 12:30 is still ahead today and 11:30 has passed.
		TimeZone.setDefault(new SimpleTimeZone((int) (12 * AlarmManager.INTERVAL_HOUR - System.currentTimeMillis() % AlarmManager.INTERVAL_DAY), "noon"));
		Calendar today = Calendar.getInstance();
		Calendar earlier = (Calendar) today.clone();
		earlier.add(Calendar.MONTH, -2);
		int day = earlier.get(Calendar.DATE), month = earlier.get(Calendar.MONTH), year = earlier.get(Calendar.YEAR);
		Notification.NotificationSchedule(1, "Daily gift", 12, 30, 0, day, month, year, AlarmManager.INTERVAL_DAY, false);
		Notification.NotificationSchedule(2, "Daily quest", 11, 30, 0, day, month, year, AlarmManager.INTERVAL_DAY, false);
		Notification.NotificationCommit();

		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DATE, 1);
		assertEquals(List.of(seconds(today, 12, 30), seconds(tomorrow, 11, 30)), alarmSeconds());
	}
}
