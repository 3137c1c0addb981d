/*
 * Builds name color get and set requests with Preferences and sends each through the base class.
 * It returns the request's id so the presenter can match the reply to the latest request.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

import androidx.annotation.ColorInt;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Preferences;

public class ProfilePersonalizationRequest extends WebSocketBaseRequest  {

    public ProfilePersonalizationRequest(ProfilePersonalizationContract.Presenter presenter) {
        super(presenter);
    }

    public long getNameColor() {
        WebSocketRequest request = Preferences.getNameColor();

        send(request);

        return request.getId();
    }

    public long setNameColor(@ColorInt int color) {
        WebSocketRequest request = Preferences.setNameColor(color);

        send(request);

        return request.getId();
    }
}
