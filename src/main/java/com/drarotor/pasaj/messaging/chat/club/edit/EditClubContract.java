/*
 * Pairs the edit-club screen with its presenter: the presenter sends requests and tracks progress,
 * and the view supplies the UI work. View methods return a Runnable instead of acting immediately,
 * so the caller chooses when and on which thread it runs; EditClubPresenter passes each one to
 * runBlockingOnUiThread.
 */
package com.drarotor.pasaj.messaging.chat.club.edit;

import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseContract;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.EditClub;

public interface EditClubContract
{
    interface View extends WebSocketUploadBaseContract.View
    {
        Runnable failedToCreateNewClub();
        Runnable onClubCreationSuccessful(Conversation conversation);
        Runnable onClubInfoUpdateSuccessful();
        Runnable onConversationDeleted();
        Runnable loadCreationPrice(boolean isFree, int price);
        Runnable validateUsername(boolean validated, String username);
        Runnable showProgress();
        Runnable showUsernameProgress();
        Runnable hideProgress();
        Runnable hideUsernameProgress();
        Runnable onUploadingMediaCanceled();
    }
    interface Presenter extends WebSocketUploadBaseContract.Presenter
    {
        void getClubCreationPrice();
        void checkUsernameValidity(long requestId, String username);
        void setClubInfo(EditClub clubInfo);
        /**
         * EditClubPresenter returns true when it used the press to cancel a running operation.
         */
        boolean onBackPressed();
        void showProgress();
        void hideProgress();
        void showUsernameProgress();
        void hideUsernameProgress();
        void restoreViewState();
    }
}
