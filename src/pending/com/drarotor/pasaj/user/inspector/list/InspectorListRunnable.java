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
        // Modes 0 to 4 each pick one fragment step; any value from 5 upward shows the load-more
        // progress.
        switch (mode) {
            case 0: InspectorListFragment.postHideProgress(fragment); break;
            case 1: InspectorListFragment.runHideLoadMoreAdapterUpdate(fragment); break;
            case 2: InspectorListFragment.postShowProgress(fragment); break;
            case 3: InspectorListFragment.postHideLoadMoreProgress(fragment); break;
            case 4: InspectorListFragment.runShowLoadMoreAdapterUpdate(fragment); break;
            default: InspectorListFragment.postShowLoadMoreProgress(fragment); break;
        }
    }
}
