/*
 * Routes a tap to a static handler on one of TagSearchAdapter's nested holders: kind 0 goes to the
 * footer's onLoadMoreClick, any other kind to the header's onRetryClick. The holder is cast only
 * at click time, so a holder that does not match its kind fails with ClassCastException on the
 * tap, not at construction.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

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
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                TagSearchAdapter.FooterLoadingViewHolder.onLoadMoreClick((TagSearchAdapter.FooterLoadingViewHolder) holder, v);
                break;
            }
            default: {
                TagSearchAdapter.HeaderProgressFailedViewHolder.onRetryClick((TagSearchAdapter.HeaderProgressFailedViewHolder) holder, v);
                break;
            }
        }
    }
}
