/*
 * A Runnable shared by two receivers, chosen by index. Index 0 casts the target to CallsFragment
 * and passes both lists and all three flags to runShowCallsInfoLambda. Any other index casts it to
 * NotificationsPresenter and passes the same values to postShowNotificationsData.
 */
package com.drarotor.pasaj.messaging.calls;

import com.drarotor.pasaj.notification.fragment.NotificationsPresenter;

import java.util.ArrayList;
import java.util.List;

public final class CallsFragmentDataTask
        implements Runnable {
    public final int index;
    /**
     * Held as Object because the index decides its type, and a target that does not match the
     * index throws ClassCastException in run.
     */
    public final Object target;
    public final List items;
    public final List otherItems;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public CallsFragmentDataTask(Object object, List items, List otherItems, boolean firstFlag, boolean secondFlag, boolean thirdFlag, int index) {
        this.index = index;
        this.target = object;
        this.items = items;
        this.otherItems = otherItems;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                CallsFragment callsFragment = (CallsFragment) this.target;
                CallsFragment.runShowCallsInfoLambda(callsFragment, this.items, this.otherItems, this.firstFlag, this.secondFlag, this.thirdFlag);
                return;
            }
            default: {
                NotificationsPresenter notificationsPresenter = (NotificationsPresenter) this.target;
                // These casts need ArrayList instances, so another List type given to the
                // constructor fails here rather than at construction.
                ArrayList items = (ArrayList) this.items;
                ArrayList otherItems = (ArrayList) this.otherItems;
                NotificationsPresenter.postShowNotificationsData(notificationsPresenter, items, otherItems, this.firstFlag, this.secondFlag, this.thirdFlag);
                return;
            }
        }
    }
}
