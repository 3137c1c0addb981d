/*
 * A Runnable that hands a stored list to CallsFragment: index 0 calls runAddNewCallsLambda and any
 * other index calls runAddNewCallRequestsLambda. The field keeps the reference passed to the
 * constructor, so the fragment receives that same list object.
 */
package com.drarotor.pasaj.messaging.calls;

import java.util.List;

public final class CallsFragmentListTask
        implements Runnable {
    public final int index;
    public final CallsFragment fragment;
    public final List list;

    public CallsFragmentListTask(CallsFragment callsFragment, List list, int index) {
        this.index = index;
        this.fragment = callsFragment;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                CallsFragment.runAddNewCallsLambda(this.fragment, this.list);
                return;
            }
            default: {
                CallsFragment.runAddNewCallRequestsLambda(this.fragment, this.list);
                return;
            }
        }
    }
}
