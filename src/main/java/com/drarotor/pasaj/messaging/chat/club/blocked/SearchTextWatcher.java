/*
 * Debounces typing in the blocked-users search field. Each change that alters the text length and
 * differs from the last searched keyword cancels the pending search on the fragment's shared
 * handler, posts a new one and updates the clear button's visibility.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import android.view.View;

import com.drarotor.pasaj.util.SimpleTextWatcher;

class SearchTextWatcher extends SimpleTextWatcher
{
    final BlockedClubUsersFragment owner;

    SearchTextWatcher(BlockedClubUsersFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Edits that keep the length, such as replacing one character with one other character,
        // are ignored, as is text equal to the keyword already searched.
        if (before != count && !s.toString().equals(owner.getSearchedKeyword()))
        {
            if (owner.mSearchRunnable != null)
                owner.mSearchHandler.removeCallbacks(owner.mSearchRunnable);

            // Waits for typing to pause before searching, unless an instant search was requested
            owner.mSearchRunnable = () -> searchWithText(s);
            owner.mSearchHandler.postDelayed(owner.mSearchRunnable, owner.isInstantSearch() ? 0 : 1000L);

            // The instant flag applies to a single change, so later typing is debounced again.
            owner.resetInstantSearch();

            if (s.toString().length() == 0)
                owner.getClearButton().setVisibility(View.GONE);
            else
                owner.getClearButton().setVisibility(View.VISIBLE);
        }
    }

    private void searchWithText(CharSequence s)
    {
        owner.searchKeyWord(s.toString(), null);
        // Clears the reference once the search has run, so neither onDestroy nor the next change
        // removes a stale callback.
        owner.mSearchRunnable = null;
    }
}
