/*
 * Drives group creation and editing over the websocket layer. setGroupInfo either sends a media
 * upload first or goes straight to the group request. When the upload succeeds, the request goes
 * out carrying the returned media id: setInfo for an existing group, create for a new one. Each
 * reply is matched against mRequestId, which is then reset to 0. Progress is hidden and the
 * matching view Runnable is run through runBlockingOnUiThread. mShowingProgress remembers the
 * progress state so restoreViewState can reapply it and onBackPressed can cancel an upload in
 * flight.
 */
package com.drarotor.pasaj.messaging.chat.group.edit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.upload.GroupInfoRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditGroupPresenter extends WebSocketUploadBasePresenter implements EditGroupContract.Presenter, Conversation.Presenter, Group.Presenter
{
    /**
     * Held weakly so the presenter does not keep the fragment alive. hideProgress and
     * updateGroupInfo check for a cleared reference before using it.
     */
    private WeakReference<EditGroupContract.View> mViewWeakReference;
    private EditGroupRequest mRequest;

    private long mConversationId;
    /**
     * Id of the one outstanding request; 0 when none. Replies carrying any other id are ignored,
     * since replies for other screens' requests arrive here too.
     */
    private long mRequestId;
    private boolean mShowingProgress;

    public EditGroupPresenter(EditGroupContract.View view, long conversationId)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new EditGroupRequest(this);
    }

    @Override
    public void deleteConversationSuccessful(long requestId, long conversationId, boolean permanent, int lastMessageId, @Nullable UnseenCounts unseenCounts)
    {
        // Deletion is matched by conversation id rather than request id, because the deletion may
        // come from anywhere, not from a request this screen made.
        if (conversationId != mConversationId) return;
        runBlockingOnUiThread(mViewWeakReference.get().onConversationDeleted());
    }

    @Override
    public void failedToCreateGroup(long requestId)
    {
        if (requestId != mRequestId) return;
        mRequestId = 0;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().failedToCreateNewGroup());
    }

    @Override
    public void onNewConversationCreated(long requestId, @NonNull com.drarotor.pasaj.model.im.Conversation conversation, @Nullable String title, int newGroupVersion)
    {
        if (requestId != mRequestId) return;
        mRequestId = 0;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().onGroupCreationSuccessful(conversation));
    }

    @Override
    public void onGroupInfoMediaUploadCanceled(long requestId)
    {
        if (requestId != mRequestId) return;
        mRequestId = 0;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().onUploadingMediaCanceled());
    }

    @Override
    public void onGroupInfoMediaUploadSuccessful(long mediaId, GroupInfo groupInfo)
    {
        // The upload finished; the group request now goes out carrying the new media id.
        setGroupInfo(mediaId, groupInfo);
    }

    @Override
    public void updateGroupInfo(long requestId, GroupInfo newInfo)
    {
        if (requestId != mRequestId) return;
        mRequestId = 0;
        hideProgress();
        EditGroupContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.onGroupInfoUpdateSuccessful());
    }

    @Override
    public void restoreViewState()
    {
        // Reapplies the remembered progress state to a freshly created view.
        if (mShowingProgress)
            showProgress();
        else
            hideProgress();
    }

    @Override
    public boolean onBackPressed()
    {
        // While a request is in progress, back cancels the upload for mRequestId and consumes the
        // key instead of leaving the screen.
        if (mShowingProgress)
        {
            cancelAttachmentUpload((byte) 0, new Object(), mRequestId);
            return true;
        }
        return false;
    }

    @Override
    public void setGroupInfo(GroupInfo groupInfo)
    {
        // An already uploaded picture, or none, needs no media step, so mediaId 0 is sent.
        if (groupInfo.isPictureUploaded())
            setGroupInfo(0, groupInfo);
        else
        {
            long requestId = WebSocketRequest.generateRequestId();
            // The id returned by the upload request replaces the generated one as the id that
            // replies are matched against.
            mRequestId = getUploadRequest().sendGroupInfoMedia(requestId, new GroupInfoRequest(groupInfo));
            showProgress();
        }
    }

    @Override
    public void showProgress()
    {
        mShowingProgress = true;
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());
    }

    @Override
    public void hideProgress()
    {
        mShowingProgress = false;
        EditGroupContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.hideProgress());
    }

    @NonNull
    @Override
    public EditGroupRequest getRequest()
    {
        return mRequest;
    }

    private void setGroupInfo(long mediaId, GroupInfo groupInfo)
    {
        // The edit branch shows no progress, since the fragment has already gone back.
        if (groupInfo.hasId())
            mRequestId = mRequest.setGroupInfo(mediaId, groupInfo.getId(), groupInfo.getName(), groupInfo.getPicture());
        else
        {
            JSONArray members = new JSONArray();
            for (GroupMember m: groupInfo.getMembers())
            {
                // Each member becomes an object with "i" for the id and "a" for the admin flag;
                // for example, member 42 who is not an admin becomes {"i":42,"a":false}.
                Map<String, Object> data = new HashMap<>(2);
                data.put("i", m.getId());
                data.put("a", m.isAdmin());
                members.put(new JSONObject(data));
            }
            mRequestId = mRequest.createGroup(mediaId, groupInfo.getName(), groupInfo.getPicture(), members);
            // Progress stays up until onNewConversationCreated or failedToCreateGroup matches this
            // request id.
            showProgress();
        }
    }
}
