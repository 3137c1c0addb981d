/*
 * Wraps one of three TagDetailsFragment calls in a Runnable, chosen by the integer kind fixed at
 * construction.
 */
package com.drarotor.pasaj.details.tag;

public final class FragmentRunnable implements Runnable {
    public final TagDetailsFragment fragment;
    public final int kind;

    public FragmentRunnable(TagDetailsFragment tagDetailsFragment, int i) {
        this.kind = i;
        this.fragment = tagDetailsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 or 1, not only 2, ends in postShowEndedPosts.
        switch (this.kind) {
            case 0:
                this.fragment.hideProgressOnMain();
                return;
            case 1:
                this.fragment.resetAdapterPosts();
                return;
            default:
                this.fragment.postShowEndedPosts();
                return;
        }
    }
}
