/*
 * Defers removal of an ad from the fragment's notification list. Selector 0 calls removeSeenAdAt
 * and any other value calls removeAdAt, each given the position, the list, the notification and
 * the fragment in that order.
 */
package com.drarotor.pasaj.notification.fragment;

import com.drarotor.pasaj.model.notification.Notification;

import java.util.ArrayList;

public final class NotificationsListTask implements Runnable {
    public final int SELECTOR;
    public final int position;
    public final ArrayList list;
    public final Notification notification;
    public final NotificationsFragment fragment;

    /**
     * The position is captured at construction. If the list changes before run, the handlers still
     * receive the old index.
     */
    public NotificationsListTask(int position, ArrayList list, Notification notification, NotificationsFragment fragment, int selector) {
        this.SELECTOR = selector;
        this.position = position;
        this.list = list;
        this.notification = notification;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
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
