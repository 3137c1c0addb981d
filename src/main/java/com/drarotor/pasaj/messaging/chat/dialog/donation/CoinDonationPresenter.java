/*
 * Starts a user gift or club contribution through CoinDonationRequest and keeps the returned
 * request id, where a positive id means a request is pending. Market and Club callbacks finish the
 * donation only when their request id matches. A match clears the id, then runs the view's success
 * or failure Runnable on the UI thread, blocking until it completes. The view is held weakly and
 * fetched at each step.
 */
package com.drarotor.pasaj.messaging.chat.dialog.donation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;

import java.lang.ref.WeakReference;

public class CoinDonationPresenter extends WebSocketBasePresenter implements CoinDonationContract.Presenter, Market.Presenter, Club.Presenter {

    /**
     * Weak so that a pending request does not keep the dialog alive.
     */
    private WeakReference<CoinDonationContract.View> mViewWeakReference;
    private CoinDonationRequest mRequest;

    /**
     * Zero means idle; it is reset to 0 before each outcome is reported.
     */
    private long mRequestId;

    public CoinDonationPresenter(CoinDonationContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new CoinDonationRequest(this);
    }

    @NonNull
    @Override
    public CoinDonationRequest getRequest() {
        return mRequest;
    }

    @Override
    public void donateCoins(int userSId, int coins) {
        // The id is stored before the progress Runnable runs, so isDonatingCoins is already true
        // when the view redraws.
        mRequestId = mRequest.donateCoins(userSId, coins);
        runBlockingOnUiThread(mViewWeakReference.get().showDonatingProgress());
    }

    @Override
    public void contributeCoins(long clubId, int coins) {
        mRequestId = mRequest.contributeCoins(clubId, coins);
        runBlockingOnUiThread(mViewWeakReference.get().showDonatingProgress());
    }

    @Override
    public boolean isDonatingCoins() {
        return mRequestId > 0;
    }

    @Override
    public void setMarketCoins(long requestId, long timestamp, int countBeforeTransaction, @Nullable Integer countAfterTransaction) {
        super.setMarketCoins(requestId, timestamp, countBeforeTransaction, countAfterTransaction);
        // Only the reply to this presenter's own request finishes the donation; other coin updates,
        // such as a pushed balance (request id 0) while no request is in flight, are ignored.
        if (!isDonatingCoins() || mRequestId != requestId)
            return;
        // Cleared before the success Runnable runs, so the view sees the presenter as idle.
        mRequestId = 0;
        runBlockingOnUiThread(mViewWeakReference.get().onDonationSuccessful());
    }

    @Override
    public void failedToDonateCoins(long requestId) {
        // A failure is matched on the id alone, with no isDonatingCoins check.
        if (mRequestId != requestId)
            return;
        mRequestId = 0;
        runBlockingOnUiThread(mViewWeakReference.get().onDonationFailed());
    }

    @Override
    public void updateClubInfo(long requestId, @NonNull ClubInfo clubInfo) {
        // For club contributions, success arrives as a club info update carrying the matching
        // request id.
        if (!isDonatingCoins() || mRequestId != requestId)
            return;
        mRequestId = 0;
        runBlockingOnUiThread(mViewWeakReference.get().onDonationSuccessful());
    }

    @Override
    public void failedToContributeClubCoins(long requestId) {
        if (mRequestId != requestId)
            return;
        mRequestId = 0;
        runBlockingOnUiThread(mViewWeakReference.get().onDonationFailed());
    }
}
