/*
 * Sends the security settings fetch and update messages built by Preferences through the web
 * socket base request. Each method returns the message's id, which the presenter stores to match
 * replies.
 */
package com.drarotor.pasaj.profile.options.setting.security;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Preferences;

import org.json.JSONObject;

class SecuritySettingsRequest extends WebSocketBaseRequest
{
    public SecuritySettingsRequest(SecuritySettingsContract.Presenter presenter)
    {
        super(presenter);
    }

    public long getSecuritySettings()
    {
        WebSocketRequest request = Preferences.getSecuritySettings();
        send(request);
        return request.getId();
    }

    public long updateSecuritySetting(JSONObject securitySetting)
    {
        WebSocketRequest request = Preferences.setSecuritySetting(securitySetting);
        send(request);
        return request.getId();
    }
}
