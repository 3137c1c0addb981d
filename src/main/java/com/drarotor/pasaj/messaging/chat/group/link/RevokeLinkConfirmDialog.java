/*
 * Supplies the texts, icon and red accent for the confirmation shown before an invitation link is
 * revoked. The base dialog does the layout, and on confirm the base handling runs before the
 * listener's onConfirmRevokeLink.
 */
package com.drarotor.pasaj.messaging.chat.group.link;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class RevokeLinkConfirmDialog extends BaseTextConfirmationDialog<RevokeLinkConfirmDialog.Listener> {
    /**
     * Only the tag is stored, because onConfirmRevokeLink takes no arguments and the listener
     * already knows which group's link to revoke.
     */
    public static RevokeLinkConfirmDialog newInstance(String tag) {
        RevokeLinkConfirmDialog dialog = new RevokeLinkConfirmDialog();
        dialog.setArguments(init(tag));
        return dialog;
    }

    @Override
    public int getTitleResId() {
        return R.string.revoke_link;
    }

    @Override
    public int getIconResId() {
        return R.drawable.revoke_link_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.revoke_link_warning_message;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah_revoke_it;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        mListener.onConfirmRevokeLink();
    }

    public interface Listener {
        void onConfirmRevokeLink();
    }
}
