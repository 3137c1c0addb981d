package com.drarotor.pasaj.profile.options.setting;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Preferences;

public class ProfileSettingsRequest extends WebSocketBaseRequest {
    /**
     * Initializes the request containing the presenter that initiated the request.
     *
     * @param presenter The presenter which instantiated this request.
     */
    public ProfileSettingsRequest(ProfileSettingsContract.Presenter presenter) {
        super(presenter);
    }

    /**
     * Expects a full locale tag such as "fa-IR", not the short code.
     */
    public void notifyLanguageChange(String language) {
        send(Preferences.setLanguage(language));
    }
}
