/*
 * Wraps one PersonalizedOffers value and, when run, passes it to Market with the presenter cast to
 * Market.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;

public final class OffersCaller implements Model.Caller {
    public final PersonalizedOffers offers;

    public final int caseIndex;

    public OffersCaller(PersonalizedOffers offers, int caseIndex) {
        this.caseIndex = caseIndex;
        this.offers = offers;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter _presenter) {
        // No request id is carried, so Market receives only the offers. Case 0 replaces the
        // current offer, and any other number, such as 1, shows it.
        switch (caseIndex) {
            default:
                Market.dispatchShowOffer(this.offers, (Market.Presenter) _presenter);
                break;
            case 0:
                Market.dispatchReplaceOffer(this.offers, (Market.Presenter) _presenter);
                break;
        }
    }
}
