/*
 * A Runnable that replays one deferred call into CallsFragment with a stored list and boolean.
 * Index 0 routes them to runShowMoreCallRequestsLambda, and any other index routes them to
 * runShowLoadedMoreCallsLambda. All fields are final and set once in the constructor, so the same
 * arguments reach the fragment whenever run executes.
 */
package com.drarotor.pasaj.messaging.calls;

import java.util.ArrayList;

public final class CallsFragmentArrayTask
        implements Runnable {
    public final int index;
    public final CallsFragment fragment;
    public final ArrayList list;
    public final boolean flag;

    public CallsFragmentArrayTask(CallsFragment callsFragment, ArrayList arrayList, boolean flag, int index) {
        this.index = index;
        this.fragment = callsFragment;
        this.list = arrayList;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                ArrayList list = this.list;
                boolean flag = this.flag;
                CallsFragment.runShowMoreCallRequestsLambda(this.fragment, list, flag);
                return;
            }
            default: {
                ArrayList list = this.list;
                boolean flag = this.flag;
                CallsFragment.runShowLoadedMoreCallsLambda(this.fragment, list, flag);
                return;
            }
        }
    }
}
