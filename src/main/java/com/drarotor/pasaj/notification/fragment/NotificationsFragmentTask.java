/*
 * Turns each argument-free NotificationsFragment update into a Runnable. The selector, 0 to 10 or
 * any other value, picks one of twelve static fragment methods. These cover loading, failed and
 * ended states for notifications and follow requests, clearing, the network-failed header and the
 * inspector banner.
 */
package com.drarotor.pasaj.notification.fragment;

public final class NotificationsFragmentTask implements Runnable {
    public final int SELECTOR;
    public final NotificationsFragment fragment;

    public NotificationsFragmentTask(NotificationsFragment notificationsFragment, int i) {
        this.SELECTOR = i;
        this.fragment = notificationsFragment;
    }

    @Override
    public final void run() {
        // Selector 3 hides the follow-request loading state while 9 shows it. Selector 7 shows the
        // network-failed header, and any unlisted value, such as 11 or -1, hides it.
        switch (this.SELECTOR) {
            case 0:
                NotificationsFragment.showNotificationsLoadingInAdapter(this.fragment);
                return;
            case 1:
                NotificationsFragment.showNotificationsFailedInAdapter(this.fragment);
                return;
            case 2:
                NotificationsFragment.showNotificationsEndedInAdapter(this.fragment);
                return;
            case 3:
                NotificationsFragment.hideFollowRequestsLoading(this.fragment);
                return;
            case 4:
                NotificationsFragment.showFollowRequestsFailedInAdapter(this.fragment);
                return;
            case 5:
                // Selector 5 clears the adapter's notifications, and 6 handles a failed clear.
                NotificationsFragment.clearNotificationsInAdapter(this.fragment);
                return;
            case 6:
                NotificationsFragment.clearingNotificationsFailed(this.fragment);
                return;
            case 7:
                NotificationsFragment.showNetworkFailedHeaderInAdapter(this.fragment);
                return;
            case 8:
                NotificationsFragment.showFollowRequestsEndedInAdapter(this.fragment);
                return;
            case 9:
                NotificationsFragment.showFollowRequestsLoadingInAdapter(this.fragment);
                return;
            case 10:
                NotificationsFragment.updateInspectorBannerInAdapter(this.fragment);
                return;
            default:
                NotificationsFragment.hideNetworkFailedHeaderInAdapter(this.fragment);
                return;
        }
    }
}
