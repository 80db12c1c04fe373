// Stand-in for Flurry's analytics service: it keeps the session's key and logs, under tag
// "FlurryAgent", the session's start and end and each event with its parameters.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";
	private static String apiKey;

	public static void onStartSession(Context context, String key) {
		apiKey = key;
		Log.i(TAG, "Session started: " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "Session ended: " + apiKey);
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "Event: " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "Event: " + eventId + " " + parameters);
	}
}
