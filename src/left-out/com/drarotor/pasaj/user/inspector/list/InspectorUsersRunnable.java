/*
 * Runnable that hands a batch of InspectorUsers and its fragment to one of two static
 * InspectorListFragment methods. Mode 0 calls runResetAdapterWithUsers and mode 1 calls
 * runInsertMoreUsersOnAdapter.
 */
package com.drarotor.pasaj.user.inspector.list;

import com.drarotor.pasaj.model.user.inspector.InspectorUsers;

// The order of the constructor arguments selects the action to run.
public final class InspectorUsersRunnable implements Runnable {
    public final int mode;
    public final InspectorUsers users;
    public final InspectorListFragment fragment;

    /**
     * Users-first order sets mode 0, the reset path.
     */
    public InspectorUsersRunnable(InspectorUsers users, InspectorListFragment fragment) {
        mode = 0;
        this.users = users;
        this.fragment = fragment;
    }

    /**
     * Fragment-first order sets mode 1. Only these two constructors assign the final mode, so the
     * default branch in run handles exactly mode 1.
     */
    public InspectorUsersRunnable(InspectorListFragment fragment, InspectorUsers users) {
        mode = 1;
        this.fragment = fragment;
        this.users = users;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: InspectorListFragment.runResetAdapterWithUsers(users, fragment); break;
            default: InspectorListFragment.runInsertMoreUsersOnAdapter(users, fragment); break;
        }
    }
}
