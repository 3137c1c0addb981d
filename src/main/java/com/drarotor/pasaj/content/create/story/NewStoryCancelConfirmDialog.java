/*
 * Confirmation dialog that asks whether to abandon a new story. Its overrides supply the red
 * accent, icon, title, message and button labels as resources to BaseTextConfirmationDialog, and a
 * confirming tap is reported to the Listener.
 */
package com.drarotor.pasaj.content.create.story;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class NewStoryCancelConfirmDialog extends BaseTextConfirmationDialog<NewStoryCancelConfirmDialog.Listener> {
    public static NewStoryCancelConfirmDialog newInstance(String tag) {
        NewStoryCancelConfirmDialog dialog = new NewStoryCancelConfirmDialog();
        // The tag is packed into the arguments through the base class's init helper, so it
        // survives fragment recreation along with them.
        dialog.setArguments(init(tag));
        return dialog;
    }

    @Override
    public int getAccentColor() {
        // Resolved against the current context each time, so it needs the dialog to be attached.
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getIconResId() {
        return R.drawable.create_story;
    }

    @Override
    public int getMessageResId() {
        return R.string.are_u_sure;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getTitleResId() {
        return R.string.cancel_story_edit;
    }

    @Override
    public void onOkClicked() {
        // The base handling runs first; mListener is then used with no null check, so a listener
        // must be attached before OK can be tapped.
        super.onOkClicked();
        mListener.onConfirmCancelNewStory();
    }

    /**
     * Implemented by NewStoryFragment, which marks the exit as confirmed and disposes itself.
     */
    public interface Listener {
        void onConfirmCancelNewStory();
    }
}
