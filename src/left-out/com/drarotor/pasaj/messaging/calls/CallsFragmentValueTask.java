/*
 * A Runnable that forwards one stored value to a failure handler of CallsFragment. Index 0 treats
 * the value as a Call for runFailedDeleteCallLambda, and any other index treats it as a String id
 * for runFailedSetCallRequestStatusLambda.
 */
package com.drarotor.pasaj.messaging.calls;

import com.drarotor.pasaj.model.call.Call;

public final class CallsFragmentValueTask
        implements Runnable {
    public final int index;
    public final CallsFragment fragment;
    /**
     * Typed as Comparable so it can hold either kind, and a value that does not match the index
     * throws ClassCastException in run.
     */
    public final Comparable value;

    public CallsFragmentValueTask(CallsFragment callsFragment, Comparable comparable, int index) {
        this.index = index;
        this.fragment = callsFragment;
        this.value = comparable;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                Call call = (Call) this.value;
                CallsFragment.runFailedDeleteCallLambda(this.fragment, call);
                return;
            }
            default: {
                String id = (String) this.value;
                CallsFragment.runFailedSetCallRequestStatusLambda(this.fragment, id);
                return;
            }
        }
    }
}
