/*
 * Builds MediaRequest objects for uploads over the inherited upload request, sends status codes
 * through its own ComposeAttachmentRequest, and hands music and video message creation to the
 * messages DAO. The id type, the single conversation id and the optional conversation list are
 * fixed at construction. Together they decide where status codes go and whether message creation
 * runs at all. The upload, send and compose calls each wrap the media with the given conversations
 * and pass the file token through unchanged.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.attachment;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao;
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBasePresenter;
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan;
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.upload.MediaRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.json.JSONArray;

@SuppressLint("UseSparseArrays")
public class ComposeAttachmentPresenter extends WebSocketUploadBasePresenter implements ComposeAttachmentContract.Presenter,
        MessagesDao.ComposeMultipleMusicMessagePresenter, MessagesDao.ComposeMultipleVideoMessagePresenter {
    /**
     * Only the value 0 enables sendStatus.
     */
    private final byte mIdType;
    private final Object mConversationId;
    private final ArrayList<Conversation> mConversations;
    /**
     * Set in the constructor with this presenter as its owner, so getRequest returns it from then
     * on.
     */
    private ComposeAttachmentRequest mRequest;

    public ComposeAttachmentPresenter(final ComposeAttachmentContract.View view, byte idType, Object conversationId, ArrayList<Conversation> conversations) {
        super(view);
        mIdType = idType;
        mConversationId = conversationId;
        mConversations = conversations;
        mRequest = new ComposeAttachmentRequest(this);
    }

    @NonNull
    @Override
    public ComposeAttachmentRequest getRequest() {
        return mRequest;
    }

    @Override
    public void uploadMediaMessage(long fileToken, @NonNull Collection<Conversation> tokens, @NonNull Media media) {
        // The media and its target conversations travel as one request keyed by the file token;
        // uploadMusicMessage takes the same sendMedia path.
        MediaRequest request = new MediaRequest(media, tokens);
        getUploadRequest().sendMedia(fileToken, request);
    }

    @Override
    public void uploadMusicMessage(long fileToken, @NonNull Collection<Conversation> tokens, @NonNull Media media) {
        MediaRequest request = new MediaRequest(media, tokens);
        getUploadRequest().sendMedia(fileToken, request);
    }

    @Override
    public void sendStatus(int status) {
        // Any id type other than 0 makes this call do nothing.
        if(mIdType == 0) {
            // A conversation list takes precedence and all its ids go in one array. Otherwise the
            // single id is cast to Long, which throws if it holds another type.
            if (mConversations != null) {
                JSONArray ids = new JSONArray();
                for (Conversation c : mConversations)
                    ids.put(c.getId());
                getRequest().sendStatus(ids, status);
            } else
                getRequest().sendStatus(new JSONArray(Collections.singleton((Long) mConversationId)), status);
        }

    }

    @Override
    public void composeVideoMessage(long fileToken, @NonNull Collection<Conversation> tokens, @NonNull Media media) {
        MediaRequest request = new MediaRequest(media, tokens);
        getUploadRequest().composeVideo(fileToken, request);
    }

    @Override
    public void createMusicMessage(ArrayList<Media> medias, MusicMessagePlan plan, String text) {
        // Does nothing without a conversation list or while database operations are disallowed;
        // this presenter is passed to the DAO as its callback.
        if(mConversations != null && PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().createMusicMessage(this, mConversations, medias, plan, text);
    }

    @Override
    public void createVideoMessage(ArrayList<Media> medias, VideoMessagePlan plan, String text) {
        if(mConversations != null && PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().createVideoMessage(this, mConversations, medias, plan, text);
    }
}
