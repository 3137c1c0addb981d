/*
 * Runnable that ends the view's purchase; index 0 and any other index both lead to
 * purchaseFinished(false).
 */
package app.market.coin;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView;

public final class FinishPurchaseTask implements Runnable {
    public final int index;
    public final CoinPurchaseView view;

    public FinishPurchaseTask(CoinPurchaseView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                CoinPurchaseHelper.finishPurchase(this.view);
                return;
            default:
                CoinPurchaseHelper.finishPurchaseFallback(this.view);
                return;
        }
    }
}
