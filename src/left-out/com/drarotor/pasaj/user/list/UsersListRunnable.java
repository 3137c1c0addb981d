/*
 * Runnable that performs one UsersListFragment step chosen by mode. Mode 0 calls
 * forwardHideLoadMoreFailed and mode 1 calls forwardShowLoadMoreFailed. Any other mode passes the
 * fragment to runDelayedSearch.
 */
package com.drarotor.pasaj.user.list;

public final class UsersListRunnable implements Runnable {
    public final int mode;
    public final UsersListFragment fragment;

    public UsersListRunnable(UsersListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: fragment.forwardHideLoadMoreFailed(); break;
            case 1: fragment.forwardShowLoadMoreFailed(); break;
            default: UsersListFragment$onBindingCreated$1$4.runDelayedSearch(fragment); break;
        }
    }
}
