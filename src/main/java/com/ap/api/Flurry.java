package com.ap.api;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Static wrapper over FlurryAgent. init must run before shutdown, since ending the session uses
 * the activity stored there.
 */
public class Flurry {
	private static String apiKey;
	private static Activity activity;

	public static void init(String apiKey) {
		init(UnityPlayer.currentActivity, apiKey);
	}
	
	/**
	 * Initialize Flurry with API key
	 * @param apiKey
	 */
	public static void init(Activity unityActivity , String apiKey) {
		Flurry.activity = unityActivity;
		Flurry.apiKey = apiKey;
		// The session starts as soon as init is called.
		FlurryAgent.onStartSession(Flurry.activity, Flurry.apiKey);
	}
	
	
	/**
	 * End the Flurry session
	 */
	public static void shutdown() {
		FlurryAgent.onEndSession(Flurry.activity);
	}

	/**
	 * Send a simple event with no parameters
	 * @param eventName
	 */
	public static void sendEvent(String eventName) {
		FlurryAgent.logEvent(eventName);
	}
	
	/**
	 * Send an event with one parameter
	 * @param eventName
	 * @param param1Name
	 * @param param1Val
	 */
	public static void sendEventWithParams1(String eventName, String param1Name, String param1Val) {
		// One new map per event, holding the name/value pairs as given.
		Map<String, String> params 	= new HashMap<String, String>();
		params.put( param1Name, param1Val );
		FlurryAgent.logEvent(eventName, params);
	}
	
	/**
	 * Send an event with two parameters
	 * @param eventName
	 * @param param1Name
	 * @param param1Val
	 * @param param2Name
	 * @param param2Val
	 */
	public static void sendEventWithParams1(String eventName, String param1Name, String param1Val, String param2Name, String param2Val) {
		// The overloads share one name and differ only by parameter count. When two parameter
		// names match, the later value replaces the earlier one, e.g. ("a","1","a","2") sends a=2.
		Map<String, String> params 	= new HashMap<String, String>();
		params.put( param1Name, param1Val );
		params.put( param2Name, param2Val );
		FlurryAgent.logEvent(eventName, params);
	}
	
	/**
	 * Send an event with three parameters
	 * @param eventName
	 * @param param1Name
	 * @param param1Val
	 * @param param2Name
	 * @param param2Val
	 * @param param3Name
	 * @param param3Val
	 */
	public static void sendEventWithParams1(String eventName, String param1Name, String param1Val, String param2Name, String param2Val, String param3Name, String param3Val) {
		Map<String, String> params 	= new HashMap<String, String>();
		params.put( param1Name, param1Val );
		params.put( param2Name, param2Val );
		params.put( param3Name, param3Val );
		FlurryAgent.logEvent(eventName, params);
	}

}
