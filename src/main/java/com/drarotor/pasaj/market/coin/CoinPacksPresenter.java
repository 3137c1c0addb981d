/*
 * Presenter for the coin packs screen: it sends pack-list and coupon-validation requests through
 * its CoinPacksRequest, which calls back into this object, and hands the results to a weakly held
 * view through runBlockingOnUiThread. Both request kinds store their id in one field, and the
 * reply handlers here that check an id drop any reply whose id no longer matches it.
 */
package com.drarotor.pasaj.market.coin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchasePresenter;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.market.coin.CoinPacks;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import javax.inject.Inject;

public class CoinPacksPresenter extends CoinPurchasePresenter implements CoinPacksContract.Presenter, Market.Presenter {
    private WeakReference<CoinPacksContract.View> mViewWeakReference;
    private CoinPacksRequest mRequest;

    /**
     * Shared by both request kinds: starting a coupon validation before the pack list arrives
     * causes that pack reply to be ignored.
     */
    private long mRequestId;

    @Inject
    public CoinPacksPresenter(CoinPacksContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new CoinPacksRequest(this);
    }

    @Override
    public void getMarketCoinPacks() {
        mRequestId = mRequest.getMarketCoinPacks();
    }

    @Override
    public void loadMarketCoinPacks(long requestId, CoinPacks packs) {
        if (requestId != mRequestId) return;
        runBlockingOnUiThread(mViewWeakReference.get().showCoinPacks(packs));
    }

    @Override
    public void onCoinCouponCodeValidated(long requestId, float discount, @Nullable HashSet<String> premiumSetIds) {
        if (requestId != mRequestId) return;
        // The discount is shown before the progress is hidden; the invalid-code path below does
        // these two steps in the opposite order.
        runBlockingOnUiThread(mViewWeakReference.get().onCouponCodeValidated(discount, premiumSetIds));
        runBlockingOnUiThread(mViewWeakReference.get().hideValidationProgress());
    }

    @Override
    public void setMarketCoins(long requestId, long coins, int freeCoins, @Nullable Integer lotteryPoints) {
        // No id check in this method; coin totals are left to the base purchase presenter, and
        // only non-null lottery points are also pushed to this view.
        super.setMarketCoins(requestId, coins, freeCoins, lotteryPoints);
        if (lotteryPoints != null) runBlockingOnUiThread(mViewWeakReference.get().updateLotteryPoints(lotteryPoints));
    }

    @Override
    public long getRequestId() {
        return mRequestId;
    }

    @Override
    public void setRequestId(long requestId) {
        this.mRequestId = requestId;
    }

    @Override
    public void showCouponCodeIsInvalid(long requestId, Object message) {
        if (requestId != mRequestId) return;
        runBlockingOnUiThread(mViewWeakReference.get().hideValidationProgress());
        runBlockingOnUiThread(mViewWeakReference.get().showCouponCodeIsInvalid(message));
    }

    @Override
    public void validateCoinCouponCode(String code) {
        // Progress appears before sending, and the new id replaces the old one, so only this
        // validation's reply will hide it.
        runBlockingOnUiThread(mViewWeakReference.get().showValidationProgress());
        mRequestId = mRequest.validateCoinCouponCode(code);
    }

    @NonNull
    @Override
    public CoinPacksRequest getRequest() {
        return mRequest;
    }
}
