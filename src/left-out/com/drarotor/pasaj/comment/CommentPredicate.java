/*
 * Exposes a Comment check as a Kotlin one-argument function: id 0 applies the upvote-blocked check
 * to the argument cast to Comment, and every other id applies the downvote-blocked check.
 */
package com.drarotor.pasaj.comment;

import com.drarotor.pasaj.model.content.comment.Comment;

import kotlin.jvm.functions.Function1;

public final class CommentPredicate implements Function1 {
    public final int id;

    public CommentPredicate(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object comment) {
        int id = this.id;
        Comment comment2 = (Comment) comment;
        if (id == 0) {
            return CommentsAdapter.CommentViewHolder.isUpvoteBlocked(comment2);
        }
        return CommentsAdapter.CommentViewHolder.isDownvoteBlocked(comment2);
    }
}
