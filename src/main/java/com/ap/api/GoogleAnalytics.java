package com.ap.api;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.unity3d.player.UnityPlayer;

/**
 * Static wrapper around the Google Analytics SDK. It has the same name as the SDK class, hence the
 * fully qualified type below.
 */
public class GoogleAnalytics {
	private static com.google.android.gms.analytics.GoogleAnalytics gaInstance;
	private static Tracker gaTracker;
	
	/**
	 * Initialise GA with a tracking id
	 * @param apiKey
	 * @param timer
	 */
	public static void init(String apiKey, int timer) {
		gaInstance 	= com.google.android.gms.analytics.GoogleAnalytics.getInstance(UnityPlayer.currentActivity);
	    gaInstance.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
	    // timer is the local dispatch period in seconds; hits queue on the device between
	    // dispatches.
	    gaInstance.setLocalDispatchPeriod(timer);
	    gaTracker	= gaInstance.newTracker(apiKey);
	}
	
	/**
	 * Send a screen view
	 * @param screenName
	 */
	public static void sendScreen(String screenName) {
		// Before init there is no tracker, so the screen is dropped; empty names are dropped too.
		if ( gaTracker == null ) {
			return;
		}
		if ( screenName == null || screenName.length() == 0 ) {
			return;
		}
		// The screen name stays on the tracker and applies to later hits as well.
		gaTracker.setScreenName(screenName);
		gaTracker.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/**
	 * Send an event
	 * @param category
	 * @param action
	 * @param label
	 * @param value
	 */
	public static void sendEvent(String category, String action, String label, long value) {
		gaTracker.send(new HitBuilders.EventBuilder()
	    	.setCategory(category)
	    	.setAction(action)
	    	.setLabel(label)
	    	.setValue(value)
	    	.build());
	}
	
	/**
	 * Dispatch locally stored hits now
	 */
	public static void dispatch() {
		if ( gaInstance == null ) {
			return;
		}
		gaInstance.dispatchLocalHits();
	}
}
