/*
 * Click handler for a two-button dialog's negative button: it sends the given event name with an
 * empty message to the named Unity game object first, then cancels the dialog.
 */
package com.ap.api;

import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

class Dialog2NegativeListener implements DialogInterface.OnClickListener {
    private final String eventReceiver;
    private final String negativeEventName;

    Dialog2NegativeListener(String eventReceiver, String negativeEventName) {
        this.eventReceiver = eventReceiver;
        this.negativeEventName = negativeEventName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UnityPlayer.UnitySendMessage(this.eventReceiver, this.negativeEventName, "");
        dialog.cancel();
    }
}
