/*
 * Confirmation dialog for clearing the database. It gives the base text dialog its title, message,
 * red accent, icon and button labels. Pressing OK reports the confirmation to its listener;
 * nothing in this class reacts to cancel.
 */
package com.drarotor.pasaj.profile.options.setting.storage.dialog;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class ClearDatabaseConfirmationDialog extends BaseTextConfirmationDialog<ClearDatabaseConfirmationDialog.Listener>
{
    public static ClearDatabaseConfirmationDialog newInstance(String tag)
    {
        ClearDatabaseConfirmationDialog dialog = new ClearDatabaseConfirmationDialog();
        dialog.setArguments(init(tag));
        return dialog;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.clear_database;
    }

    @Override
    public int getMessageResId()
    {
        return R.string.clear_database_message;
    }

    @Override
    public int getAccentColor()
    {
        // The accent is resolved from the dialog's current Context each time it is requested.
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getIconResId()
    {
        return R.drawable.clear_icon;
    }

    @Override
    public int getOkButtonResId()
    {
        return R.string.yeah;
    }

    @Override
    public int getCancelButtonResId()
    {
        return R.string.no_cancel;
    }

    @Override
    public void onOkClicked()
    {
        // The base class's OK handling runs before the confirmation reaches the listener.
        super.onOkClicked();
        mListener.onConfirmClearDatabase();
    }

    public interface Listener
    {
        void onConfirmClearDatabase();
    }
}
