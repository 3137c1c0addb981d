/*
 * Action sheet with a single clear database entry. getItemCount, getTitleRes and getIcon describe
 * the entries by position, and onActionSelected maps position 0 to the listener's
 * onClearDatabaseClicked.
 */
package com.drarotor.pasaj.profile.options.setting.storage.dialog;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;

public class StorageActionsDialog extends BaseActionsDialog<StorageActionsDialog.Listener>
{

    public static StorageActionsDialog newInstance(String tag)
    {
        StorageActionsDialog dialog = new StorageActionsDialog();
        dialog.setArguments(init(tag));
        return dialog;
    }

    @Override
    public int getItemCount()
    {
        return 1;
    }

    @Override
    public int getTitleRes(int position)
    {
        switch (position)
        {
            case 0: return R.string.clear_database;
        }
        // Any position other than 0 falls back to the base class; with a count of 1, only position
        // 0 is expected.
        return super.getTitleRes(position);
    }

    @Override
    public int getIcon(int position)
    {
        switch (position)
        {
            case 0: return R.drawable.clear_icon;
        }
        return super.getIcon(position);
    }

    @Override
    public void onActionSelected(int position)
    {
        super.onActionSelected(position);
        // After the base handling, only position 0 triggers anything; other positions do nothing
        // here.
        switch (position)
        {
            case 0: mListener.onClearDatabaseClicked(); break;
        }
    }

    public interface Listener
    {
        void onClearDatabaseClicked();
    }
}
