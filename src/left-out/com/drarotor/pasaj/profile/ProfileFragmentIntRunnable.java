/*
 * Defers a call that pushes a stored integer into a profile fragment, either as the selected-posts
 * count or through setCount, until the runnable is run.
 */
package com.drarotor.pasaj.profile;

public final class ProfileFragmentIntRunnable implements Runnable {
    public final int selector;
    public final ProfileFragment fragment;
    public final int value;

    public ProfileFragmentIntRunnable(ProfileFragment fragment, int value, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        // Selector 0 sets the selected-posts count; every other value goes to setCount.
        switch (selector) {
            case 0: ProfileFragment.setSelectedPostsCount(fragment, value); break;
            default: ProfileFragment.setCount(fragment, value);
        }
    }
}
