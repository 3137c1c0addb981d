/*
 * Declares the presenter and view sides for managing a group's invitation link. Each view method
 * returns a Runnable instead of acting directly, so the presenter can choose to run the work on
 * the UI thread.
 */
package com.drarotor.pasaj.messaging.chat.group.link;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

public interface GroupInvitationLinkContract {
    interface Presenter extends WebSocketBaseContract.Presenter {
        void createLink();
        void revokeLink();
        void restoreViewState();
    }

    interface View extends WebSocketBaseContract.View {
        Runnable showProgress();
        Runnable hideProgress();
        Runnable onUpdateGroupLinkFailed();
        Runnable updateGroupInfo(GroupInfo groupInfo);
        Runnable updateGroupLinkSuccessful();
        Runnable onConversationDeleted();
    }
}
