/*
 * Turns call notification button presses into JavaScript calls on the active call: answer, decline
 * and hang-up each send the matching script from CallInterface to the current CallBundle.
 * Broadcasts with an unknown action are ignored.
 */
package com.drarotor.pasaj.call.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarotor.pasaj.call.CallInterface;
import com.drarotor.pasaj.model.call.CallBundle;

public class CallNotificationActionsReceiver extends BroadcastReceiver {
    public static final String ACTION_ANSWER_CALL = "com.drarotor.pasaj.call.ANSWER";
    public static final String ACTION_DECLINE_CALL = "com.drarotor.pasaj.call.DECLINE";
    public static final String ACTION_HANGUP_CALL = "com.drarotor.pasaj.call.HANGUP";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Needed because a switch on a null String throws NullPointerException.
        if (intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case ACTION_ANSWER_CALL:
                // Each action acts only when a call bundle exists, so a press arriving after the
                // call was cleared does nothing.
                if (CallBundle.hasInstance()) CallBundle.get().executeJavaScriptMessage(CallInterface.getJavaScriptAnswerCallMethodCallUrl());
                break;
            case ACTION_DECLINE_CALL:
                if (CallBundle.hasInstance()) CallBundle.get().executeJavaScriptMessage(CallInterface.getJavaScriptCancelCallMethodCallUrl());
                break;
            case ACTION_HANGUP_CALL:
                if (CallBundle.hasInstance()) CallBundle.get().executeJavaScriptMessage(CallInterface.getJavaScriptHangupCallMethodCallUrl());
                break;
        }
    }
}
