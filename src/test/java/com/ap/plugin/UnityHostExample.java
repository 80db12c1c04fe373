package com.ap.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ap.api.NativeDialog;
import com.ap.api.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part: starts the plug-in's activity, calls its static entry points as a game
 * script would, and prints what Unity receives. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void playAsUnity() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(PluginActivity.class).setup();

		NativeDialog.init();
		NativeDialog.showAlertDialog2("Quit", "Leave the game?", false, "MenuController", "Yes", "No", "OnQuit", "OnStay");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Notification.Init();
		Notification.NotificationSchedule(1, "Your energy is full", 18, 30, 0, 25, 11, 2030, 0, false);
		Notification.NotificationCommit();
		Notification.ShowToast("Saved");
		shadowOf(Looper.getMainLooper()).idle();
	}
}
