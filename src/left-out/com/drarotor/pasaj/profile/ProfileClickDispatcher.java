/*
 * Forwards a view click to one of three profile handlers chosen by the selector, passing the
 * stored target and argument as the handler's first two parameters.
 */
package com.drarotor.pasaj.profile;

import android.view.View;

public final class ProfileClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final Object target;
    public final Object argument;

    public ProfileClickDispatcher(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 expects an adapter and its listener, 1 an adapter and a selectable post
        // holder, and anything else a header holder and a String. Mismatched objects fail only at
        // click time.
        switch (selector) {
            case 0: ProfileAdapter.FooterLoadingViewHolder.onFailedFooterClicked((ProfileAdapter) target, (ProfileAdapter.Listener) argument, view); break;
            case 1: ProfileAdapter.SelectablePostViewHolder.onItemClicked((ProfileAdapter) target, (ProfileAdapter.SelectablePostViewHolder) argument, view); break;
            default: UserProfileHeaderBaseViewHolder.bindEmblemClick((UserProfileHeaderBaseViewHolder) target, (String) argument, view);
        }
    }
}
