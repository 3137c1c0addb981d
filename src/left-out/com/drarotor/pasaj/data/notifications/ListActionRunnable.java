/*
 * Carries a presenter, a list and a flag array, and when run hands all three to one of two static
 * result methods picked by kind. Kind 0 goes to FollowRequestsDao.showAcceptRequestResult, and
 * every other value goes to NotificationsDao.showMoreNotificationsResult.
 */
package com.drarotor.pasaj.data.notifications;

import com.drarotor.pasaj.notification.fragment.NotificationsContract;

import java.util.ArrayList;

public final class ListActionRunnable implements Runnable {
    public final int kind;
    public final NotificationsContract.Presenter presenter;
    public final ArrayList list;
    public final boolean[] flags;

    public ListActionRunnable(NotificationsContract.Presenter presenter, ArrayList list, boolean[] flags, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.list = list;
        this.flags = flags;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FollowRequestsDao.showAcceptRequestResult(this.presenter, this.list, this.flags);
                break;
            // Any kind other than 0 lands here, including negative values.
            default:
                NotificationsDao.showMoreNotificationsResult(this.presenter, this.list, this.flags);
                break;
        }
    }
}
