/*
 * Runnable that hands a Notifications page to the presenter later. Selector 0 posts it as more
 * follow requests, and any other value posts it as more notifications.
 */
package com.drarotor.pasaj.notification.fragment;

import com.drarotor.pasaj.model.notification.Notifications;

public final class NotificationsPresenterTask implements Runnable {
    public final int SELECTOR;
    public final NotificationsPresenter presenter;
    public final Notifications notifications;

    /**
     * The argument order is selector, then data, then presenter, which differs from the field
     * order.
     */
    public NotificationsPresenterTask(int i, Notifications notifications, NotificationsPresenter notificationsPresenter) {
        this.SELECTOR = i;
        this.presenter = notificationsPresenter;
        this.notifications = notifications;
    }

    @Override
    public final void run() {
        switch (this.SELECTOR) {
            case 0:
                NotificationsPresenter.postPresentMoreFollowRequests(this.presenter, this.notifications);
                return;
            default:
                NotificationsPresenter.postPresentMoreNotifications(this.presenter, this.notifications);
                return;
        }
    }
}
