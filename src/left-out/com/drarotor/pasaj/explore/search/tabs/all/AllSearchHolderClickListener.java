/*
 * Sends view clicks to static handlers of the search adapter's footer or header holders, chosen by
 * an int code given at construction.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public final class AllSearchHolderClickListener implements View.OnClickListener {
    public final int action;
    public final BaseViewHolder holder;

    public AllSearchHolderClickListener(BaseViewHolder baseViewHolder, int action) {
        this.action = action;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Code 0 expects a FooterLoadingViewHolder and any other code casts to
                // HeaderProgressFailedViewHolder, so a holder that does not match its code throws
                // ClassCastException when clicked.
                AllSearchAdapter.FooterLoadingViewHolder.onViewClicked((AllSearchAdapter.FooterLoadingViewHolder) this.holder, view);
                return;
            default:
                AllSearchAdapter.HeaderProgressFailedViewHolder.onViewClicked((AllSearchAdapter.HeaderProgressFailedViewHolder) this.holder, view);
                return;
        }
    }
}
