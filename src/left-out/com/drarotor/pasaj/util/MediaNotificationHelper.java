/*
 * Media notification helpers. describeMedia returns no text for any input. sendBitmapToHandler
 * drops a null bitmap. Otherwise it posts the bitmap as message 1 to the handler reached through
 * the given object's b field, with that object's a field as arg1 and -1 as arg2.
 */
package com.drarotor.pasaj.util;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.k3_2;
import com.google.android.exoplayer2.ui.j_2;
import com.google.android.exoplayer2.ui.q_2;

public abstract class MediaNotificationHelper {
    public static CharSequence describeMedia(KotlinFriendlyMediaDescriptionAdapter adapter, k3_2 player) {
        return null;
    }

    public static void sendBitmapToHandler(j_2 bitmapHandler, Bitmap bitmap) {
        if(bitmap != null) {
            q_2 playerNotificationManager = bitmapHandler.b;
            int notificationId = bitmapHandler.a;
            playerNotificationManager.e.obtainMessage(1, notificationId, -1, bitmap).sendToTarget();
        }
    }
}
