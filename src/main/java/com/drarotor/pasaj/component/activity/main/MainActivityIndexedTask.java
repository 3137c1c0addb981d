/*
 * Defers an indexed operation. Kind 0 applies a change at a position and offset on a MainActivity,
 * and any other kind moves an ad position within a NotificationsFragment list.
 */
package com.drarotor.pasaj.component.activity.main;

import android.os.Parcelable;

import com.drarotor.pasaj.notification.fragment.NotificationsFragment;

import java.util.ArrayList;

public final class MainActivityIndexedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final int position;
    public final int offset;
    public final Object extra;

    public MainActivityIndexedTask(Object owner, int position, int offset, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.offset = offset;
        this.extra = extra;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            MainActivity.applyIndexedChange((MainActivity) owner, position, offset, (Parcelable) extra);
        } else {
            // Here owner is the list and extra the fragment, roles that differ from the kind 0
            // branch.
            NotificationsFragment.moveAdPosition((ArrayList) owner, position, offset, (NotificationsFragment) extra);
        }
    }
}
