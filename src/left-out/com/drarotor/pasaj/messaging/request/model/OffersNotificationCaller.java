/*
 * Carries offers and a case number like OffersCaller, but implements Model.NotificationOnlyCaller
 * and so has two run overloads. The WebSocketBaseContract overload hands the caller to
 * NotificationDispatcher. The Model.Presenter overload calls Market's notification variants.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.market.offer.PersonalizedOffers;

public final class OffersNotificationCaller implements Model.NotificationOnlyCaller {
    public final PersonalizedOffers offers;

    public final int caseIndex;

    public OffersNotificationCaller(PersonalizedOffers offers, int caseIndex) {
        this.caseIndex = caseIndex;
        this.offers = offers;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter _presenter) {
        // The caller passes itself, so NotificationDispatcher can later invoke the other run
        // overload.
        NotificationDispatcher.dispatch(this, _presenter);
    }


    @Override
    public final void run(Model.Presenter _presenter) {
        // The presenter is cast to Market.NotificationOnlyPresenter, not Market.Presenter. Case 0
        // replaces the offer and any other number shows it.
        switch (caseIndex) {
            default:
                Market.dispatchShowOfferOnNotifications(this.offers, (Market.NotificationOnlyPresenter) _presenter);
                break;
            case 0:
                Market.dispatchReplaceOfferOnNotifications(this.offers, (Market.NotificationOnlyPresenter) _presenter);
                break;
        }
    }
}
