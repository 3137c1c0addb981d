/*
 * Confirmation dialog that asks whether to abandon image editing. A text confirmation base class
 * reads its icon, strings, button labels and red accent from the overrides here, and a confirmed
 * choice is reported to a Listener.
 */
package com.drarotor.pasaj.content.edit.image;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class CancelImageEditConfirmDialog extends BaseTextConfirmationDialog<CancelImageEditConfirmDialog.Listener> {
    public static CancelImageEditConfirmDialog newInstance(String fileName) {
        CancelImageEditConfirmDialog dialog = new CancelImageEditConfirmDialog();

        // The file name is packed into the fragment arguments by the base class init, so it is
        // kept when the dialog is recreated.
        dialog.setArguments(init(fileName));

        return dialog;
    }

    public interface Listener {
        void onConfirmCancel();
    }

    @Override
    public int getIconResId() {
        return R.drawable.cancel_circular;
    }

    @Override
    public int getTitleResId() {
        return R.string.cancel_editing_image;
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
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();

        // The base handling runs first, then the listener is told. A null mListener here throws.
        mListener.onConfirmCancel();
    }
}
