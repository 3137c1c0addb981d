/*
 * Presenter for the deletion verification screen, sending the deletion code and voice call
 * requests through ClubDeletionVerificationRequest and reacting to the answers. It holds the view
 * only weakly and checks that it is still added before most UI calls. The id returned by delete is
 * remembered, so success and failure callbacks for other requests are ignored.
 */
package com.drarotor.pasaj.messaging.chat.club.info.deletion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.UnseenCounts;

import java.lang.ref.WeakReference;

public class ClubDeletionVerificationPresenter extends WebSocketBasePresenter
        implements ClubDeletionVerificationContract.Presenter, Conversation.Presenter, Club.Presenter {

    /**
     * Weak, so the presenter does not keep a destroyed fragment alive.
     */
    private WeakReference<ClubDeletionVerificationContract.View> mViewWeakReference;
    private ClubDeletionVerificationRequest mRequest;

    private final long mConversationId;
    /**
     * Id of the latest delete request, used to match the success and failure callbacks; 0 until
     * delete is first called.
     */
    private long mRequestId;

    public ClubDeletionVerificationPresenter(ClubDeletionVerificationContract.View view, long conversationId) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new ClubDeletionVerificationRequest(this);
    }

    private boolean isViewAvailable() {
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void delete(int code) {
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();
        // Progress is shown before sending. Calling delete again replaces the id, so answers to
        // the earlier request are dropped.
        mRequestId = mRequest.delete(mConversationId, code);
    }

    @Override
    public void deleteConversationSuccessful(long requestId, long conversationId, boolean preserveHistory, int pinned, @Nullable UnseenCounts unseen) {
        // Results for other requests, including ones superseded by a newer delete, end here.
        if (mRequestId != requestId) return;
        if (isViewAvailable()) mViewWeakReference.get().hideActivityProgress();
        // Unlike the line above, this skips the attached check and only needs the view to still
        // be referenced.
        ClubDeletionVerificationContract.View view = mViewWeakReference.get();
        if (view != null) runBlockingOnUiThread(view.onClubDeletionSuccessful());
    }

    @Override
    public void onClubDeletionFailed(long conversationId, long requestId) {
        if (mRequestId == requestId) {
            if (isViewAvailable())
                mViewWeakReference.get().hideActivityProgress();
        }
    }

    public void restoreViewState() {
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
        // The request is sent before progress is shown. Each answer the screen handles, whether
        // call requested, voice message or error, hides that progress again.
        mRequest.sendVoiceCallRequest(mConversationId);
        if (isViewAvailable()) mViewWeakReference.get().showActivityProgress();
    }

    @NonNull
    @Override
    public ClubDeletionVerificationRequest getRequest() {
        return mRequest;
    }

}
