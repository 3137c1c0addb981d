/*
 * Shows an action dialog with two actions. Index 0 has the edit icon and the "change picture"
 * title and calls changePicture. Index 1 has the delete icon and the "remove picture" title and
 * calls removePicture. Icons and titles for any other index come from the base dialog.
 */
package com.drarotor.pasaj.profile.edit.dialog;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;

public class ChangePictureDialog extends BaseActionsDialog<ChangePictureDialog.Listener> {
    public static ChangePictureDialog newInstance(String title) {
        ChangePictureDialog dialog = new ChangePictureDialog();
        dialog.setArguments(init(title));
        return dialog;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getIcon(int item) {
        switch (item) {
            case 0: return R.drawable.edit_icon;
            case 1: return R.drawable.delete_icon;
        }
        return super.getIcon(item);
    }

    @Override
    public int getTitleRes(int item) {
        switch (item) {
            case 0: return R.string.change_picture;
            case 1: return R.string.remove_picture;
        }
        return super.getTitleRes(item);
    }

    @Override
    public void onActionSelected(int position) {
        // The base handler runs first, and then the selection is passed to the listener. Indices
        // other than 0 and 1 reach no listener method.
        super.onActionSelected(position);

        switch (position) {
            case 0:
                mListener.changePicture();
                break;

            case 1:
                mListener.removePicture();
        }
    }

    public interface Listener {
        void removePicture();
        void changePicture();
    }
}
