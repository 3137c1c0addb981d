/*
 * Two-item action menu for a story set: position 0 shows the owner's profile and position 1 hides
 * the stories. The icon, title and action are all keyed by the same position. newInstance stores
 * the dialog id and the story digest in the arguments, and onCreate reads the digest back and
 * dismisses the dialog if it is missing. onActionSelected reports the choice to the listener after
 * the base class handles it.
 */
package com.drarotor.pasaj.followings.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.content.story.StoryDigest;

public class StoryActionsDialog extends BaseActionsDialog<StoryActionsDialog.Listener>
{
    public interface Listener
    {
        void onUserClicked(String id, @Nullable String anchorViewTransitionName, @Nullable String displayPicture, @Nullable String userInfo);
        void onHideStoryClicked(StoryDigest story);
    }

    public static StoryActionsDialog newInstance(String id, StoryDigest story)
    {
        StoryActionsDialog dialog = new StoryActionsDialog();
        Bundle args = BaseActionsDialog.init(id);
        args.putParcelable("story", story);
        dialog.setArguments(args);
        return dialog;
    }

    private StoryDigest mStorySet;

    @Override
    public int getItemCount()
    {
        // Must match the positions handled in getIcon, getTitleRes and onActionSelected. Any other
        // position falls back to the base class for icon and title and triggers no listener call.
        return 2;
    }

    @Override
    public int getIcon(int position)
    {
        switch (position)
        {
            case 0:
                return R.drawable.profile_circular_icon;
            case 1:
                return R.drawable.hide_stories;
            default:
                return super.getIcon(position);
        }
    }

    @Override
    public int getTitleRes(int position)
    {
        switch (position)
        {
            case 0:
                return R.string.show_profile;
            case 1:
                return R.string.mute_stories;
            default:
                return super.getTitleRes(position);
        }
    }

    @Override
    public void onActionSelected(int position)
    {
        super.onActionSelected(position);
        switch (position)
        {
            case 0:
                // The set id goes in as the user id and the set's picture as the display picture;
                // no transition name or user info is passed.
                mListener.onUserClicked(mStorySet.getSetId(), null, mStorySet.getPicture(), null);
                break;
            case 1:
                mListener.onHideStoryClicked(mStorySet);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if ((mStorySet = getArguments().getParcelable("story")) == null)
            dismissDialog();
    }
}
