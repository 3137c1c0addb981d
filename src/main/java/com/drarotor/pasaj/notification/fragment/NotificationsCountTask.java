/*
 * Defers a fragment call that takes one int. With selector 0 the value sets the inspector's unseen
 * text, and otherwise it is passed to removeFollowRequestFromAdapter.
 */
package com.drarotor.pasaj.notification.fragment;

public final class NotificationsCountTask implements Runnable {
    public final int SELECTOR;
    public final NotificationsFragment fragment;
    public final int value;

    /**
     * The value comes before the selector in this constructor.
     */
    public NotificationsCountTask(NotificationsFragment fragment, int value, int selector) {
        this.SELECTOR = selector;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.SELECTOR) {
            case 0:
                NotificationsFragment.setInspectorUnseenText(this.fragment, this.value);
                return;
            default:
                NotificationsFragment.removeFollowRequestFromAdapter(this.fragment, this.value);
                return;
        }
    }
}
