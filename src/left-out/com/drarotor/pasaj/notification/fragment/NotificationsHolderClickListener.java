/*
 * Shared listener for three notification-list holders. Selector 0 handles a click on the failed
 * header, 1 a click on the inspector banner through the adapter Listener, and any other value a
 * click on the failed footer.
 */
package com.drarotor.pasaj.notification.fragment;

import android.view.View;

public final class NotificationsHolderClickListener implements View.OnClickListener {
    public final int SELECTOR;
    /**
     * Cast at click time to a HeaderProgressFailedViewHolder, a NotificationsAdapter.Listener or a
     * FooterLoadingViewHolder, for selector 0, 1 or any other value.
     */
    public final Object target;

    public NotificationsHolderClickListener(Object target, int i) {
        this.SELECTOR = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.SELECTOR) {
            case 0:
                NotificationsAdapter.HeaderProgressFailedViewHolder.onFailHeaderClicked((NotificationsAdapter.HeaderProgressFailedViewHolder) this.target, view);
                return;
            case 1:
                NotificationsAdapter.InspectorViewHolder.onInspectorBannerClicked((NotificationsAdapter.Listener) this.target, view);
                return;
            default:
                NotificationsAdapter.FooterLoadingViewHolder.onFailedFooterClicked((NotificationsAdapter.FooterLoadingViewHolder) this.target, view);
                return;
        }
    }
}
