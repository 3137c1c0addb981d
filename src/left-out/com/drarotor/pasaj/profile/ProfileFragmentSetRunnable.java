/*
 * Packages a profile fragment, a set and a Handler into a Runnable, so a post-deletion step can
 * run later with the same three values.
 */
package com.drarotor.pasaj.profile;

import android.os.Handler;

import java.util.HashSet;

public final class ProfileFragmentSetRunnable implements Runnable {
    public final int selector;
    public final ProfileFragment fragment;
    public final HashSet set;
    public final Handler handler;

    public ProfileFragmentSetRunnable(ProfileFragment fragment, HashSet set, Handler handler, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.set = set;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Selector 0 calls deletePostsClicked and every other value calls onUserPostsDeleted. Both
        // receive the stored set and handler by reference, and no copy is made here.
        switch (selector) {
            case 0: ProfileFragment.deletePostsClicked(fragment, set, handler); break;
            default: ProfileFragment.onUserPostsDeleted(fragment, set, handler);
        }
    }
}
