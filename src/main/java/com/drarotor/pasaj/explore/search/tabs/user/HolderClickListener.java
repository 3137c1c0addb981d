/*
 * Routes a click on a list row to a static handler in UsersSearchAdapter, chosen by the kind given
 * at construction, so one listener class serves two holder types.
 */
package com.drarotor.pasaj.explore.search.tabs.user;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseViewHolder holder;

    public HolderClickListener(BaseViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a FooterLoadingViewHolder and any other value a
        // HeaderProgressFailedViewHolder; a holder of the wrong type fails the cast with
        // ClassCastException.
        switch (kind) {
            case 0:
                UsersSearchAdapter.FooterLoadingViewHolder.onFooterClick((UsersSearchAdapter.FooterLoadingViewHolder) holder, view);
                break;
            default:
                UsersSearchAdapter.HeaderProgressFailedViewHolder.onRetryClick((UsersSearchAdapter.HeaderProgressFailedViewHolder) holder, view);
                break;
        }
    }
}
