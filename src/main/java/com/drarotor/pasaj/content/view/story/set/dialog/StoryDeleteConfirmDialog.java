/*
 * Confirmation dialog shown before a Story is deleted. It fixes the base text dialog's icon, red
 * accent, title, message and button labels and keeps the Story in its arguments under "story".
 * When OK is pressed, it hands that same Story to the Listener's onConfirmStoryDelete.
 */
package com.drarotor.pasaj.content.view.story.set.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.util.Config;

public class StoryDeleteConfirmDialog extends BaseTextConfirmationDialog<StoryDeleteConfirmDialog.Listener> {

    public interface Listener {

        void onConfirmStoryDelete(Story story);
    }

    /**
     * Package-private and null until onCreate reads it back from the arguments, so onOkClicked
     * relies on onCreate having run.
     */
    Story mStory;

    public static StoryDeleteConfirmDialog newInstance(String title, Story story) {
        StoryDeleteConfirmDialog dialog = new StoryDeleteConfirmDialog();
        var arguments = init(title);
        // Storing the Story as a Parcelable argument lets it be restored with the dialog after
        // recreation instead of being held only in memory.
        arguments.putParcelable("story", story);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler() {
        return true;
    }

    @Override
    public int getIconResId() {
        return R.drawable.delete_icon;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStory = getArguments().getParcelable("story");
    }

    @Override
    public int getAccentColor() {
        // Resolved through getContext on each call, so it needs the dialog to be attached when the
        // base class asks for the color.
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getOkButtonResId() {
        return R.string.delete;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.cancel;
    }

    @Override
    public int getTitleResId() {
        return R.string.delete_story;
    }

    @Override
    public int getMessageResId() {
        return R.string.are_u_sure;
    }

    @Override
    public void onOkClicked() {
        // Base OK handling runs first, then the listener gets the stored Story; the cancel path
        // makes no listener call here.
        super.onOkClicked();
        mListener.onConfirmStoryDelete(mStory);
    }
}
