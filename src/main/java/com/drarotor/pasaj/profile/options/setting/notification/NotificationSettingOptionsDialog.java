/*
 * Action dialog offering two shortcuts, each reported to the host through Listener: position 0 for
 * battery-saving settings and position 1 for notification settings. The position numbers tie
 * getIcon, getTitleRes, isHidden and onActionSelected together, and they must stay in line with
 * the count of 2 from getItemCount. Positions outside 0 and 1 fall back to the base class for icon
 * and title.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import android.os.Build;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;

public class NotificationSettingOptionsDialog extends BaseActionsDialog<NotificationSettingOptionsDialog.Listener>
{
    public interface Listener
    {
        void onAndroidBatterySavingSettingsClicked();
        void onAndroidNotificationSettingsClicked();
    }

    public NotificationSettingOptionsDialog()
    {
    }

    public static NotificationSettingOptionsDialog newInstance(String name)
    {
        NotificationSettingOptionsDialog fragment = new NotificationSettingOptionsDialog();
        fragment.setArguments(init(name));

        return fragment;
    }

    @Override
    public int getItemCount()
    {
        return 2;
    }

    @Override
    public int getIcon(int position)
    {
        switch (position)
        {
            case 0:
                return R.drawable.battery_saver;
            case 1:
                return R.drawable.android_settings;
            default:
                return super.getIcon(position);
        }
    }

    @Override
    public int getTitleRes(int position)
    {
        switch (position)
        {
            case 0: return R.string.battery_saving_settings;
            case 1: return R.string.adjust_notification_settings;
            default: return super.getTitleRes(position);
        }
    }

    @Override
    public boolean isHidden(int position)
    {
        // The battery-saving entry is hidden below API 23 (Marshmallow); the notification entry is
        // never hidden.
        return position == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    @Override
    public void onActionSelected(int position)
    {
        // The base handling runs before the listener is notified; a position other than 0 or 1
        // notifies no listener method.
        super.onActionSelected(position);
        switch (position)
        {
            case 0:
                mListener.onAndroidBatterySavingSettingsClicked();
                break;
            case 1:
                mListener.onAndroidNotificationSettingsClicked();
                break;
        }
    }
}
