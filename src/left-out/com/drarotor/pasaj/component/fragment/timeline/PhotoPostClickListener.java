/*
 * Routes a click on a photo post to one static handler on TimelineAdapter.PhotoPostViewHolder,
 * passing along the adapter, the holder and the clicked view. The int code fixed at construction
 * picks the handler, so one class serves every clickable part of the post.
 */
package com.drarotor.pasaj.component.fragment.timeline;

import android.view.View;

public final class PhotoPostClickListener implements View.OnClickListener {
    public final TimelineAdapter adapter;
    public final TimelineAdapter.PhotoPostViewHolder holder;
    public final
    int type;

    public PhotoPostClickListener(TimelineAdapter adapter, TimelineAdapter.PhotoPostViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 5 each name their own handler; any other value, such as 6 or -1, falls
        // through to the sponsor handler.
        switch (type) {
            case 0:
                TimelineAdapter.PhotoPostViewHolder.onLikeClicked(adapter, holder, v);
                break;
            case 1:
                TimelineAdapter.PhotoPostViewHolder.onCommentClicked(adapter, holder, v);
                break;
            case 2:
                TimelineAdapter.PhotoPostViewHolder.onCommentsCountClicked(adapter, holder, v);
                break;
            case 3:
                TimelineAdapter.PhotoPostViewHolder.onUserClicked2(adapter, holder, v);
                break;
            case 4:
                TimelineAdapter.PhotoPostViewHolder.onMoreOptionsClicked(adapter, holder, v);
                break;
            case 5:
                TimelineAdapter.PhotoPostViewHolder.onShowUsersClicked2(adapter, holder, v);
                break;
            default:
                TimelineAdapter.PhotoPostViewHolder.onSponsorClicked(adapter, holder, v);
                break;
        }
    }
}
