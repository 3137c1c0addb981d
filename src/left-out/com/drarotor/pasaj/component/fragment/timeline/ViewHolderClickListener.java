/*
 * Dispatches clicks for three kinds of timeline holders, storing the holder as a BaseViewHolder
 * and narrowing it per code.
 */
package com.drarotor.pasaj.component.fragment.timeline;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final
    int type;

    public ViewHolderClickListener(BaseViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Each branch casts the holder, so code and class must agree: 0 needs a
        // NetworkFailMessageViewHolder, 1 an UnsupportedPostViewHolder, and any other value a
        // FooterLoadingViewHolder, otherwise ClassCastException.
        switch (type) {
            case 1:
                TimelineAdapter.UnsupportedPostViewHolder.onUpdateClicked((TimelineAdapter.UnsupportedPostViewHolder) holder, v);
                break;
            default:
                TimelineAdapter.FooterLoadingViewHolder.onRetryClicked((TimelineAdapter.FooterLoadingViewHolder) holder, v);
                break;
            case 0:
                TimelineAdapter.NetworkFailMessageViewHolder.onRetryClicked((TimelineAdapter.NetworkFailMessageViewHolder) holder, v);
                break;
        }
    }
}
