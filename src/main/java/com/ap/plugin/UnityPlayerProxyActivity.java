/*
 * Static lifecycle hooks that log each call under the "Unity" tag; onCreate also stores
 * UnityPlayer's current activity in a static field.
 */
package com.ap.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerProxyActivity {
	private static final String TAG = "Unity";
	private static Activity activity = null;
	
	public static void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "com.ap.plugin.UnityPlayerProxyActivity@onCreate");
		
		// Each onCreate call replaces the stored activity with whatever UnityPlayer reports as
		// current at that moment.
		activity = UnityPlayer.currentActivity;
	}
	
	public static void onStart()
	{
		Log.i(TAG, "com.ap.plugin.UnityPlayerProxyActivity@onStart");
	}
	
	public static void onStop()
	{
		Log.i(TAG, "com.ap.plugin.UnityPlayerProxyActivity@onStop");
	}

	public static void onDestroy() {
		Log.i(TAG, "com.ap.plugin.UnityPlayerProxyActivity@onDestroy");
	}
}
