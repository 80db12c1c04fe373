/*
 * Tests DialogBoxFactory's builders, which take either text or string resource ids. Each builder
 * returns its dialog already showing and owned by the given activity.
 */
package com.ap.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.ap.plugin.UnityHost;
import com.vn.obnerio.R;

import org.junit.Test;

public class DialogBoxFactoryTest extends UnityHost {
	/**
	 * Joins the title, message and positive and negative button texts with "|". A null title or an
	 * absent button shows as an empty field.
	 */
	private static String describe(AlertDialog dialog) {
		assertTrue(dialog.isShowing());
		return shadowOf(dialog).getTitle() + "|" + shadowOf(dialog).getMessage() + "|"
				+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "|"
				+ dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText();
	}

	@Test
	public void dialogsFromStringsAndStringIdsAreShown() {
		AlertDialog one = DialogBoxFactory.showAlertDialog1(activity, null, "Game saved", true, "OK", null);
		// With a null title and one button, the first and last fields are empty.
		assertEquals("|Game saved|OK|", describe(one));
		assertSame(activity, one.getOwnerActivity());

		AlertDialog oneFromIds = DialogBoxFactory.showAlertDialog1(activity, R.string.app_name, android.R.string.dialog_alert_title, true, android.R.string.ok, null);
		// The resource ids resolve to the app name "obnerio" and the platform's "Attention" title.
		assertEquals("obnerio|Attention|OK|", describe(oneFromIds));

		AlertDialog two = DialogBoxFactory.showAlertDialog2(activity, "Quit", "Leave the game?", false, "Yes", null, "No", null);
		assertEquals("Quit|Leave the game?|Yes|No", describe(two));

		AlertDialog twoFromIds = DialogBoxFactory.showAlertDialog2(activity, R.string.app_name, android.R.string.dialog_alert_title, false, android.R.string.ok, null, android.R.string.cancel, null);
		assertEquals("obnerio|Attention|OK|Cancel", describe(twoFromIds));

		ProgressDialog progress = DialogBoxFactory.showProgressDialog(activity, "Loading", "Please wait");
		assertTrue(progress.isShowing());
		assertEquals("Loading", shadowOf(progress).getTitle());
	}
}
