/*
 * Routes clicks on a coin special-offer row to one of two handlers on the row's holder. The mode
 * chosen at construction decides which handler runs, and the offer and clicked view are passed
 * along.
 */
package com.drarotor.pasaj.market.offer.special;

import android.view.View;

import com.drarotor.pasaj.model.market.offer.special.SpecialOffer;

public final class CoinOfferClickListener implements View.OnClickListener {
    public final SpecialOffersAdapter.CoinViewHolder holder;
    public final SpecialOffer offer;
    // 0 handles the clickable area, any other value the offer button
    public final int mode;
    /**
     * Mode is fixed once built, so the clickable area and the button each need their own instance.
     */
    public CoinOfferClickListener(SpecialOffersAdapter.CoinViewHolder holder, SpecialOffer offer, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: holder.onCoinsOfferClickableClicked(offer, v);break;
            default: holder.onCoinsOfferButtonClicked(offer, v);break;
        }
    }
}
