/*
 * Declares the two sides of the active sessions screen. View covers what the screen shows:
 * progress, the session list, errors, network failure and unauthorized states, and the outcome of
 * ending a session by id. Presenter covers loading, retrying and ending sessions, plus matching
 * result callbacks.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import com.drarotor.pasaj.model.profile.sessions.ActiveSession;

import java.util.List;

import org.json.JSONObject;

public interface ActiveSessionsContract {

    interface View {
        boolean isAdded();
        void showProgressBar();
        void showErrorMessage(Object message);
        void sessionTerminated(String id);
        void failedToTerminateSession(String id);
        void showNetworkFailedMessage();
        void hideNetworkFailedMessage();
        void showUnauthorized();
        void showSessions(List<ActiveSession> sessions);
        void hideProgress();
    }

    interface Presenter {
        void getActiveSessions();
        void terminateSession(String clientId);
        void retry();
        void showNetworkFailed();
        void showErrorMessage(Object message);
        void showUnauthorized();
        /**
         * Receives the raw JSON reply, and turning it into sessions is left to the implementation.
         */
        void loadSessions(JSONObject object);
        void sessionTerminated(String clientId);
        void failedToTerminateSession(String clientId);
        void hideProgress();
    }
}
