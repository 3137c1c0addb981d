/*
 * Sends the coin-grant request for the donation dialog and matches each reply to the latest
 * request id. grantCoinBonus stores the id returned by the request and then runs the view's
 * progress Runnable. updateClubInfo and failedToGrantCoinBonus ignore replies whose id is
 * different. For a matching reply they reset the id to 0 and then run the success or failure
 * Runnable on the UI thread. isDonatingCoins reports a pending grant while the id is above 0.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog.lottery;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;

import java.lang.ref.WeakReference;

public class ClubLotteryCoinDonationPresenter extends WebSocketBasePresenter implements ClubLotteryCoinDonationContract.Presenter, Club.Presenter {
    /**
     * A WeakReference does not keep the dialog from being garbage collected.
     */
    private WeakReference<ClubLotteryCoinDonationContract.View> mViewWeakReference;

    private ClubLotteryCoinDonationRequest mRequest;
    private long mConversationId;

    private long mRequestId;

    public ClubLotteryCoinDonationPresenter(ClubLotteryCoinDonationContract.View view, long conversationId) {
        super(view);

        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new ClubLotteryCoinDonationRequest(this);
    }

    @NonNull
    @Override
    public ClubLotteryCoinDonationRequest getRequest() {
        return mRequest;
    }

    @Override
    public void grantCoinBonus(int coins) {
        mRequestId = mRequest.grantCoinBonus(mConversationId, coins);
        // The id is stored before the progress Runnable is fetched and run, so updateBottomLayout
        // already sees a pending grant and locks the controls.
        runBlockingOnUiThread(mViewWeakReference.get().showDonatingProgress());
    }

    @Override
    public void updateClubInfo(long requestId, @NonNull ClubInfo clubInfo) {
        if (mRequestId != requestId)
            return;

        // The id is reset before the view is called back, so the view's refresh sees that no grant
        // is pending.
        mRequestId = 0;

        runBlockingOnUiThread(mViewWeakReference.get().onDonationSuccessful());
    }

    @Override
    public void failedToGrantCoinBonus(long requestId, long clubId) {
        if (mRequestId != requestId)
            return;

        mRequestId = 0;

        runBlockingOnUiThread(mViewWeakReference.get().onDonationFailed());
    }

    @Override
    public boolean isDonatingCoins() {
        // Any positive id counts as pending; 0 means idle, both before any grant and after a
        // reply.
        return mRequestId > 0;
    }
}
