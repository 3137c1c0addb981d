/*
 * Sends a click on a search result to the adapter holder that shows it, passing along the
 * SearchResult captured when the listener was built.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.SearchResult;

public final class AllSearchResultClickListener implements View.OnClickListener {
    public final int action;
    public final BaseViewHolder holder;
    public final SearchResult result;

    public AllSearchResultClickListener(BaseViewHolder baseViewHolder, SearchResult searchResult, int action) {
        this.action = action;
        this.holder = baseViewHolder;
        this.result = searchResult;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Code 0 calls the tag holder's own handler, and every other code goes to the user
            // holder's static handler; the holder must match the code or the cast throws.
            case 0:
                ((AllSearchAdapter.TagViewHolder) this.holder).onResultClicked(this.result, view);
                return;
            default:
                AllSearchAdapter.UserViewHolder.onResultClicked((AllSearchAdapter.UserViewHolder) this.holder, this.result, view);
                return;
        }
    }
}
