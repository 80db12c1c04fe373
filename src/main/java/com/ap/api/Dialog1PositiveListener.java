/*
 * Click handler for a one-button dialog's positive button: it cancels the dialog first, then sends
 * the given event name with an empty message to the named Unity object.
 */
package com.ap.api;

import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

class Dialog1PositiveListener implements DialogInterface.OnClickListener {
	private final String eventReceiver;
	private final String positiveEventName;

	Dialog1PositiveListener(String eventReceiver, String positiveEventName) {
		this.eventReceiver = eventReceiver;
		this.positiveEventName = positiveEventName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		UnityPlayer.UnitySendMessage(eventReceiver, positiveEventName, "");
	}
}
