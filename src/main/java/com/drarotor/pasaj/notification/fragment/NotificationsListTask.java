package com.drarotor.pasaj.notification.fragment;

import com.drarotor.pasaj.model.notification.Notification;

import java.util.ArrayList;

/**
 * Runnable that removes an ad at a given list position.
 */
public final class NotificationsListTask implements Runnable {
    public final int SELECTOR;
    public final int position;
    public final ArrayList list;
    public final Notification notification;
    public final NotificationsFragment fragment;

    public NotificationsListTask(int i, ArrayList arrayList, Notification notification, NotificationsFragment notificationsFragment, int i2) {
        this.SELECTOR = i2;
        this.position = i;
        this.list = arrayList;
        this.notification = notification;
        this.fragment = notificationsFragment;
    }

    @Override
    public final void run() {
        // 0 removes a seen ad; any other value removes a regular ad, using the same position, list
        // and notification.
        switch (this.SELECTOR) {
            case 0:
                NotificationsFragment.removeSeenAdAt(this.position, this.list, this.notification, this.fragment);
                return;
            default:
                NotificationsFragment.removeAdAt(this.position, this.list, this.notification, this.fragment);
                return;
        }
    }
}
