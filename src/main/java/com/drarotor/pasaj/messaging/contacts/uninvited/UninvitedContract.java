/*
 * Defines both sides of the uninvited contacts screen. View methods return Runnables rather than
 * acting at once, and @CheckResult flags callers that drop them, so the presenter decides where
 * they run; Presenter exposes loading and restoring the progress state.
 */
package com.drarotor.pasaj.messaging.contacts.uninvited;

import androidx.annotation.CheckResult;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.Uninvited;

import java.util.ArrayList;

public interface UninvitedContract {
    interface View extends WebSocketBaseContract.View {
        @CheckResult
        Runnable hideProgress();

        @CheckResult
        Runnable showProgress();

        @CheckResult
        Runnable loadContacts(ArrayList<Uninvited> contacts);

        @Override
        boolean isAdded();
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void getContacts();

        void restoreViewState();
    }
}
