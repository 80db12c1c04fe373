package com.ap.api;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.util.Log;

import com.ap.dialog.DialogBoxFactory;
import com.unity3d.player.UnityPlayer;

/**
 * Static helpers that show Android dialogs and report button presses to a Unity game object by
 * name.
 */
public class NativeDialog {

	private static ProgressDialog currentProgressDialog;

	static Activity activity;

	public static void init() {
		init(UnityPlayer.currentActivity);
	}
	
	/**
	 * Initialize with activity
	 * @param activity
	 */
	public static void init(Activity activity) {
		NativeDialog.activity = activity;
	}
	
	/**
	 * Show dialog with one button
	 * @param title
	 * @param message
	 * @param cancelable
	 * @param eventReceiver
	 * @param callbackName
	 * @param button1name
	 */
	public static void showAlertDialog1(final String title, final String message, final boolean cancelable, final String eventReceiver, final String callbackName, final String button1name) {
		// Dialogs must be built on the UI thread, while Unity calls arrive on their own thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Builder dialogBuilder = new Builder(activity);

				dialogBuilder.setTitle(title);
				dialogBuilder.setMessage(message);
				dialogBuilder.setPositiveButton(button1name, new Dialog1PositiveListener(eventReceiver, callbackName));
				// cancelable decides whether back or an outside tap can dismiss the dialog.
				// Dismissing it that way sends nothing to Unity.
				dialogBuilder.setCancelable(cancelable);

				Dialog dialog = dialogBuilder.show();
				dialog.show();
			}
		});
	}

	/**
	 * Show dialog with two button
	 * @param title
	 * @param message
	 * @param cancelable
	 * @param eventReceiver
	 * @param button1name
	 * @param callbackName1
	 * @param callbackName2
	 * @param button2name
	 */
	public static void showAlertDialog2(final String title, final String message, final boolean cancelable, final String eventReceiver, final String button1name, final String button2name, final String callbackName1, final String callbackName2) {
		Log.i("Unity", "Show dialog");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Builder dialogBuilder = new Builder(activity);

				dialogBuilder.setTitle(title);
				dialogBuilder.setMessage(message);
				// The positive button reports callbackName1 and the negative button callbackName2,
				// both to eventReceiver.
				dialogBuilder.setPositiveButton(button1name, new Dialog2PositiveListener(eventReceiver, callbackName1));
				dialogBuilder.setNegativeButton(button2name, new Dialog2NegativeListener(eventReceiver, callbackName2));
				dialogBuilder.setCancelable(cancelable);

				Dialog dialog = dialogBuilder.show();
				dialog.show();
			}
		});
	}

	public static void showProgressDialog(final String title, final String message) {
		UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				// Only one progress dialog at a time; a call while one is showing does nothing.
				// Checked here, in turn with the calls before it.
				if (currentProgressDialog != null)
					return;

				// Uses Unity's current activity rather than the one from init.
				currentProgressDialog = DialogBoxFactory.showProgressDialog(UnityPlayer.currentActivity, title, message);
			}
		});
	}

	public static void hideProgressDialog() {
		UnityPlayer.currentActivity.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				if (currentProgressDialog == null)
					return;

				// Cleared after dismissing so the next showProgressDialog can create a new one.
				currentProgressDialog.dismiss();
				currentProgressDialog = null;
			}
		});
	}
}
