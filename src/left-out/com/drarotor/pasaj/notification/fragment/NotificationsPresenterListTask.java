/*
 * Defers a "show more" result from the presenter: each run hands the stored list and flag to the
 * presenter's static poster for notifications or for follow requests. The selector is not passed
 * in. It comes from the constructor chosen, and the two constructors differ only in whether the
 * list or the boolean comes second.
 */
package com.drarotor.pasaj.notification.fragment;

import java.util.ArrayList;

public final class NotificationsPresenterListTask implements Runnable {
    public final int SELECTOR;
    public final NotificationsPresenter presenter;
    public final ArrayList list;
    public final boolean flag;

    /**
     * List before flag selects 0, the notifications path.
     */
    public NotificationsPresenterListTask(NotificationsPresenter notificationsPresenter, ArrayList arrayList, boolean z) {
        this.SELECTOR = 0;
        this.presenter = notificationsPresenter;
        this.list = arrayList;
        this.flag = z;
    }

    /**
     * Flag before list selects 1, the follow-request path. Swapping the two arguments at a call
     * site still compiles but changes which data is shown.
     */
    public NotificationsPresenterListTask(NotificationsPresenter notificationsPresenter, boolean z, ArrayList arrayList) {
        this.SELECTOR = 1;
        this.presenter = notificationsPresenter;
        this.flag = z;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        switch (this.SELECTOR) {
            case 0:
                NotificationsPresenter.postShowMoreNotifications(this.presenter, this.list, this.flag);
                return;
            default:
                NotificationsPresenter.postShowMoreFollowRequestsData(this.presenter, this.list, this.flag);
                return;
        }
    }
}
