package com.ap.api;

import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

class Dialog2PositiveListener implements DialogInterface.OnClickListener {
	private final String eventReceiver;
	private final String positiveEventName;

	Dialog2PositiveListener(String eventReceiver1, String positiveEventName1) {
		this.eventReceiver = eventReceiver1;
		this.positiveEventName = positiveEventName1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Sends the positive event to Unity first, with an empty message, then closes the dialog.
		UnityPlayer.UnitySendMessage(eventReceiver, positiveEventName, "");
		dialog.cancel();
	}
}
