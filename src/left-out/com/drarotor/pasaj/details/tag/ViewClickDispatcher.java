/*
 * Routes a click to one of three handlers, chosen by the kind fixed at construction.
 */
package com.drarotor.pasaj.details.tag;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target's runtime type must match the kind, or the cast throws ClassCastException.
        // Kind 0 needs a FooterLoadingViewHolder, kind 1 needs a HeaderProgressFailedViewHolder,
        // and every other kind needs a TagDetailsFragment.
        switch (this.kind) {
            case 0:
                TagDetailsAdapter.FooterLoadingViewHolder.handleLoadMoreClick((TagDetailsAdapter.FooterLoadingViewHolder) this.target, view);
                return;
            case 1:
                TagDetailsAdapter.HeaderProgressFailedViewHolder.handleRetryClick((TagDetailsAdapter.HeaderProgressFailedViewHolder) this.target, view);
                return;
            default:
                ((TagDetailsFragment) this.target).onBackClicked(view);
                return;
        }
    }
}
