/*
 * Builds Android dialogs for a calling Activity, shows them at once and returns them so the caller
 * can dismiss them later. The alert variants set the message, whether the dialog can be cancelled,
 * and one or two buttons. They add a title only when one is given, make the Activity the dialog's
 * owner, then show it. The int overloads turn string resource ids into text through the Activity
 * and pass the text to the String versions. A separate method shows a plain progress dialog.
 */
package com.ap.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class DialogBoxFactory {
	public static AlertDialog showAlertDialog1(Activity activity, String title, String message, boolean cancelable, String positiveButton, DialogInterface.OnClickListener positiveButtonClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton(positiveButton, positiveButtonClick);
		// A null title leaves the dialog without a title, while the message and buttons are always
		// applied.
		if (title != null)
			builder.setTitle(title);
		AlertDialog alertDialog = builder.create();
		alertDialog.setOwnerActivity(activity);
		alertDialog.show();
		return alertDialog;
	}
	/**
	 * Each id is resolved with the Activity's getString, so every id must name an existing string
	 * resource, and this overload has no way to leave the title out.
	 */
	public static AlertDialog showAlertDialog1(Activity activity, int title, int message, boolean cancelable, int positiveButton, DialogInterface.OnClickListener positiveButtonClick) {
		return showAlertDialog1(activity, activity.getString(title), activity.getString(message), cancelable, activity.getString(positiveButton), positiveButtonClick);
	}
	
	public static AlertDialog showAlertDialog2(Activity activity, String title, String message, boolean cancelable, String positiveButton, DialogInterface.OnClickListener positiveButtonClick, String negativeButton, DialogInterface.OnClickListener negativeButtonClick) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message)
				.setCancelable(cancelable)
				.setPositiveButton(positiveButton, positiveButtonClick)
				.setNegativeButton(negativeButton, negativeButtonClick);
		if (title != null)
			builder.setTitle(title);
		AlertDialog alertDialog = builder.create();
		alertDialog.setOwnerActivity(activity);
		alertDialog.show();
		return alertDialog;
	}
	/**
	 * Uses the same resource lookup as the one-button overload, and also resolves the negative
	 * button label before delegating.
	 */
	public static AlertDialog showAlertDialog2(Activity activity, int title, int message, boolean cancelable, int positiveButton, DialogInterface.OnClickListener positiveButtonClick, int negativeButton, DialogInterface.OnClickListener negativeButtonClick) {
		return showAlertDialog2(activity, activity.getString(title), activity.getString(message), cancelable, activity.getString(positiveButton), positiveButtonClick, activity.getString(negativeButton), negativeButtonClick);
	}
	/**
	 * The title and message are set with no null check, unlike the alert variants, so whatever is
	 * passed goes straight to the dialog.
	 */
	public static ProgressDialog showProgressDialog(Activity activity, String title, String message) {
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle(title);
		progressDialog.setMessage(message);
		progressDialog.show();
		return progressDialog;
	}
}
