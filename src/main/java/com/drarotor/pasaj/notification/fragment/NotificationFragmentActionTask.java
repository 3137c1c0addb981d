/*
 * Defers a per-notification fragment update to a later run. Selector 0 reports a failed delete for
 * the notification, and any other value removes it from the adapter.
 */
package com.drarotor.pasaj.notification.fragment;

import com.drarotor.pasaj.model.notification.Notification;

public final class NotificationFragmentActionTask implements Runnable {
    public final int SELECTOR;
    public final NotificationsFragment fragment;
    public final Notification notification;

    /**
     * The fragment and notification are captured at construction, so run acts on these same
     * objects even if the list has changed since.
     */
    public NotificationFragmentActionTask(NotificationsFragment notificationsFragment, Notification notification, int i) {
        this.SELECTOR = i;
        this.fragment = notificationsFragment;
        this.notification = notification;
    }

    @Override
    public final void run() {
        switch (this.SELECTOR) {
            case 0:
                NotificationsFragment.notifyDeleteFailed(this.fragment, this.notification);
                return;
            default:
                NotificationsFragment.removeNotificationFromAdapter(this.fragment, this.notification);
                return;
        }
    }
}
