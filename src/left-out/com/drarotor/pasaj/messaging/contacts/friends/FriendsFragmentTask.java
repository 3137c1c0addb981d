/*
 * Runnable that switches the fragment's progress indicator when run: type 0 hides it, and any
 * other type code shows it.
 */
package com.drarotor.pasaj.messaging.contacts.friends;

public final class FriendsFragmentTask implements Runnable {
    public final int type;
    public final FriendsFragment fragment;

    public FriendsFragmentTask(FriendsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: FriendsFragment.runHideProgress(fragment); break;
            default: FriendsFragment.runShowProgress(fragment); break;
        }
    }
}
