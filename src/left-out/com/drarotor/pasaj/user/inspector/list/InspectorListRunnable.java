/*
 * Runnable that performs one InspectorListFragment update chosen by mode. Modes 0 to 4 call
 * postHideProgress, runHideLoadMoreAdapterUpdate, postShowProgress, postHideLoadMoreProgress and
 * runShowLoadMoreAdapterUpdate, in that order; any other value calls postShowLoadMoreProgress.
 */
package com.drarotor.pasaj.user.inspector.list;

public final class InspectorListRunnable implements Runnable {
    public final int mode;
    public final InspectorListFragment fragment;

    public InspectorListRunnable(InspectorListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: fragment.postHideProgress(); break;
            case 1: fragment.runHideLoadMoreAdapterUpdate(); break;
            case 2: fragment.postShowProgress(); break;
            case 3: fragment.postHideLoadMoreProgress(); break;
            case 4: fragment.runShowLoadMoreAdapterUpdate(); break;
            default: fragment.postShowLoadMoreProgress(); break;
        }
    }
}
