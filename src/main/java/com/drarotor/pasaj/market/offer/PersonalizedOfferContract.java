/*
 * Extends the coin purchase contract with membership and sticker bundle steps; each view method
 * returns a Runnable that the presenter runs on the UI thread.
 */
package com.drarotor.pasaj.market.offer;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract;

public interface PersonalizedOfferContract {
    interface View extends CoinPurchaseContract.View {
        Runnable updateMembership(int appendedDays);

        Runnable failedToSetMembership();

        Runnable onStickerPacksAdded();

        Runnable failedToPurchaseStickerBundle();

        Runnable onPurchaseFinished(boolean success, boolean stickerBundle);
    }

    interface Presenter extends CoinPurchaseContract.Presenter {
        void setMembership(int period, int coinsOrDiff, String offerId);

        void purchaseStickerBundle(String offerId);
    }
}
