/*
 * Declares both sides of the creator-change check: the presenter sends a typed code or asks for a
 * phone call, and the view shows progress, call state and messages.
 */
package com.drarotor.pasaj.messaging.chat.club.creator.verify;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface CreatorChangeVerificationContract {
    interface Presenter extends WebSocketBaseContract.Presenter {
        void changeCreator(@NonNull int code);

        void voiceCall();

        void showVoiceCallRequested();

        void showVoiceMessage(String message);
    }

    interface View extends WebSocketBaseContract.View {
        void hideActivityProgress();

        void showActivityProgress();

        /**
         * Hands back work for the presenter to run on the UI thread once the change is confirmed.
         */
        Runnable onCreatorRoleChanged();

        void showVoiceCallRequested();

        void showVoiceMessage(String message);

        void showNetworkFailedMessage();
    }
}
