/*
 * Abstract base presenter for the upload contract. It logs each cancel request and passes it to
 * the upload request taken from the base request. It leaves the four group and club upload result
 * callbacks empty, for subclasses to override as needed.
 */
package com.drarotor.pasaj.messaging.request.base.upload;

import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

public abstract class WebSocketUploadBasePresenter extends WebSocketBasePresenter implements WebSocketUploadBaseContract.Presenter {
    //region Initialization
    public WebSocketUploadBasePresenter(WebSocketUploadBaseContract.View v) {
        super(v);
    }
    //endregion

    //region Presenter functions
    @Override
    public void cancelAttachmentUpload(byte attachmentId, Object tag, long conversationId) {
        // The log line is written before delegating, so the cancel request is recorded even if the
        // upload request call throws.
        Logger.log("WebSocket", "Uploading attachment id=" + attachmentId + " for conversation={" + conversationId + ":" + tag + "} cancel requested");
        getUploadRequest().cancelAttachmentUpload(attachmentId, tag, conversationId);
    }

    @Override
    public void cancelVideoCompose(byte attachmentId, Object tag, long conversationId) {
        Logger.log("WebSocket", "Composing attachment id=" + attachmentId + " for conversation={" + conversationId + ":" + tag + "} cancel requested");
        getUploadRequest().cancelVideoCompose(attachmentId, tag, conversationId);
    }

    /**
     * These empty defaults let subclasses override only the results they handle; a callback that
     * is not overridden drops the result without any effect.
     */
    @Override public void onGroupInfoMediaUploadCanceled(long groupId) { }
    @Override public void onGroupInfoMediaUploadSuccessful(long groupId, GroupInfo groupInfo) { }
    @Override public void onClubInfoMediaUploadCanceled(long clubId) { }
    @Override public void onClubInfoMediaUploadSuccessful(long clubId, EditClub clubInfo) { }
    //endregion

    public WebSocketUploadBaseRequest getUploadRequest() {
        // Not cached here; each call asks the base request again.
        return getRequest().getUploadRequest();
    }
}
