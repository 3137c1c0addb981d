/*
 * Receives Firebase Cloud Messaging events. Data messages whose type is "7" go to the notification
 * center. A new token is marked as pending and is sent right away when the user is logged in.
 */
package com.drarotor.pasaj.component.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.util.prefs.SharedPreference;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Logger.log("firebaseMessage", remoteMessage.getData().toString());

        Log.i("fcmMessagingDebugTag", "onMessageReceived:valid=" + (remoteMessage.getData().get("type")!=null) + " valid2= " + (remoteMessage.getData().get("Type")!=null) + " \ndata=" + remoteMessage.getData().toString());

        // Only the lower-case "type" key counts. A "Type" key is logged but not acted on, and any
        // type value other than "7" is ignored.
        if (remoteMessage.getData() != null && remoteMessage.getData().get("type") != null){
            Log.v("fcmMessagingDebugTag", "onMessageReceived: PART 2 valid=" + remoteMessage.getData().get("type").equals("7"));

            if (remoteMessage.getData().get("type").equals("7")){
                Log.e("fcmMessagingDebugTag", "NOTIFY CALLED");

                NotificationCenter.notify(remoteMessage);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String instanceIdToken) {
        Logger.log(Logger.Level.D, FirebaseMessagingService.class, "onNewToken called");

        // The flag is saved before the login check, so a logged-out user's token stays marked as
        // pending. FirebaseID clears the flag after a 200 reply.
        SharedPreference.Default.getInstance().setHasFcmInstanceId(true).apply();

        if (SharedPreference.Default.getInstance().isLoggedIn()) {
            FirebaseID.send();
        }
    }
}
