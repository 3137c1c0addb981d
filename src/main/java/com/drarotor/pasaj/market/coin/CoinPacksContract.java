/*
 * Pairs a view and presenter for listing coin packs and validating coupon codes, each extending
 * its counterpart in the coin purchase contract.
 */
package com.drarotor.pasaj.market.coin;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract;
import com.drarotor.pasaj.model.market.coin.CoinPacks;

import java.util.HashSet;

public interface CoinPacksContract
{
    interface View extends CoinPurchaseContract.View
    {
        Runnable showCoinPacks(CoinPacks coinPacks);

        Runnable showValidationProgress();

        Runnable showCouponCodeIsInvalid(Object invalidityErrorPage);

        Runnable hideValidationProgress();

        /**
         * Implementations must accept a null packIds set, since it is marked nullable, alongside
         * the discount percentage.
         */
        Runnable onCouponCodeValidated(float discountPercentage, @Nullable HashSet<String> packIds);

        Runnable updateLotteryPoints(int lotteryPoints);
    }

    interface Presenter extends CoinPurchaseContract.Presenter
    {
        void getMarketCoinPacks();

        void validateCoinCouponCode(final String code);
    }
}
