/*
 * Handles the broadcast sent when a notification is dismissed and chooses what to clear from its
 * integer notificationId extra. Three ids each clear one kind of pending notification in
 * MyFirebaseMessagingService and announce the dismissal with a NOTIFICATION_DISMISSED broadcast. A
 * fourth id clears message notifications through MessageRouter, and any other id does nothing.
 */
package com.drarotor.pasaj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarotor.pasaj.messaging.router.MessageRouter;

public class NotificationDismissedReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        switch (intent.getExtras().getInt("notificationId"))
        {
        default:
            return;

        case 24101373: 
            MyFirebaseMessagingService.clearPersonalNotifications();
            context.sendBroadcast((new Intent()).setAction("com.drarotor.pasaj.NOTIFICATION_DISMISSED"));
            return;

        case 24164183: 
            MyFirebaseMessagingService.clearBusinessNotifications();
            context.sendBroadcast((new Intent()).setAction("com.drarotor.pasaj.NOTIFICATION_DISMISSED"));
            return;

        case 13731024: 
            MyFirebaseMessagingService.clearFollowRequests();
            context.sendBroadcast((new Intent()).setAction("com.drarotor.pasaj.NOTIFICATION_DISMISSED"));
            return;

        case 47893621: 
            break;
        }
        // A missing conversationId reads as 0, which clears every conversation rather than one.
        long conversationId = intent.getExtras().getLong("conversationId", 0L);
        if (conversationId == 0L)
        {
            MessageRouter.getInstance().clearAll();
            return;
        } else
        {
            MessageRouter.getInstance().clearConversation(conversationId);
            return;
        }
    }

}
