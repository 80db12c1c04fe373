/*
 * Click handler for a two-button dialog's positive button: it sends the given event name with an
 * empty message to the named Unity game object, then cancels the dialog.
 */
package com.ap.api;

import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

class Dialog2PositiveListener implements DialogInterface.OnClickListener {
	private final String eventReceiver;
	private final String positiveEventName;

	Dialog2PositiveListener(String eventReceiver, String positiveEventName) {
		this.eventReceiver = eventReceiver;
		this.positiveEventName = positiveEventName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UnityPlayer.UnitySendMessage(eventReceiver, positiveEventName, "");
		dialog.cancel();
	}
}
