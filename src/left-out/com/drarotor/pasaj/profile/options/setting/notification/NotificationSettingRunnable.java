/*
 * Runnable that defers one notification-setting call on a fragment: kind 0 applies the setting,
 * and any other kind posts an update for it.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;

public final class NotificationSettingRunnable implements Runnable
{
    public final int kind;
    public final NotificationSetting setting;
    public final NotificationSettingsFragment fragment;
    public NotificationSettingRunnable(NotificationSettingsFragment fragment, NotificationSetting setting, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.setting = setting;
    }

    @Override
    public final void run()
    {
        // Only 0 is tested, so every other value, negative ones included, takes the update branch.
        switch (kind)
        {
            case 0:
                fragment.applyNotificationSetting(setting);
                break;
            default:
                fragment.postNotificationSettingUpdate(setting);
                break;
        }
    }
}
