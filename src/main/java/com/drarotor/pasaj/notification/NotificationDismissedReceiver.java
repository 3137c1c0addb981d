/*
 * Broadcast receiver that reads a dismissed notification's tag and id from the intent extras and
 * clears the matching state in NotificationCenter. For messaging it also removes stored rows
 * through the message notifications DAO on the database thread, but only when database operations
 * are allowed. Tags not listed are ignored.
 */
package com.drarotor.pasaj.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;

/**
 * Receives notification dismissals and clears the matching notification state.
 */

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing tag defaults to the empty string, which matches no case; a missing id reads as
        // 0.
        String tag = intent.getExtras().getString("notificationTag", "");
        int notificationId = intent.getExtras().getInt("notificationId");
        switch (tag) {
            case "join_requests" -> {
                long conversationId = intent.getExtras().getLong("conversationId", 0);
                // Conversation id 0, also the default when the extra is absent, dismisses every
                // join request.
                if (conversationId == 0)
                    NotificationCenter.dismissJoinRequests();
                else
                    NotificationCenter.dismissJoinRequest(conversationId);
            }
            case "personal" -> {
                // MAX_VALUE clears personal notifications, MAX_VALUE - 1 clears follow requests,
                // and any other id clears both.
                if (notificationId == Integer.MAX_VALUE)
                    NotificationCenter.clearPersonalNotifications();
                else if (notificationId == Integer.MAX_VALUE - 1)
                    NotificationCenter.clearFollowRequests();
                else
                    NotificationCenter.clearPersonalNotificationsAndFollowRequests();
            }
            case "calls" -> {
                // MAX_VALUE - 6 clears unsuccessful calls, MAX_VALUE - 7 clears call requests, and
                // anything else clears both.
                if (notificationId == Integer.MAX_VALUE - 6)
                    NotificationCenter.clearUnsuccessfulCalls();
                else if (notificationId == Integer.MAX_VALUE - 7)
                    NotificationCenter.clearCallRequests();
                else
                    NotificationCenter.clearUnsuccessfulCallsAndCallRequests();
            }
            case "personalized_offer" -> {
                // Any other id under this tag does nothing.
                if (notificationId == Integer.MAX_VALUE - 9)
                    NotificationCenter.dismissPersonalizedOffer();
            }
            case "messaging" -> {
                long conversationId = intent.getExtras().getLong("conversationId", 0);
                // Without a conversation id, all message notifications are dismissed; stored rows
                // are cleared first only when database operations are allowed.
                if (conversationId == 0) {
                    if (PatoghDB.areDatabaseOperationsAllowed())
                        DB.getInstance().executeOnDbThread(handler -> clearMessageNotifications(handler));
                    else
                        NotificationCenter.dismissNotifications();
                } else {
                    if (PatoghDB.areDatabaseOperationsAllowed())
                        DB.getInstance().executeOnDbThread(handler -> {
                            DB.getInstance().messageNotificationsDao().remove(conversationId);
                            NotificationCenter.dismissNotification(conversationId);
                        });
                    else
                        NotificationCenter.dismissNotification(conversationId);
                }
            }
        }
    }

    public static void clearMessageNotifications(Handler handler) {
        DB.getInstance().messageNotificationsDao().clear();
        NotificationCenter.dismissNotifications();
    }
}
