/*
 * Holds a fragment, a notification setting type and an integer kind, so that a later run() calls
 * exactly one of ten fragment methods with that type. The kind fixed at construction is the only
 * thing that picks the method, so callers must pass the value that matches the progress or
 * verification action they want.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;

public final class NotificationSettingTypeRunnable implements Runnable
{
    /**
     * Values 0 to 8 each map to their own method; 9 and anything outside 0..8, negatives included,
     * fall to showAdvancedPrivacyProgress.
     */
    public final int kind;
    public final NotificationSettingType settingType;
    public final NotificationSettingsFragment fragment;
    public NotificationSettingTypeRunnable(NotificationSettingsFragment fragment, NotificationSettingType settingType, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.settingType = settingType;
    }

    // Runs the fragment action selected by kind
    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                fragment.postServerSideSettingProgressShow(settingType);
                break;
            case 1:
                fragment.hideAdvancedPrivacyProgress(settingType);
                break;
            case 2:
                fragment.showServerSideSettingProgress(settingType);
                break;
            case 3:
                fragment.postServerSideSettingHide(settingType);
                break;
            case 4:
                fragment.postAdvancedPrivacyVerified(settingType);
                break;
            case 5:
                fragment.postAdvancedPrivacyProgressHide(settingType);
                break;
            case 6:
                fragment.postAdvancedPrivacyProgressShow(settingType);
                break;
            case 7:
                fragment.hideServerSideSettingProgress(settingType);
                break;
            case 8:
                fragment.notifyAdvancedPrivacyVerified(settingType);
                break;
            // Because this is the default branch, an unexpected kind shows advanced privacy
            // progress rather than doing nothing.
            default:
                fragment.showAdvancedPrivacyProgress(settingType);
                break;
        }
    }
}
