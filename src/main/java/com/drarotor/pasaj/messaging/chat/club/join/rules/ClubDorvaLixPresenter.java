/*
 * Drives the rules screen. It sends fetch and save requests through ClubDorvaLixRequest, keeps the
 * id of the latest one, and drops rule replies that carry any other id. Results reach the view
 * through a weak reference, with each view Runnable run by runBlockingOnUiThread. mIsSettingRules
 * marks a pending save, so back presses are consumed and a recreated view can get the same
 * progress state again.
 */
package com.drarotor.pasaj.messaging.chat.club.join.rules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.rules.ClubDorvaLix;

import java.lang.ref.WeakReference;

public class ClubDorvaLixPresenter extends WebSocketBasePresenter implements ClubDorvaLixContract.Presenter, Conversation.Presenter, Club.Presenter
{
    /**
     * Held weakly so the presenter does not keep the view reachable; every use checks for null.
     */
    private WeakReference<ClubDorvaLixContract.View> mViewWeakReference;
    private ClubDorvaLixRequest mRequest;
    /**
     * Only the latest request id is kept, so starting a save replaces the fetch id and a later
     * fetch reply is ignored.
     */
    private long mConversationId, mRequestId;
    private boolean mIsSettingRules;

    public ClubDorvaLixPresenter(ClubDorvaLixContract.View view, long conversationId)
    {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new ClubDorvaLixRequest(this);
    }

    //region Presenter actions
    @Override
    @NonNull
    public ClubDorvaLixRequest getRequest()
    {
        return mRequest;
    }

    @Override
    public boolean onBackPressed()
    {
        // True from the start of a save until a success, failure or deletion reply clears it.
        return mIsSettingRules;
    }

    @Override
    public void getClubDorvaLixInfo()
    {
        mRequestId = mRequest.getDorvaLix(mConversationId);
    }

    @Override
    public void setDorvaLix(ClubDorvaLix dorvaLix)
    {
        // When no min level is required it sends 0, otherwise the selected level. For example, the
        // requirement on with level 7 sends 7, and off sends 0.
        mRequestId = mRequest.setDorvaLix(mConversationId, dorvaLix.requiresMinLevel() ? dorvaLix.getSelectedLevel() : 0, dorvaLix.isVipMandatory());
        showSettingRulesProgress();
    }
    //endregion

    public void restoreViewState()
    {
        if (mIsSettingRules)
            showSettingRulesProgress();
        else
            hideSettingRulesProgress();
    }

    //region response actions
    @Override
    public void updateClubInfo(long requestId, @NonNull ClubInfo clubInfo)
    {
        // Club updates are matched by club id, not request id, so any update for this club is
        // applied.
        if (clubInfo.getId() != mConversationId)
            return;

        ClubDorvaLixContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.updateClubInfo(clubInfo));
    }

    @Override
    public void loadClubDorvaLix(long requestId, ClubDorvaLix dorvaLix)
    {
        // Only the reply to the latest request is shown.
        if (requestId != mRequestId)
            return;

        ClubDorvaLixContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.loadDorvaLix(dorvaLix));
    }

    @Override
    public void failedToSetClubDorvaLix(long requestId)
    {
        if (requestId != mRequestId)
            return;

        // The pending flag is cleared before the failure is shown, so back presses work again.
        hideSettingRulesProgress();
        ClubDorvaLixContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.failedToSetDorvaLix());
    }

    @Override
    public void onClubDorvaLixSetSuccessfully(long requestId)
    {
        if (requestId != mRequestId)
            return;

        hideSettingRulesProgress();
        ClubDorvaLixContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.onDorvaLixSetSuccessfully());
    }

    @Override
    public void deleteConversationSuccessful(long requestId, long conversationId, boolean dismissed, int membersCount, @Nullable UnseenCounts unseenCounts)
    {
        // Matched by conversation id, so a deletion from any request closes this screen.
        if (conversationId != mConversationId)
            return;

        hideSettingRulesProgress();
        ClubDorvaLixContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.onConversationDeleted());
    }
    //endregion

    private void showSettingRulesProgress()
    {
        mIsSettingRules = true;
        ClubDorvaLixContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.showSettingRulesProgress());
    }

    private void hideSettingRulesProgress()
    {
        mIsSettingRules = false;
        ClubDorvaLixContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.hideSettingRulesProgress());
    }
}
