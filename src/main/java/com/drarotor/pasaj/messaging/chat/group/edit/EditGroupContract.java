/*
 * Contract for the screen that creates a new group or edits an existing one. The presenter passes
 * the group info and back presses to the request layer and tracks progress.
 */
package com.drarotor.pasaj.messaging.chat.group.edit;

import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseContract;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

public interface EditGroupContract
{
    /**
     * Each view method returns a Runnable instead of acting directly. The presenter hands these to
     * runBlockingOnUiThread, so the fragment's reaction runs wherever that helper places it.
     */
    interface View extends WebSocketUploadBaseContract.View
    {
        Runnable failedToCreateNewGroup();
        Runnable onConversationDeleted();
        Runnable onGroupCreationSuccessful(Conversation conversation);
        Runnable onGroupInfoUpdateSuccessful();
        Runnable onUploadingMediaCanceled();
        Runnable showProgress();
        Runnable hideProgress();
    }

    interface Presenter extends WebSocketUploadBaseContract.Presenter
    {
        void restoreViewState();
        boolean onBackPressed();
        void setGroupInfo(GroupInfo groupInfo);

        void showProgress();
        void hideProgress();
    }
}
