/*
 * Routes a click from a list row to one of two static handlers, chosen by kind. Kind 0 treats the
 * held view holder as the adapter's loading row and calls its load-more handler. Any other kind
 * treats it as the failed row and calls its retry handler.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;

/**
 * The holder must match the kind; otherwise the cast in onClick throws ClassCastException.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseBindingViewHolder holder;

    public ViewHolderClickListener(BaseBindingViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                StoryViewsAdapter.LoadingViewHolder.onLoadMoreClick(((StoryViewsAdapter.LoadingViewHolder) holder), view);
                break;
            default:
                StoryViewsAdapter.FailedViewHolder.onRetryClick(((StoryViewsAdapter.FailedViewHolder) holder), view);
                break;
        }
    }
}
