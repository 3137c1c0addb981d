/*
 * Connects fragment-level buttons to NotificationsFragment handlers. Selector 0 handles the
 * inspector button, 1 opens the clear-notifications dialog, and any other value cancels a reply.
 */
package com.drarotor.pasaj.notification.fragment;

import android.view.View;

public final class NotificationsViewClickListener implements View.OnClickListener {
    public final int SELECTOR;
    public final NotificationsFragment fragment;

    /**
     * The listener keeps a reference to the fragment for as long as a view holds the listener.
     */
    public NotificationsViewClickListener(NotificationsFragment notificationsFragment, int i) {
        this.SELECTOR = i;
        this.fragment = notificationsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.SELECTOR) {
            case 0:
                NotificationsFragment.onInspectorButtonClicked(this.fragment, view);
                return;
            case 1:
                NotificationsFragment.openClearNotificationsDialog(this.fragment, view);
                return;
            default:
                NotificationsFragment.onCancelReplyClicked(this.fragment, view);
                return;
        }
    }
}
