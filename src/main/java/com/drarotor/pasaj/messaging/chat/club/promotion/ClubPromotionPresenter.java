package com.drarotor.pasaj.messaging.chat.club.promotion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.promotion.PromotionInfo;

import java.lang.ref.WeakReference;

/**
 * Presenter for the club promotion screen. It keeps the id of the latest info request and of the
 * latest promote request it sent, so replies to older requests are dropped.
 */
public class ClubPromotionPresenter extends WebSocketBasePresenter implements ClubPromotionContract.Presenter, Conversation.Presenter, Club.Presenter
{
    /**
     * Weakly held so the presenter does not keep a closed view alive; each callback dereferences
     * it without a null check.
     */
    private WeakReference<ClubPromotionContract.View> mViewWeakReference;
    private long mConversationId;
    private long mRequestId;
    private long mPromoteRequestId;
    /**
     * Tracks whether a promotion is in flight, so the progress state can be restored and back
     * presses blocked.
     */
    private boolean mIsPromoting;
    private ClubPromotionRequest mRequest;

    public ClubPromotionPresenter(ClubPromotionContract.View view, long conversationId)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new ClubPromotionRequest(this);
    }

    // REQUEST METHODS STARTS
    @Override public void getClubPromotionInfo()
    {
        // Tracked separately from the promote id, so a pending promotion reply still matches.
        mRequestId = mRequest.getClubPromotionInfo(mConversationId);
    }

    @Override public void promoteClub(int paymentMethod)
    {
        // Progress is shown before the request is sent, and the request id is already stored when
        // the callback arrives.
        showPromotingProgress();
        mPromoteRequestId = mRequest.promoteClub(mConversationId, paymentMethod);
    }
    // REQUEST METHODS ENDS

    // REQUEST SUCCESS STARTS
    @Override public void loadClubPromotionInfo(long requestId, final PromotionInfo info)
    {
        // Ignores replies to requests other than the latest one.
        if (requestId != mRequestId)
            return;
        runBlockingOnUiThread(mViewWeakReference.get().loadPromotionInfo(info));
    }

    @Override public void updateClubInfo(long requestId, @NonNull final ClubInfo clubInfo)
    {
        // Club updates for other conversations arrive here too and are ignored.
        if (clubInfo.getId() != mConversationId)
            return;

        // A matching id means this is the reply to our promote call. Any other update for this
        // club, such as one with request id 0 from a join-request update, only refreshes the
        // displayed info.
        if (mPromoteRequestId != 0 && requestId == mPromoteRequestId)
        {
            hidePromotingProgress();
            runBlockingOnUiThread(mViewWeakReference.get().onPromotionSuccessful());
        }
        else
            runBlockingOnUiThread(mViewWeakReference.get().updateClubInfo(clubInfo));
    }
    // REQUEST SUCCESS ENDS

    // REQUEST ERROR STARTS
    @Override public void failedToPromoteClub(long requestId)
    {
        if (requestId != mPromoteRequestId)
            return;
        hidePromotingProgress();
        runBlockingOnUiThread(mViewWeakReference.get().failedToPromoteClub());
    }
    // REQUEST ERROR ENDS

    // ACTIVITY DELEGATES STARTS
    @Override public boolean onBackPressed()
    {
        // Returning true while promoting consumes the back press, so the screen stays open until
        // the result arrives.
        return mIsPromoting;
    }
    // ACTIVITY DELEGATES ENDS

    public void restoreViewState()
    {
        // Re-applies the saved progress state to a recreated view.
        if (mIsPromoting)
            showPromotingProgress();
        else
            hidePromotingProgress();
    }

    @Override public void showPromotingProgress()
    {
        mIsPromoting = true;
        runBlockingOnUiThread(mViewWeakReference.get().showPromotingProgress());
    }

    @Override public void hidePromotingProgress()
    {
        mIsPromoting = false;
        runBlockingOnUiThread(mViewWeakReference.get().hidePromotingProgress());
    }

    // SYNC PRESENTER METHODS STARTS
    @Override public void deleteConversationSuccessful(long requestId, long id, boolean is_blocked, int love_rate, @Nullable UnseenCounts unseen_counts)
    {
        // Only a deletion of this conversation closes the screen, and any pending progress is
        // cleared first.
        if (id != mConversationId)
            return;
        hidePromotingProgress();
        runBlockingOnUiThread(mViewWeakReference.get().onConversationDeleted());
    }
    // SYNC PRESENTER METHODS ENDS

    @NonNull @Override public ClubPromotionRequest getRequest() { return mRequest; }
}
