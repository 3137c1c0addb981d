/*
 * Handles clicks on loading-related views: id 0 retries from the footer loading row, id 1 retries
 * from the header failure row, and any other id asks the fragment to confirm canceling.
 */
package com.drarotor.pasaj.comment;

import android.view.View;

public final class LoadingClickListener implements View.OnClickListener {
    public final int id;
    public final CommentsAdapter.Listener listener;

    public LoadingClickListener(CommentsAdapter.Listener listener, int id) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        switch (id) {
            default: {
                // This case needs the listener to be the CommentsFragment itself, since the cast
                // throws otherwise.
                CommentsFragment commentsFragment = (CommentsFragment)this.listener;
                commentsFragment.onConfirmCancelingClicked(view);
                break;
            }
            case 1: {
                CommentsAdapter.HeaderProgressFailedViewHolder.onRetryClicked(this.listener, view);
                break;
            }
            case 0: {
                CommentsAdapter.FooterLoadingViewHolder.onRetryClicked(this.listener, view);
            }
        }
    }
}
