/*
 * Declares the view and presenter roles for language settings; the presenter passes a chosen
 * language-region tag onward.
 */
package com.drarotor.pasaj.profile.options.setting.language;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface LanguageSettingsContract
{
    interface View extends WebSocketBaseContract.View
    {
    }

    interface Presenter extends WebSocketBaseContract.Presenter
    {
        void notifyLanguageChange(String countryLanguage);
    }
}
