/*
 * Wraps one of two SharedPreference.NotificationSettings migration calls as a Runnable, so the
 * call can run later with the key, context, settings and label captured at construction. Kind 0
 * runs migrateSoundUri, and any other kind runs migrateCallsSoundUri.
 */
package com.drarotor.pasaj.util.prefs;

import android.content.Context;

public final class SoundMigrationTask implements Runnable {
    public final int kind;
    public final String key;
    public final Context context;
    public final SharedPreference.NotificationSettings settings;
    public final String label;

    public SoundMigrationTask(String key, Context context, SharedPreference.NotificationSettings settings, String label, int kind) {
        this.kind = kind;
        this.key = key;
        this.context = context;
        this.settings = settings;
        this.label = label;
    }

    @Override
    public final void run() {
        // The fields are final, so every run passes the same arguments.
        switch (kind) {
            case 0:
                SharedPreference.NotificationSettings.migrateSoundUri(key, context, settings, label);
                break;
            default:
                SharedPreference.NotificationSettings.migrateCallsSoundUri(key, context, settings, label);
                break;
        }
    }
}
