/*
 * Pairs a presenter that loads and updates security settings with a view that gets the loaded
 * list, a successful update or a failed one. Each view method takes the data and returns a
 * Runnable rather than returning nothing. Both extend the shared WebSocket base contracts.
 */
package com.drarotor.pasaj.profile.options.setting.security;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.preferences.SecuritySetting;

import java.util.List;

public interface SecuritySettingsContract
{
    interface Presenter extends WebSocketBaseContract.Presenter
    {
        void updateSecuritySetting(SecuritySetting setting);

        void getSecuritySettings();
    }

    interface View extends WebSocketBaseContract.View
    {
        Runnable failedToSetSecuritySetting(SecuritySetting setting);

        Runnable setSecuritySetting(SecuritySetting setting);

        Runnable loadSecuritySettings(List<SecuritySetting> securitySettings);
    }
}
