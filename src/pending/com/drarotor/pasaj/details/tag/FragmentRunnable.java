package com.drarotor.pasaj.details.tag;

/**
 * One runnable class for several fragment actions chosen by kind; kinds other than 0 and 1 all
 * show the ended-posts state.
 */
public final class FragmentRunnable implements Runnable {
    public final TagDetailsFragment fragment;
    public final int kind;

    public FragmentRunnable(TagDetailsFragment tagDetailsFragment, int i) {
        this.kind = i;
        this.fragment = tagDetailsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TagDetailsFragment.hideProgressOnMain(this.fragment);
                return;
            case 1:
                TagDetailsFragment.resetAdapterPosts(this.fragment);
                return;
            default:
                TagDetailsFragment.postShowEndedPosts(this.fragment);
                return;
        }
    }
}
