/*
 * Carries the state of one step in the consumption chain and, when the billing helper reports a
 * consume result, passes that state and the result to CoinPurchaseHelper.handleConsumeFinished.
 */
package app.market.coin;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract;
import com.drarotor.pasaj.market.iab.IabHelper;
import com.drarotor.pasaj.market.iab.IabResult;
import com.drarotor.pasaj.market.iab.Purchase;

public final class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
    public final CoinPurchaseContract.MarketPurchasePresenter presenter;
    public final Purchase purchase;
    public final int index;
    public final Purchase[] purchases;

    public ConsumeFinishedListener(CoinPurchaseContract.MarketPurchasePresenter presenter, Purchase purchase, int index, Purchase[] purchases) {
        this.presenter = presenter;
        this.purchase = purchase;
        this.index = index;
        this.purchases = purchases;
    }

    @Override
    public final void onConsumeFinished(Purchase purchaseObject, IabResult resultObject) {
        int index = this.index;
        Purchase[] purchases = this.purchases;
        CoinPurchaseHelper.handleConsumeFinished(this.presenter, this.purchase, index, purchases, purchaseObject, resultObject);
    }
}
