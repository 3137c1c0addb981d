/*
 * Builds websocket messages with the Preferences and Inspector helpers and sends them. The two
 * fetches return the message id so the presenter can match replies. The setting update returns
 * nothing, and the presenter does not match its reply by id.
 */
package com.drarotor.pasaj.profile.options.setting.notification;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Inspector;
import com.drarotor.pasaj.messaging.request.model.Preferences;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingType;
import com.drarotor.pasaj.model.profile.notifications.NotificationSettingsValue;

public class NotificationSettingsRequest extends WebSocketBaseRequest
{

    public NotificationSettingsRequest(NotificationSettingsContract.Presenter requestUpdatePresenter)
    {
        super(requestUpdatePresenter);
    }

    public long getNotificationSettings()
    {
        WebSocketRequest request = Preferences.getNotificationSettings();
        send(request);
        // The id is read from the same request object that was sent; the presenter stores it as
        // mRequestId.
        return request.getId();
    }

    public void setNotificationSetting(NotificationSettingType settingType, NotificationSettingsValue value)
    {
        send(Preferences.setNotificationSetting(settingType, value));
    }

    public long getInspectorSubscription()
    {
        WebSocketRequest request = Inspector.getSubscriptionStatus();
        send(request);
        // The presenter keeps this id in the same mRequestId field used for the settings fetch.
        return request.getId();
    }
}
