/*
 * Holds one scheduled notification: the fire time as a Calendar, the repeat interval in
 * milliseconds (0 means it fires once), the message, the id, and a flag saying whether to re-arm
 * it on restore. It converts to and from a flat JSON object keyed by the constants below, which is
 * the form StoredNotifications saves.
 */
package com.ap.notification;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOptions {
	private Calendar cal = Calendar.getInstance();
	private long repeatingInterval = 0;
	private String message = "";
	private int notificationId = 0;
	private boolean needRestore = false;
	
	private static final String JSON_KEY_TIMESTAMP = "TIMESTAMP";
	private static final String JSON_KEY_REPEATING_INTERVAL = "REPEATING_INTERVAL";
	private static final String JSON_KEY_MESSAGE = "MESSAGE";
	private static final String JSON_KEY_NOTIFICATION_ID = "NOTIFICATION_ID";
	private static final String JSON_KEY_RESTORE_FLAG = "NEED_RESTORE";
	
	/**
	 * cal.set does not touch the millisecond field, so the time keeps the milliseconds of the
	 * moment of construction. Month uses Calendar numbering from 0.
	 */
	public NotificationOptions(int notificationId, String message, int year, int month, int date, int hour, int minute, int second, long repeatingInterval, boolean needRestore) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, date, hour, minute, second);
		setMessage(message);
		setCal(cal);
		setRepeatingInterval(repeatingInterval);
		setNotificationId(notificationId);
		setRestoreFlag(needRestore);
	}
	
	public NotificationOptions(int notificationId, String message, Calendar cal, long repeatingInterval, boolean needRestore) {
		setMessage(message);
		setCal(cal);
		setRepeatingInterval(repeatingInterval);
		setNotificationId(notificationId);
		setRestoreFlag(needRestore);
	}
	
	// Initialize from JSON string
	public NotificationOptions(String json) {
		// The message is optional and defaults to empty, while the other keys are required. On bad
		// JSON or a missing key, the stack trace is printed and any field not yet set keeps its
		// default, such as the current time or id 0.
		try {
			JSONObject jsonObject = new JSONObject(json);
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(jsonObject.getLong(JSON_KEY_TIMESTAMP));
			setCal(cal);
			setRepeatingInterval(jsonObject.getLong(JSON_KEY_REPEATING_INTERVAL));
			setMessage(jsonObject.optString(JSON_KEY_MESSAGE, ""));
			setNotificationId(jsonObject.getInt(JSON_KEY_NOTIFICATION_ID));
			setRestoreFlag(jsonObject.getBoolean(JSON_KEY_RESTORE_FLAG));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the time as epoch milliseconds, the form the JSON constructor reads back. If building
	 * the JSON fails, the result is an empty string.
	 */
	public String getJSON() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(JSON_KEY_MESSAGE, message);
			jsonObject.put(JSON_KEY_TIMESTAMP, cal.getTimeInMillis());
			jsonObject.put(JSON_KEY_REPEATING_INTERVAL, repeatingInterval);
			jsonObject.put(JSON_KEY_NOTIFICATION_ID, notificationId);
			jsonObject.put(JSON_KEY_RESTORE_FLAG, needRestore);
			return jsonObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Returns the held Calendar itself, so a caller that changes it, as AddAlarm does, changes
	 * this entry.
	 */
	public Calendar getCal() {
		return cal;
	}
	public long getRepeatingInterval() {
		return repeatingInterval;
	}
	public String getMessage() {
		return message;
	}
	public int getNotificationId() {
		return notificationId;
	}
	public boolean getRestoreFlag() {
		return needRestore;
	}
	public void setCal(Calendar cal) {
		this.cal = cal;
	}
	public void setRepeatingInterval(long repeatingInterval) {
		this.repeatingInterval = repeatingInterval;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}
	public void setRestoreFlag(boolean needRestore) {
		this.needRestore = needRestore;
	}
}
