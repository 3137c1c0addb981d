/*
 * Adapts one object to two callbacks, a Volley response and an in-app purchase result, by
 * forwarding each with the stored item id to a static handler; which callback fires decides what
 * type owner must have.
 */
package com.drarotor.pasaj.component.activity.main;

import com.android.volley.Response;
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView;
import com.drarotor.pasaj.market.iab.IabHelper;
import com.drarotor.pasaj.market.iab.IabResult;
import com.drarotor.pasaj.market.iab.Purchase;

import org.json.JSONObject;

import app.market.coin.CoinPurchaseHelper;

public final class CoinPurchaseCallback implements Response.Listener, IabHelper.OnIabPurchaseFinishedListener {
    public final Object owner;
    public final long itemId;

    public CoinPurchaseCallback(long itemId, Object owner) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public final void onResponse(Object response) {
        // Owner must be a MainRequest and the response a JSONObject here, or the casts throw
        // ClassCastException.
        MainRequest.onStoryDetailsResponse((MainRequest) owner, itemId, (JSONObject) response);
    }

    @Override
    public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        // Owner must be a CoinPurchaseView on this path.
        CoinPurchaseHelper.handlePurchaseResult((CoinPurchaseView) owner, itemId, result, purchase);
    }
}
