/*
 * Asks the user to confirm abandoning a post that is being created or edited. newInstance stores
 * the entity name through the base init and adds an isEdit flag. onCreate reads that flag back so
 * the title can differ between editing and creating. Confirming notifies the listener only after
 * the base OK handling has run.
 */
package com.drarotor.pasaj.content.create.post;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class NewPostCancelConfirmDialog extends BaseTextConfirmationDialog<NewPostCancelConfirmDialog.Listener> {
    private boolean mIsEdit;
    public static NewPostCancelConfirmDialog newInstance(String entityName, boolean isEdit) {
        NewPostCancelConfirmDialog dialog = new NewPostCancelConfirmDialog();
        Bundle args = init(entityName);
        args.putBoolean("isEdit", isEdit);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // This relies on newInstance having set the arguments. The flag it reads then selects the
        // title in getTitleResId.
        mIsEdit = args.getBoolean("isEdit");
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getIconResId() {
        return R.drawable.create_post;
    }

    @Override
    public int getTitleResId() {
        return mIsEdit ? R.string.cancel_post_edit : R.string.cancel_new_post;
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
    public void onOkClicked() {
        // The base handling runs first; only after it is mListener told that the user confirmed
        // the cancel.
        super.onOkClicked();
        mListener.onConfirmCancelNewPost();
    }

    public interface Listener {
        void onConfirmCancelNewPost();
    }
}
