/*
 * Sends invitation-link create and revoke requests for one conversation and turns server callbacks
 * into view Runnables, which run blocking on the UI thread. mRequestId keeps the latest request so
 * that only its replies end the progress state. Group-info updates for this conversation reach the
 * view whichever request caused them. The view is held through a WeakReference.
 */
package com.drarotor.pasaj.messaging.chat.group.link;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

import java.lang.ref.WeakReference;

public class GroupInvitationLinkPresenter extends WebSocketBasePresenter implements GroupInvitationLinkContract.Presenter, Conversation.Presenter, Group.Presenter {
    private WeakReference<GroupInvitationLinkContract.View> mViewWeakReference;
    private GroupInvitationLinkRequest mRequest;

    private long mConversationId;
    /**
     * Overwritten by each create or revoke, so a reply to an older request no longer matches and
     * does not hide progress.
     */
    private long mRequestId;

    /**
     * Kept so restoreViewState can apply the last progress state to the view again.
     */
    private boolean mIsShowingProgress;

    public GroupInvitationLinkPresenter(GroupInvitationLinkContract.View view, long conversationId) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new GroupInvitationLinkRequest(this);
    }

    @Override
    public void createLink() {
        showProgress();
        mRequestId = mRequest.createLink(mConversationId);
    }

    @Override
    public void revokeLink() {
        showProgress();
        mRequestId = mRequest.revokeLink(mConversationId);
    }

    @Override
    public void restoreViewState() {
        if (mIsShowingProgress)
            showProgress();
        else
            hideProgress();
    }

    private void showProgress() {
        mIsShowingProgress = true;
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());
    }

    private void hideProgress() {
        mIsShowingProgress = false;
        runBlockingOnUiThread(mViewWeakReference.get().hideProgress());
    }

    @Override
    public void deleteConversationSuccessful(long requestId, long conversationId, boolean deleted, int type, @Nullable UnseenCounts unseenCounts) {
        if (conversationId != mConversationId)
            return;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().onConversationDeleted());
    }

    @Override
    public void onUpdateGroupLinkFailed(long requestId) {
        if (requestId != mRequestId)
            return;
        hideProgress();
        runBlockingOnUiThread(mViewWeakReference.get().onUpdateGroupLinkFailed());
    }

    @Override
    public void updateGroupInfo(long requestId, GroupInfo groupInfo) {
        // Updates for other groups are dropped. For this group the view always gets the new
        // GroupInfo, and a reply to the matching request first ends progress. For example, with
        // mRequestId 7, a reply tagged 7 hides progress, reports success and then refreshes, while
        // one tagged 9 only refreshes.
        if (groupInfo.getId() != mConversationId)
            return;
        if (requestId == mRequestId) {
            hideProgress();
            runBlockingOnUiThread(mViewWeakReference.get().updateGroupLinkSuccessful());
        }
        runBlockingOnUiThread(mViewWeakReference.get().updateGroupInfo(groupInfo));
    }

    @Override
    @NonNull
    public GroupInvitationLinkRequest getRequest() {
        return mRequest;
    }
}
