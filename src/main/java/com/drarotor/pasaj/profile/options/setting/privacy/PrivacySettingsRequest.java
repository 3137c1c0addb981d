/*
 * Builds WebSocket requests for the privacy screen and sends them through the base class. Each
 * method creates the message with the Preferences or Inspector factory, sends it, and returns its
 * id; the presenter stores that id to match responses to the latest request.
 */
package com.drarotor.pasaj.profile.options.setting.privacy;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Inspector;
import com.drarotor.pasaj.messaging.request.model.Preferences;

import org.json.JSONObject;

public class PrivacySettingsRequest extends WebSocketBaseRequest {
    public PrivacySettingsRequest(PrivacySettingsContract.Presenter presenter) {
        super(presenter);
    }

    public long getInspectorSubscription() {
        WebSocketRequest request = Inspector.getSubscriptionStatus();
        send(request);
        return request.getId();
    }

    public long getPrivacySettings() {
        WebSocketRequest request = Preferences.getPrivacySettings();
        send(request);
        return request.getId();
    }

    /**
     * The setting arrives already converted to JSON by the presenter and is passed on unchanged to
     * the request factory.
     */
    public long updatePrivacySetting(@NonNull JSONObject privacySetting) {
        WebSocketRequest request = Preferences.setPrivacySetting(privacySetting);
        send(request);
        return request.getId();
    }
}
