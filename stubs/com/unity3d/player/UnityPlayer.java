// Stand-in for the Unity engine's player, which loads this plug-in: it holds the current activity
// and logs, under tag "Unity", what each game object would receive from UnitySendMessage.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}
}
