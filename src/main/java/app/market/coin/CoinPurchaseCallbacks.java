package app.market.coin;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract;

/**
 * Static entry points used as callbacks; createTask ignores both arguments and always returns a
 * runnable that does nothing (noOp).
 */
public abstract class CoinPurchaseCallbacks {
    public static Runnable createTask(CoinPurchaseContract.View view, int code) {
        return CoinPurchaseCallbacks::noOp;
    }

    public static void noOp() {
    }
}
