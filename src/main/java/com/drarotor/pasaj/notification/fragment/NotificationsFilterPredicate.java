/*
 * Kotlin Function1 that tests list items against a set of ids. Selector 0 treats each item as a
 * FollowRequest and any other value as a Notification. Each call returns the fragment's
 * containment check boxed as a Boolean.
 */
package com.drarotor.pasaj.notification.fragment;

import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.model.notification.Notification;

import java.util.HashSet;

public final class NotificationsFilterPredicate implements kotlin.jvm.functions.Function1 {
    public final int SELECTOR;
    public final HashSet ids;

    public NotificationsFilterPredicate(HashSet ids, int selector) {
        this.SELECTOR = selector;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object item) {
        boolean containsFollowRequestId;
        switch (this.SELECTOR) {
            case 0:
                containsFollowRequestId = NotificationsFragment.containsFollowRequestId(this.ids, (FollowRequest) item);
                break;
            default:
                containsFollowRequestId = NotificationsFragment.containsNotificationId(this.ids, (Notification) item);
                break;
        }
        // Boolean.valueOf returns the cached TRUE or FALSE, so invoke allocates nothing for its
        // result.
        return Boolean.valueOf(containsFollowRequestId);
    }
}
