/*
 * Sends a language preference by wrapping the language-region tag in Preferences.setLanguage and
 * passing it to the base request's send.
 */
package com.drarotor.pasaj.profile.options.setting.language;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Preferences;

public class LanguageSettingsRequest extends WebSocketBaseRequest
{
    public LanguageSettingsRequest(LanguageSettingsContract.Presenter presenter)
    {
        super(presenter);
    }

    public void notifyLanguageChange(String countryLanguage)
    {
        send(Preferences.setLanguage(countryLanguage));
    }
}
