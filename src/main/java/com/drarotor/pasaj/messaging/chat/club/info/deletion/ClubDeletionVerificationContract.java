/*
 * Declares the two sides of the club deletion verification screen. The presenter sends the
 * deletion code and voice call requests, and the view shows progress, failures and the result.
 */
package com.drarotor.pasaj.messaging.chat.club.info.deletion;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface ClubDeletionVerificationContract {

    interface Presenter extends WebSocketBaseContract.Presenter {
        void delete(int code);

        void showVoiceCallRequested();

        void showVoiceMessage(String message);

        void voiceCall();
    }

    interface View extends WebSocketBaseContract.View {

        void hideActivityProgress();

        /**
         * Returns the action for the presenter to run on the UI thread once deletion succeeds,
         * instead of acting at once.
         */
        Runnable onClubDeletionSuccessful();

        void showActivityProgress();

        void showNetworkFailedMessage();

        void showVoiceCallRequested();

        void showVoiceMessage(String message);

    }

}
