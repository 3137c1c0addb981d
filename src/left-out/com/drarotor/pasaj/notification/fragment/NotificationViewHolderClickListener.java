/*
 * Sends clicks from a notification row to its holder. Selector 0 handles the avatar, and any other
 * value handles the notification's object.
 */
package com.drarotor.pasaj.notification.fragment;

import android.view.View;

public final class NotificationViewHolderClickListener implements View.OnClickListener {
    public final int SELECTOR;
    public final NotificationsAdapter.NotificationViewHolder holder;

    public NotificationViewHolderClickListener(NotificationsAdapter.NotificationViewHolder notificationViewHolder, int i) {
        this.SELECTOR = i;
        this.holder = notificationViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The selector is read on each click, but it is final, so one listener instance always
        // takes the same branch.
        switch (this.SELECTOR) {
            case 0:
                NotificationsAdapter.NotificationViewHolder.onAvatarClicked(this.holder, view);
                return;
            default:
                NotificationsAdapter.NotificationViewHolder.onObjectClicked(this.holder, view);
                return;
        }
    }
}
