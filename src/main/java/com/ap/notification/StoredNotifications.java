/*
 * Keeps scheduled notifications in the app's private SharedPreferences file, named after the
 * package, as a JSON array of per-entry JSON strings under one key. An in-memory list mirrors the
 * stored value. Each change builds a new array from that list, commits it synchronously, then
 * calls Refresh to parse it again, so the list matches storage after each change made through this
 * object.
 */
package com.ap.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class StoredNotifications {
	static final String SP_KEY = "SP_ALARM_SETTING";
	private SharedPreferences alarmSetting;
	private Context thisContext;
	private ArrayList<NotificationOptions> notificationOptionsList;
	
	public StoredNotifications(Context context) {
		thisContext = context;
		alarmSetting = thisContext.getSharedPreferences(
				thisContext.getPackageName(), Context.MODE_PRIVATE);
		Refresh();
	}

	/**
	 * An empty or unreadable stored value makes JSONArray throw, which leaves the list empty. Null
	 * elements are skipped.
	 */
	private void Refresh() {
		alarmSetting = thisContext.getSharedPreferences(
				thisContext.getPackageName(), Context.MODE_PRIVATE);
		notificationOptionsList = new ArrayList<NotificationOptions>();
		try {
			JSONArray jsonArray = new JSONArray(alarmSetting.getString(SP_KEY, ""));
			Log.v("Unity", "Get: " + alarmSetting.getString(SP_KEY, ""));
			Log.v("Unity", "Size: " + jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				if (!jsonArray.isNull(i)) {
					NotificationOptions notificationOptions = new NotificationOptions(jsonArray.getString(i));
					notificationOptionsList.add(notificationOptions);
				}
			}
		} catch (JSONException e) {
			// Nothing stored yet or unreadable data: keep the list empty
		}
	}
	
	/**
	 * Appends without checking ids, so two entries may share one id.
	 */
	public void Add(NotificationOptions notificationOptions) {
		JSONArray jsonArray = new JSONArray();
		
		for (int i = 0; i < notificationOptionsList.size(); i++) {
			try {
				jsonArray.put(notificationOptionsList.get(i).getJSON());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		jsonArray.put(notificationOptions.getJSON());
		
		Log.v("Unity", "Commit: " + jsonArray.toString());
		SharedPreferences.Editor editor = alarmSetting.edit();
		editor.putString(SP_KEY, jsonArray.toString());
		editor.commit();
		
		Refresh();
	}
	
	public void Clear() {
		SharedPreferences.Editor editor = alarmSetting.edit();
		editor.remove(SP_KEY);
		editor.commit();
		Refresh();
	}
	
	/**
	 * Returns the live list. Each later change replaces it with a new list instead of editing it,
	 * so a list a caller already holds does not see the change.
	 */
	public ArrayList<NotificationOptions> GetAll() {
		return notificationOptionsList;
	}
	
	/**
	 * Drops every entry with this id, not just the first. An unknown id writes back the same
	 * entries.
	 */
	public void Remove(int notificationId) {
		JSONArray jsonArray = new JSONArray();
		
		for (int i = 0; i < notificationOptionsList.size(); i++) {
			try {
				if (notificationOptionsList.get(i).getNotificationId() != notificationId)
					jsonArray.put(notificationOptionsList.get(i).getJSON());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		SharedPreferences.Editor editor = alarmSetting.edit();
		editor.putString(SP_KEY, jsonArray.toString());
		editor.commit();
		Refresh();
	}
	
	/**
	 * Keeps the entries whose id is not in idList, so an empty idList writes back every entry
	 * unchanged.
	 */
	public void RemoveList(ArrayList<Integer> idList) {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < notificationOptionsList.size(); i++) {
			try {
				NotificationOptions notificationOptions = notificationOptionsList.get(i);
				if (!idList.contains(notificationOptions.getNotificationId())) {
					jsonArray.put(notificationOptions.getJSON());
				} else {
					Log.v("Unity", "Remove alarm " + notificationOptions.getCal().getTimeInMillis());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		SharedPreferences.Editor editor = alarmSetting.edit();
		editor.putString(SP_KEY, jsonArray.toString());
		editor.commit();
		Refresh();
	}
}
