/*
 * Routes four kinds of notification-screen clicks through one listener class. The selector picks a
 * static handler, and the untyped target and argument are cast to the types that handler expects.
 * Selector 0 retries loading more follow requests, 1 handles a notification action and 2 an item
 * link. Any other value sends a comment from the fragment.
 */
package com.drarotor.pasaj.notification.fragment;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentNotificationsBinding;
import com.drarotor.pasaj.model.notification.Notification;

public final class NotificationActionClickListener implements View.OnClickListener {
    public final int SELECTOR;
    /**
     * The receiver type depends on the selector: a LoadingViewHolder for 0, a Notification for 1,
     * a NotificationViewHolder for 2, and a NotificationsFragment otherwise.
     */
    public final Object target;
    /**
     * Paired with the target by selector: a FollowRequestsAdapter for 0, a
     * NotificationActionBinder for 1, a NotificationsAdapter.Listener for 2, and the fragment's
     * view binding otherwise.
     */
    public final Object argument;

    public NotificationActionClickListener(int i, Object target, Object argument) {
        this.SELECTOR = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.SELECTOR) {
            case 0:
                FollowRequestsAdapter.LoadingViewHolder.retryLoadMore((FollowRequestsAdapter.LoadingViewHolder) this.target, (FollowRequestsAdapter) this.argument, view);
                return;
            case 1:
                NotificationActionsAdapter.NotificationActionBinder.DefaultImpls.onActionClicked((Notification) this.target, (NotificationActionsAdapter.NotificationActionBinder) this.argument, view);
                return;
            case 2:
                NotificationsAdapter.NotificationViewHolder.onItemLinkClicked((NotificationsAdapter.NotificationViewHolder) this.target, (NotificationsAdapter.Listener) this.argument, view);
                return;
            default:
                NotificationsFragment.sendComment((NotificationsFragment) this.target, (FragmentNotificationsBinding) this.argument, view);
                return;
        }
    }
}
