/*
 * Forwards clicks inside a suggested-user row to static handlers on UserViewHolder, passing the
 * adapter, the row's holder and the clicked view.
 */
package com.drarotor.pasaj.profile.friend.suggestion;

import android.view.View;

public final class UserActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FollowSuggestionsAdapter adapter;
    public final FollowSuggestionsAdapter.UserViewHolder holder;

    public UserActionClickListener(FollowSuggestionsAdapter followSuggestionsAdapter, FollowSuggestionsAdapter.UserViewHolder userViewHolder, int kind) {
        this.kind = kind;
        this.adapter = followSuggestionsAdapter;
        this.holder = userViewHolder;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 is the follow button; any other value treats the click as one on the whole user
        // item.
        switch (this.kind) {
            default: {
                FollowSuggestionsAdapter.UserViewHolder.onUserItemClicked(this.adapter, this.holder, view);
                return;
            }
            case 0: {
                FollowSuggestionsAdapter.UserViewHolder.onFollowButtonClicked(this.adapter, this.holder, view);
            }
        }
    }
}
