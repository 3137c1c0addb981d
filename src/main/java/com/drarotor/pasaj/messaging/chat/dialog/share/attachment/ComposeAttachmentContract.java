/*
 * Defines the view and presenter roles for composing attachments on top of the shared WebSocket
 * upload contract. The presenter adds sending a status code and creating music or video messages
 * from a media list, a plan and caption text.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.attachment;

import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseContract;
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan;
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan;
import com.drarotor.pasaj.model.im.attachment.Media;

import java.util.ArrayList;

public interface ComposeAttachmentContract {
    interface View extends WebSocketUploadBaseContract.View {}
    interface Presenter extends WebSocketUploadBaseContract.Presenter {
        void sendStatus(int status);
        void createMusicMessage(ArrayList<Media> medias, MusicMessagePlan plan, String text);
        void createVideoMessage(ArrayList<Media> medias, VideoMessagePlan plan, String text);
    }
}
