/*
 * Defers a bulk list change on the fragment. Selector 0 removes follow requests whose ids are in a
 * HashSet, and any other value inserts a list of new notifications.
 */
package com.drarotor.pasaj.notification.fragment;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;

public final class NotificationsCollectionTask implements Runnable {
    public final int SELECTOR;
    public final NotificationsFragment fragment;
    /**
     * Typed as AbstractCollection so both uses fit one field. It must be a HashSet for 0 and an
     * ArrayList otherwise, and the cast checks this only when run executes.
     */
    public final AbstractCollection collection;

    public NotificationsCollectionTask(NotificationsFragment notificationsFragment, AbstractCollection abstractCollection, int i) {
        this.SELECTOR = i;
        this.fragment = notificationsFragment;
        this.collection = abstractCollection;
    }

    @Override
    public final void run() {
        switch (this.SELECTOR) {
            case 0:
                NotificationsFragment.removeFollowRequestsById(this.fragment, (HashSet) this.collection);
                return;
            default:
                NotificationsFragment.insertNewNotifications(this.fragment, (ArrayList) this.collection);
                return;
        }
    }
}
