/*
 * Adapts a profile fragment to a Kotlin Function0, so a confirmation dialog is built only when
 * invoke is called. The fragment's provider chosen by the selector supplies the dialog.
 */
package com.drarotor.pasaj.profile;

public final class ProfileFragmentProvider implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final ProfileFragment fragment;

    public ProfileFragmentProvider(ProfileFragment profileFragment, int selector) {
        this.selector = selector;
        this.fragment = profileFragment;
    }

    @Override
    public final Object invoke() {
        // Selector 0 yields the post-delete dialog; any other value yields the follow dialog.
        switch (selector) {
            case 0: return ProfileFragment.postsDeleteConfirmDialogProvider(fragment);
            default: return ProfileFragment.followConfirmDialogProvider(fragment);
        }
    }
}
