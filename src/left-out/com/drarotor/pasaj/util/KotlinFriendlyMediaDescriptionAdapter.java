/*
 * Redeclares five callbacks of the player notification's media description adapter with
 * nullability annotations, so implementers can see that every one of these return values may be
 * null.
 */
package com.drarotor.pasaj.util;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

/**
 * Redeclares the media description adapter methods with explicit nullability annotations.
 */
public interface KotlinFriendlyMediaDescriptionAdapter extends PlayerNotificationManager.MediaDescriptionAdapter {
    /**
     * Only this callback marks its player argument as non-null; the other callbacks leave the
     * player parameter unannotated.
     */
    @Override
    @Nullable
    CharSequence getCurrentContentTitle(@NonNull Player player);

    @Override
    @Nullable
    PendingIntent createCurrentContentIntent(Player player);

    @Override
    @Nullable
    CharSequence getCurrentContentText(Player player);

    @Override
    @Nullable
    CharSequence getCurrentSubText(Player player);

    @Override
    @Nullable
    Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback);
}
