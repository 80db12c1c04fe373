/*
 * Tests NativeDialog on the started activity. Alert buttons send the method named for them to the
 * named game object through UnitySendMessage, with an empty argument, and only one progress dialog
 * shows at a time. Calls from another thread must take effect on the main thread in the order they
 * were made.
 */
package com.ap.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.ap.plugin.UnityHost;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NativeDialogTest extends UnityHost {
	@Before
	public void init() {
		NativeDialog.init();
	}

	/**
	 * Clicks a button of the newest alert, which must be showing. It then runs the main thread's
	 * posted work and checks that the dialog has closed.
	 */
	private static void press(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		logged("Unity");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void buttonPressesReachUnity() {
		NativeDialog.showAlertDialog1("Saved", "Game saved", true, "Menu", "OnSaved", "OK");
		press(DialogInterface.BUTTON_POSITIVE);
		// The two buttons map in argument order: "Yes" to OnQuit and "No" to OnStay.
		NativeDialog.showAlertDialog2("Quit", "Leave the game?", false, "Menu", "Yes", "No", "OnQuit", "OnStay");
		press(DialogInterface.BUTTON_POSITIVE);
		NativeDialog.showAlertDialog2("Quit", "Leave the game?", false, "Menu", "Yes", "No", "OnQuit", "OnStay");
		press(DialogInterface.BUTTON_NEGATIVE);

		assertEquals("UnitySendMessage Menu.OnSaved()\nUnitySendMessage Menu.OnQuit()\nUnitySendMessage Menu.OnStay()\n", unityMessages());
	}

	@Test
	public void oneProgressDialogAtATime() {
		NativeDialog.showProgressDialog("Loading", "Please wait");
		// Called only to idle the main looper, so the posted show has run.
		logged("Unity");
		Dialog first = ShadowDialog.getLatestDialog();
		NativeDialog.showProgressDialog("Loading", "Please wait");
		logged("Unity");
		// The second show, made while the first dialog is still open, adds no dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		NativeDialog.hideProgressDialog();
		NativeDialog.showProgressDialog("Saving", "Please wait");
		logged("Unity");
		assertFalse(first.isShowing());
		// After a hide, the next show builds a new dialog instead of reopening the first.
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		NativeDialog.hideProgressDialog();
	}

	@Test
	public void progressCallsFromUnityThreadTakeEffectInTheirOrder() throws InterruptedException {
		fromUnityThread(() -> {
			NativeDialog.showProgressDialog("Loading", "Please wait");
			NativeDialog.showProgressDialog("Loading", "Please wait");
			NativeDialog.hideProgressDialog();
		});
		logged("Unity");
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// All three posted calls ran in order: one dialog was shown, the repeat was ignored, and
		// the hide closed it.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		NativeDialog.showProgressDialog("Loading", "Please wait");
		fromUnityThread(() -> {
			NativeDialog.hideProgressDialog();
			NativeDialog.showProgressDialog("Saving", "Please wait");
		});
		logged("Unity");
		assertEquals(3, ShadowDialog.getShownDialogs().size());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		NativeDialog.hideProgressDialog();
	}
}
