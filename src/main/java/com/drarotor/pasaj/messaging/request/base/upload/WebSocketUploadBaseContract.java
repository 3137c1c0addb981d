/*
 * View and presenter contracts for WebSocket screens that upload media. The presenter can cancel
 * an attachment upload or a video compose, each identified by attachment id, tag and conversation
 * id, and it gets callbacks when group or club info media uploads are canceled or succeed.
 */
package com.drarotor.pasaj.messaging.request.base.upload;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

public interface WebSocketUploadBaseContract {
    interface View extends WebSocketBaseContract.View { }
    interface Presenter extends WebSocketBaseContract.Presenter {
        void cancelAttachmentUpload(byte attachmentId, Object tag, long conversationId);
        void cancelVideoCompose(byte attachmentId, Object tag, long conversationId);

        //region Presenter functions
        void onGroupInfoMediaUploadCanceled(long groupId);
        void onGroupInfoMediaUploadSuccessful(long groupId, GroupInfo groupInfo);
        void onClubInfoMediaUploadCanceled(long clubId);
        void onClubInfoMediaUploadSuccessful(long clubId, EditClub clubInfo);
        //endregion
    }
}
