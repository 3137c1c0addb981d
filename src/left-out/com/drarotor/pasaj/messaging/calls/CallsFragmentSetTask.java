/*
 * A Runnable that passes a stored HashSet to CallsFragment. Index 0 sends it to
 * runOnCallsDeletedLambda and any other index sends it to runRemoveCallRequestsLambda. The set
 * reference is stored as given and read when run executes, so changes made to it before then are
 * seen.
 */
package com.drarotor.pasaj.messaging.calls;

import java.util.HashSet;

public final class CallsFragmentSetTask
        implements Runnable {
    public final int index;
    public final CallsFragment fragment;
    public final HashSet set;

    public CallsFragmentSetTask(CallsFragment callsFragment, HashSet hashSet, int index) {
        this.index = index;
        this.fragment = callsFragment;
        this.set = hashSet;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                CallsFragment.runOnCallsDeletedLambda(this.fragment, this.set);
                return;
            }
            default: {
                CallsFragment.runRemoveCallRequestsLambda(this.fragment, this.set);
                return;
            }
        }
    }
}
