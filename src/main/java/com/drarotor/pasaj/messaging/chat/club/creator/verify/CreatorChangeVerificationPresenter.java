/*
 * Links the verification screen to its request object: it sends the code over the web socket,
 * remembers that request's id, and closes the view only when a club or group role update answers
 * that id. Phone-call results are passed to the view after its progress indicator is hidden. The
 * view is held weakly and checked with isAdded before each use, so callbacks after the fragment is
 * gone do nothing.
 */
package com.drarotor.pasaj.messaging.chat.club.creator.verify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.group.members.GroupMember;

import java.lang.ref.WeakReference;

public class CreatorChangeVerificationPresenter extends WebSocketBasePresenter implements CreatorChangeVerificationContract.Presenter, Club.Presenter, Group.Presenter {
    private final long mConversationId;
    @NonNull
    private final String mMemberId;
    /**
     * Id of the latest code submission; role updates carrying any other id are dropped, so a newer
     * submission replaces the one being waited on.
     */
    private long mRequestId;

    private CreatorChangeVerificationRequest mRequest;

    /**
     * Weak so the presenter, and the request holding it, do not keep a closed fragment reachable.
     */
    private WeakReference<CreatorChangeVerificationContract.View> mViewWeakReference;

    public CreatorChangeVerificationPresenter(CreatorChangeVerificationContract.View view, long conversationId, @NonNull String memberId) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mMemberId = memberId;
        mRequest = new CreatorChangeVerificationRequest(this);
    }

    private boolean isViewAvailable() {
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void changeCreator(@NonNull int code) {
        mRequestId = mRequest.changeCreator(mConversationId, mMemberId, code);
    }

    @Override
    @NonNull
    public CreatorChangeVerificationRequest getRequest() {
        return mRequest;
    }

    public void restoreViewState() {
    }

    @Override
    public void setClubRole(long requestId, long conversationId, ClubMember clubMember) {
        // Matching the id stops role updates for other requests on the same socket from closing
        // this screen.
        if (mRequestId != requestId)
            return;

        // Updates that arrive after the view is gone are ignored.
        if (isViewAvailable())
            runBlockingOnUiThread(mViewWeakReference.get().onCreatorRoleChanged());
    }

    @Override
    public void setGroupRole(long requestId, long conversationId, GroupMember groupMember) {
        if (mRequestId != requestId)
            return;

        if (isViewAvailable())
            runBlockingOnUiThread(mViewWeakReference.get().onCreatorRoleChanged());
    }

    @Override
    public void showVoiceCallRequested() {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showVoiceCallRequested();
        }
    }

    @Override
    public void showVoiceMessage(String message) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showVoiceMessage(message);
        }
    }

    @Override
    public void showErrorMessage(@Nullable Object message) {
        // A refused phone call ends its progress too, as the call's other answers do.
        if (isViewAvailable()) mViewWeakReference.get().hideActivityProgress();
        super.showErrorMessage(message);
    }

    @Override
    public void voiceCall() {
        // Progress stays up until showVoiceCallRequested, showVoiceMessage or showErrorMessage
        // hides it.
        mRequest.sendVoiceCallRequest(mConversationId, mMemberId);
        if (isViewAvailable()) {
            mViewWeakReference.get().showActivityProgress();
        }
    }
}
