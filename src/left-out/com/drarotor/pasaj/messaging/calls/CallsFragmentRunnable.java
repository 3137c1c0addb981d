/*
 * A Runnable holding only a CallsFragment and an index that picks one of four fragment methods
 * that take no extra arguments. Index 0 runs runHideProgressLambda, 1 runs
 * runFailedClearCallsLambda and 2 runs runShowProgressLambda.
 */
package com.drarotor.pasaj.messaging.calls;

public final class CallsFragmentRunnable
        implements Runnable {
    public final int index;
    public final CallsFragment fragment;

    public CallsFragmentRunnable(CallsFragment callsFragment, int index) {
        this.index = index;
        this.fragment = callsFragment;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                CallsFragment.runHideProgressLambda(this.fragment);
                return;
            }
            case 1: {
                CallsFragment.runFailedClearCallsLambda(this.fragment);
                return;
            }
            case 2: {
                CallsFragment.runShowProgressLambda(this.fragment);
                return;
            }
            // Every index outside 0 to 2, not just 3, runs runOnCallsClearedLambda.
            default: {
                CallsFragment.runOnCallsClearedLambda(this.fragment);
                return;
            }
        }
    }
}
