/*
 * Routes clicks on an inspector special-offer row to static handlers on InspectorViewHolder. The
 * holder is passed in explicitly along with the offer and the clicked view.
 */
package com.drarotor.pasaj.market.offer.special;

import android.view.View;

import com.drarotor.pasaj.model.market.offer.special.SpecialOffer;

public final class InspectorOfferClickListener implements View.OnClickListener {
    public final SpecialOffersAdapter.InspectorViewHolder holder;
    public final SpecialOffer offer;
    // 0 handles the offer button, any other value the clickable area
    public final int mode;
    public InspectorOfferClickListener(SpecialOffersAdapter.InspectorViewHolder holder, SpecialOffer offer, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        // This mode mapping is the reverse of CoinOfferClickListener's: here 0 selects the button
        // handler, while there 0 selects the clickable area.
        switch (mode) {
            case 0: SpecialOffersAdapter.InspectorViewHolder.onInspectorOfferButtonClicked(holder, offer, v);break;
            default: SpecialOffersAdapter.InspectorViewHolder.onInspectorOfferClickableClicked(holder, offer, v);break;
        }
    }
}
