/*
 * View and presenter roles for the profile options screen, built on the WebSocket base contract;
 * the presenter adds one language-change call.
 */
package com.drarotor.pasaj.profile.options;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface ProfileOptionsContract {
    interface View extends WebSocketBaseContract.View {

    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void notifyLanguageChange(String language);
    }
}
