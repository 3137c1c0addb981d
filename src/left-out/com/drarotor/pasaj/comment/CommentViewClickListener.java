/*
 * Routes a click on a comment row to a static handler on the comments adapter's holders, picked by
 * the id given at construction. The same class serves five comment-row actions and the
 * load-more-replies row, so the holder, adapter and listener are stored untyped enough to cover
 * all of them and are cast per case. Ids 0 to 4 expect a CommentViewHolder and any other id
 * expects a MoreReplyViewHolder; a mismatched holder makes the cast throw ClassCastException.
 */
package com.drarotor.pasaj.comment;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;

public final class CommentViewClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 item, 1 upvote, 2 downvote, 3 reply, 4 more options, anything else
     * load more replies.
     */
    public final int id;
    public final CommentsAdapter adapter;
    /**
     * Declared as the base holder type; each switch case narrows it to the holder type its handler
     * takes.
     */
    public final BaseBindingViewHolder holder;
    public final CommentsAdapter.Listener listener;

    public CommentViewClickListener(CommentsAdapter commentsAdapter, BaseBindingViewHolder baseBindingViewHolder, CommentsAdapter.Listener listener, int id) {
        this.id = id;
        this.adapter = commentsAdapter;
        this.holder = baseBindingViewHolder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        switch (id) {
            // Every id outside 0 to 4 lands here, so a negative id or an id of 5 or more also
            // triggers loading more replies.
            default: {
                CommentsAdapter.MoreReplyViewHolder moreReplyViewHolder = (CommentsAdapter.MoreReplyViewHolder)this.holder;
                CommentsAdapter.Listener listener5 = this.listener;
                CommentsAdapter.MoreReplyViewHolder.onLoadMoreRepliesClicked(this.adapter, moreReplyViewHolder, listener5, view);
                break;
            }
            case 4: {
                CommentsAdapter.CommentViewHolder commentViewHolder5 = (CommentsAdapter.CommentViewHolder)this.holder;
                CommentsAdapter.Listener listener4 = this.listener;
                CommentsAdapter.CommentViewHolder.onMoreOptionsClicked(this.adapter, commentViewHolder5, listener4, view);
                break;
            }
            case 3: {
                CommentsAdapter.CommentViewHolder commentViewHolder4 = (CommentsAdapter.CommentViewHolder)this.holder;
                CommentsAdapter.Listener listener3 = this.listener;
                CommentsAdapter.CommentViewHolder.onReplyClicked(this.adapter, commentViewHolder4, listener3, view);
                break;
            }
            case 2: {
                CommentsAdapter.CommentViewHolder commentViewHolder3 = (CommentsAdapter.CommentViewHolder)this.holder;
                CommentsAdapter.Listener listener2 = this.listener;
                CommentsAdapter.CommentViewHolder.onDownvoteClicked(this.adapter, commentViewHolder3, listener2, view);
                break;
            }
            case 1: {
                CommentsAdapter.CommentViewHolder commentViewHolder2 = (CommentsAdapter.CommentViewHolder)this.holder;
                CommentsAdapter.Listener listener = this.listener;
                CommentsAdapter.CommentViewHolder.onUpvoteClicked(this.adapter, commentViewHolder2, listener, view);
                break;
            }
            // Last case, so it needs no break to end the switch.
            case 0: {
                CommentsAdapter.CommentViewHolder commentViewHolder = (CommentsAdapter.CommentViewHolder)this.holder;
                CommentsAdapter.Listener listener6 = this.listener;
                CommentsAdapter.CommentViewHolder.onItemClicked(this.adapter, commentViewHolder, listener6, view);
            }
        }
    }
}
