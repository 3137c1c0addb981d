/*
 * Click listener that stores a flag, three objects and an index, and on each click passes them
 * with the clicked view to one of two static handlers chosen by the index. Index 0 treats the
 * objects as two StoryReaction values and a StoryReactionsAdapter.ReactionViewHolder. Any other
 * index treats them as a UserProfileHeaderBaseViewHolder, a UserProfile and a CastleDigest.
 */
package com.drarotor.pasaj.content.view.story.set;

import android.os.Parcelable;
import android.view.View;

import com.drarotor.pasaj.model.content.story.StoryReaction;
import com.drarotor.pasaj.model.games.castle.CastleDigest;
import com.drarotor.pasaj.model.profile.UserProfile;
import com.drarotor.pasaj.profile.UserProfileHeaderBaseViewHolder;

public final class ProfileHeaderClickListener implements View.OnClickListener {
    /**
     * Only 0 selects the reaction path; every other value, negative ones included, selects the
     * profile-header castle path.
     */
    public final int index;
    public final boolean flag;
    /**
     * subject, model and holder change meaning with index and are cast only inside onClick, so
     * passing the wrong types fails with ClassCastException on the first click, not at
     * construction.
     */
    public final Object subject;
    public final Parcelable model;
    public final Object holder;

    /**
     * The argument order (flag, subject, model, holder, index) differs from the field order, so
     * callers must match this signature.
     */
    public ProfileHeaderClickListener(boolean z, Object obj, Parcelable parcelable, Object obj2, int i) {
        this.index = i;
        this.flag = z;
        this.subject = obj;
        this.model = parcelable;
        this.holder = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                StoryReaction storyReaction = (StoryReaction) this.subject;
                StoryReaction storyReaction2 = (StoryReaction) this.model;
                StoryReactionsAdapter.ReactionViewHolder reactionViewHolder = (StoryReactionsAdapter.ReactionViewHolder) this.holder;
                StoryReactionsAdapter.ReactionViewHolder.onReactionItemClicked(this.flag, storyReaction, storyReaction2, reactionViewHolder, view);
                return;
            default:
                UserProfileHeaderBaseViewHolder userProfileHeaderBaseViewHolder = (UserProfileHeaderBaseViewHolder) this.subject;
                UserProfile userProfile = (UserProfile) this.model;
                CastleDigest castleDigest = (CastleDigest) this.holder;
                UserProfileHeaderBaseViewHolder.bindCastleClick(this.flag, userProfileHeaderBaseViewHolder, userProfile, castleDigest, view);
                return;
        }
    }
}
