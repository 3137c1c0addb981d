/*
 * Forwards a click on a retry view to a static handler on the matching FollowSuggestionsAdapter
 * view holder, so one listener class serves both the failed footer and the failed header.
 */
package com.drarotor.pasaj.profile.friend.suggestion;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;

public final class FooterRetryClickListener implements View.OnClickListener {
    /**
     * With 0 the holder is cast to FooterLoadingViewHolder; any other value casts it to
     * HeaderProgressFailedViewHolder, so the kind must match the holder passed in.
     */
    public final int kind;
    public final BaseBindingViewHolder holder;

    public FooterRetryClickListener(BaseBindingViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                FollowSuggestionsAdapter.HeaderProgressFailedViewHolder.onRetryHeaderClicked((FollowSuggestionsAdapter.HeaderProgressFailedViewHolder) this.holder, view);
                return;
            }
            case 0: {
                FollowSuggestionsAdapter.FooterLoadingViewHolder.onFailedFooterClicked((FollowSuggestionsAdapter.FooterLoadingViewHolder) this.holder, view);
            }
        }
    }
}
