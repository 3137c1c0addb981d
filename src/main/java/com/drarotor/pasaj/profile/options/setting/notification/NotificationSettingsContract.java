/*
 * Declares the view and presenter pair for the notification settings screen, with both extending
 * the web-socket base contract. The presenter loads the settings, verifies advanced privacy
 * availability, sets one setting at a time, and fetches subscription info for a given type. Each
 * view method is a UI step for one of those results, such as loading settings, showing or hiding
 * progress per type, or prompting for an inspector subscription, and returns a Runnable.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.profile.notifications.NotificationSetting;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettings;
import com.drarotor.pasaj.model.user.inspector.Inspector;

public interface NotificationSettingsContract {
    interface View extends WebSocketBaseContract.View {
        Runnable loadNotificationSettings(NotificationSettings notificationSettings);

        Runnable showAdvancedPrivacyAvailabilityCheckProgress(NotificationSettingType type);

        Runnable hideAdvancedPrivacyAvailabilityCheckProgress(NotificationSettingType type);

        Runnable onAdvancedPrivacyAvailabilityVerified(NotificationSettingType type);

        Runnable showServerSideSettingSetProgress(NotificationSettingType type);

        Runnable hideServerSideSettingSetProgress(NotificationSettingType type);

        Runnable setNotificationSetting(NotificationSetting setting);

        Runnable showNeedsInspectorSubscriptionDialog(Inspector featuredInspector);
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void getNotificationSettings();

        void verifyAdvancedPrivacyAvailability();

        void setNotificationSetting(NotificationSettingType type, boolean value);

        void getAdvancedPrivacySubscriptionInfo(NotificationSettingType type);
    }
}
