/*
 * Sends the user's language preference through the WebSocket base request; the message itself is
 * built by Preferences.setLanguage.
 */
package com.drarotor.pasaj.profile.options;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Preferences;

public class ProfileOptionsRequest extends WebSocketBaseRequest
{
    public ProfileOptionsRequest(ProfileOptionsContract.Presenter presenter)
    {
        super(presenter);
    }

    public void notifyLanguageChange(String newLanguage)
    {
        send(Preferences.setLanguage(newLanguage));
    }
}
