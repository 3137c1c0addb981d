/*
 * Holds five arguments typed as Object and casts them only inside run, where kind picks the
 * target. Kind 0 passes them to NotificationsDao.showNotificationsResult as a presenter, two lists
 * and two flag arrays. Any other kind passes them to IabHelper.consumeAndNotify as a helper,
 * items, a single-consume listener, a Handler and a multi-consume listener.
 */
package com.drarotor.pasaj.data.notifications;

import android.os.Handler;

import com.drarotor.pasaj.market.iab.IabHelper;
import com.drarotor.pasaj.notification.fragment.NotificationsContract;

import java.util.ArrayList;
import java.util.List;

public final class MultiTargetRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final List items;
    /**
     * Holds an ArrayList for kind 0 and a consume listener otherwise. A value of the wrong type
     * for the chosen kind fails with a ClassCastException in run, not at construction.
     */
    public final Object listenerOrList;
    public final Object handlerOrFlags;
    public final Object callbackOrFlags;

    public MultiTargetRunnable(Object target, List items, Object listenerOrList, Object handlerOrFlags, Object callbackOrFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.listenerOrList = listenerOrList;
        this.handlerOrFlags = handlerOrFlags;
        this.callbackOrFlags = callbackOrFlags;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                NotificationsDao.showNotificationsResult((NotificationsContract.Presenter) this.target, (ArrayList) this.items, (ArrayList) this.listenerOrList, (boolean[]) this.handlerOrFlags, (boolean[]) this.callbackOrFlags);
                break;
            default:
                IabHelper.consumeAndNotify((IabHelper) this.target, this.items, (IabHelper.OnConsumeFinishedListener) this.listenerOrList, (Handler) this.handlerOrFlags, (IabHelper.OnConsumeMultiFinishedListener) this.callbackOrFlags);
                break;
        }
    }
}
