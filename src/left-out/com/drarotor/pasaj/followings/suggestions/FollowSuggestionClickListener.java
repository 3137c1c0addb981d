/*
 * One click listener serves three actions on a suggested-user row, picked by the kind fixed at
 * construction. Kinds 0 and 1 pass the adapter, the holder and the view to the holder's user-click
 * and remove-click handlers. Any other kind passes the suggested user to the follow-button
 * handler. The two-argument constructor sets kind 2, the follow path, so its target is a
 * SuggestedUser.
 */
package com.drarotor.pasaj.followings.suggestions;

import android.view.View;

import com.drarotor.pasaj.model.user.suggestion.SuggestedUser;

public final class FollowSuggestionClickListener implements View.OnClickListener
{
    public final int kind;
    public final FollowSuggestionsAdapter.UserViewHolder holder;
    // The adapter for kinds 0 and 1, the suggested user otherwise.
    public final Object target;

    public FollowSuggestionClickListener(FollowSuggestionsAdapter.UserViewHolder userViewHolder, SuggestedUser suggestedUser)
    {
        this.kind = 2;
        this.holder = userViewHolder;
        this.target = suggestedUser;
    }

    @Override
    public final void onClick(View view)
    {
        // Target is cast by kind, so kind and target type must match or the click fails with
        // ClassCastException.
        switch (this.kind)
        {
            case 0:
                FollowSuggestionsAdapter.UserViewHolder.onUserClick((FollowSuggestionsAdapter) this.target, this.holder, view);
                return;
            case 1:
                FollowSuggestionsAdapter.UserViewHolder.onRemoveClick((FollowSuggestionsAdapter) this.target, this.holder, view);
                return;
            default:
                FollowSuggestionsAdapter.UserViewHolder.onFollowButtonClick(this.holder, (SuggestedUser) this.target, view);
                return;
        }
    }

    public FollowSuggestionClickListener(FollowSuggestionsAdapter followSuggestionsAdapter, FollowSuggestionsAdapter.UserViewHolder userViewHolder, int i)
    {
        this.kind = i;
        this.target = followSuggestionsAdapter;
        this.holder = userViewHolder;
    }
}
