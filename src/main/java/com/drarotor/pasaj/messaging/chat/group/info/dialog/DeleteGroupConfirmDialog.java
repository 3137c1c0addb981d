/*
 * Supplies the title, icon, message, button labels and red accent for a confirmation dialog that
 * its base class lays out. Pressing the confirm button runs the base handling first and then asks
 * the listener to delete the group.
 */
package com.drarotor.pasaj.messaging.chat.group.info.dialog;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class DeleteGroupConfirmDialog extends BaseTextConfirmationDialog<DeleteGroupConfirmDialog.Listener> {
    /**
     * Only the tag goes into the arguments, because onConfirmDeleteGroup takes no arguments and
     * the listener must already know which group to delete.
     */
    public static DeleteGroupConfirmDialog newInstance(String tag) {
        DeleteGroupConfirmDialog dialog = new DeleteGroupConfirmDialog();
        dialog.setArguments(init(tag));
        return dialog;
    }

    @Override
    public int getTitleResId() {
        return R.string.delete_group;
    }

    @Override
    public int getIconResId() {
        return R.drawable.delete_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.delete_group_warning_message;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah_delete_it;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        mListener.onConfirmDeleteGroup();
    }

    public interface Listener {
        void onConfirmDeleteGroup();
    }
}
