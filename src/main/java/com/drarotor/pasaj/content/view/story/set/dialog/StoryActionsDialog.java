/*
 * Actions menu for a StorySet, built on BaseActionsDialog with four fixed rows: copy link,
 * sponsor, delete, report. newInstance stores the set in the arguments bundle under "storySet" and
 * onCreate reads it back, so the set outlives fragment recreation. isHidden offers sponsor and
 * delete only on the user's own set and report only on other sets. A selected row is passed to the
 * Listener together with that set.
 */
package com.drarotor.pasaj.content.view.story.set.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.content.story.StorySet;

public class StoryActionsDialog extends BaseActionsDialog<StoryActionsDialog.Listener> {

    public interface Listener {

        void onCopyStoryLinkClicked(StorySet storySet);

        void onDeleteStoryClicked(StorySet storySet);

        void onReportStoryClicked(StorySet storySet);

        void onSponsorStoryClicked(StorySet storySet);
    }

    /**
     * Null until onCreate reads it from the arguments, so isHidden and onActionSelected depend on
     * onCreate having run first.
     */
    private StorySet mStorySet;

    public static StoryActionsDialog newInstance(String title, StorySet storySet) {
        var dialog = new StoryActionsDialog();
        // The set goes into the same bundle that init(title) returns, so one setArguments call
        // carries both the title and the set under the "storySet" key that onCreate reads.
        var arguments = init(title);
        arguments.putParcelable("storySet", storySet);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStorySet = getArguments().getParcelable("storySet");
    }

    @Override
    public int getItemCount() {
        // Positions 0 to 3 are the only rows; getTitleRes, getIcon, isHidden and onActionSelected
        // must keep the same position-to-action mapping.
        return 4;
    }

    @Override
    public int getTitleRes(int pos) {
        return switch (pos) {
            case 0 -> R.string.copy_story_link;
            case 1 -> R.string.sponsor_story;
            case 2 -> R.string.delete_story;
            case 3 -> R.string.report_violation;
            default -> super.getTitleRes(pos);
        };
    }

    @Override
    public int getIcon(int pos) {
        return switch (pos) {
            case 0 -> R.drawable.copy_icon;
            case 1 -> R.drawable.promote_icon;
            case 2 -> R.drawable.delete_icon;
            case 3 -> R.drawable.report_icon;
            default -> super.getIcon(pos);
        };
    }

    @Override
    public boolean isHidden(int pos) {
        // For an own set (isOwn true), positions 1 and 2 give false and 3 gives true, so sponsor
        // and delete show and report hides; for another user's set it is the reverse. Position 0
        // defers to the base class.
        return switch (pos) {
            case 1, 2 -> !mStorySet.isOwn();
            case 3 -> mStorySet.isOwn();
            default -> super.isHidden(pos);
        };
    }

    @Override
    public void onActionSelected(int pos) {
        // The base handling runs before the listener is told; positions outside 0 to 3 reach no
        // listener method.
        super.onActionSelected(pos);
        switch (pos) {
            case 0 -> mListener.onCopyStoryLinkClicked(mStorySet);
            case 1 -> mListener.onSponsorStoryClicked(mStorySet);
            case 2 -> mListener.onDeleteStoryClicked(mStorySet);
            case 3 -> mListener.onReportStoryClicked(mStorySet);
        }
    }
}
