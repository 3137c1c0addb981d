/*
 * Runnable that loads a picture identified by a string into a Glide target, choosing one of two
 * NotificationCenterJava loaders by kind.
 */
package com.drarotor.pasaj.notification;

import android.content.Context;

import com.bumptech.glide.request.target.Target;

/**
 * Runnable that loads a picture into a target, selected by its kind.
 */
public final class NotificationPictureTask implements Runnable {
    public final int kind;
    public final String text;
    public final Context context;
    public final Target target;

    public NotificationPictureTask(Context context, String text, Target target, int kind) {
        this.kind = kind;
        this.context = context;
        this.text = text;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // Kind 0 calls loadPicture; any other kind calls loadPictureBitmap with the same context,
        // string and target.
        switch (kind) {
            case 0 ->
                    NotificationCenterJava.loadPicture(context, text, target);
            default ->
                    NotificationCenterJava.loadPictureBitmap(context, text, target);

        }
    }
}
