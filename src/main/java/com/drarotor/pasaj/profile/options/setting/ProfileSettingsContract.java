/*
 * Declares the view and presenter roles of the profile settings screen, adding a language-change
 * notification to the presenter.
 */
package com.drarotor.pasaj.profile.options.setting;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface ProfileSettingsContract {
    interface View extends WebSocketBaseContract.View {
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void notifyLanguageChange(String language);
    }
}
