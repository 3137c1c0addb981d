/*
 * Runs one of two fragment actions later, chosen by an int code: 0 shows the results progress, and
 * any other value shows the normal state.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

public final class AllSearchFragmentRunnable implements Runnable {
    public final int action;
    public final AllSearchFragment fragment;

    public AllSearchFragmentRunnable(AllSearchFragment allSearchFragment, int action) {
        this.action = action;
        this.fragment = allSearchFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.fragment.runResultsProgress();
                return;
            default:
                this.fragment.runShowNormal();
                return;
        }
    }
}
