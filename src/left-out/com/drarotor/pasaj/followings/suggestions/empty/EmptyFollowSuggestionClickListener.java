/*
 * Routes a click on an empty-state suggestion row to one of two static handlers on the view
 * holder, picked by the kind given at construction. Kind 0 treats the target as the adapter and
 * calls the user-click handler. Any other kind treats it as the suggested user and calls the
 * follow-button handler.
 */
package com.drarotor.pasaj.followings.suggestions.empty;

import android.view.View;

import com.drarotor.pasaj.model.user.suggestion.SuggestedUser;

public final class EmptyFollowSuggestionClickListener implements View.OnClickListener
{
    public final int kind;
    // The adapter for kind 0, the suggested user otherwise.
    public final Object target;
    public final EmptyFollowSuggestionsAdapter.SuggestionViewHolder holder;

    public EmptyFollowSuggestionClickListener(Object obj, EmptyFollowSuggestionsAdapter.SuggestionViewHolder suggestionViewHolder, int i)
    {
        this.kind = i;
        this.target = obj;
        this.holder = suggestionViewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                EmptyFollowSuggestionsAdapter.SuggestionViewHolder.onUserClick((EmptyFollowSuggestionsAdapter) this.target, this.holder, view);
                return;
            default:
                EmptyFollowSuggestionsAdapter.SuggestionViewHolder.onFollowButtonClick((SuggestedUser) this.target, this.holder, view);
                return;
        }
    }
}
