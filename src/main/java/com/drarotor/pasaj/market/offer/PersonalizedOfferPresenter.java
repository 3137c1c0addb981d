/*
 * Sends membership and sticker bundle requests through a PersonalizedOfferRequest and routes their
 * replies back to the view. Each send stores the returned request id in mRequestId. Every reply
 * handler drops a reply whose id differs, so only the latest request's reply reaches the view. The
 * view is held weakly, and its Runnables run blocking on the UI thread: first the outcome-specific
 * one, then onPurchaseFinished with forceFinish true.
 */
package com.drarotor.pasaj.market.offer;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchasePresenter;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.messaging.request.model.Sticker;
import com.drarotor.pasaj.model.im.sticker.Stickers;

import java.lang.ref.WeakReference;
import java.util.List;

public class PersonalizedOfferPresenter extends CoinPurchasePresenter implements PersonalizedOfferContract.Presenter, Market.Presenter, Sticker.Presenter {
    private WeakReference<PersonalizedOfferContract.View> mViewWeakReference;
    private PersonalizedOfferRequest mRequest;
    /**
     * Id of the most recent request sent; it stays 0 until the first send.
     */
    private long mRequestId;

    public PersonalizedOfferPresenter(PersonalizedOfferContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new PersonalizedOfferRequest(this);
    }

    @Override
    @NonNull
    public PersonalizedOfferRequest getRequest() {
        return mRequest;
    }

    @Override
    public void updateMembership(long requestId, long expiryStamp, int level) {
        if (requestId != mRequestId) {
            return;
        }
        runBlockingOnUiThread(mViewWeakReference.get().updateMembership(level));
        // With forceFinish true, the dialog dismisses instead of sending another membership
        // request.
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseFinished(true, true));
    }

    @Override
    public void failedToSetMembership(long requestId) {
        if (requestId != mRequestId) {
            return;
        }
        runBlockingOnUiThread(mViewWeakReference.get().failedToSetMembership());
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseFinished(false, true));
    }

    @Override
    public void addStickerPacks(long requestId, @NonNull Stickers stickers, @NonNull List<Integer> packIds) {
        if (requestId != mRequestId) {
            return;
        }
        runBlockingOnUiThread(mViewWeakReference.get().onStickerPacksAdded());
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseFinished(true, true));
    }

    @Override
    public void failedToPurchaseStickerBundle(long requestId, String code) {
        if (requestId != mRequestId) {
            return;
        }
        runBlockingOnUiThread(mViewWeakReference.get().failedToPurchaseStickerBundle());
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseFinished(false, true));
    }

    @Override
    public void purchaseStickerBundle(String offerId) {
        // The busy state is shown before the send; overwriting mRequestId afterwards makes any
        // earlier request's reply be ignored.
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseStarted(false));
        mRequestId = mRequest.purchaseStickerBundle(offerId);
    }

    @Override
    public void setMembership(int period, int coinsOrDiff, String offerId) {
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseStarted(false));
        mRequestId = mRequest.setMembership(period, coinsOrDiff, offerId);
    }
}
