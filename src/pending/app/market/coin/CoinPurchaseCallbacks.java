package app.market.coin;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseContract;

/**
 * Static entry points used as callbacks; createTask ignores both arguments and always returns the
 * same coded runnable.
 */
public abstract class CoinPurchaseCallbacks {
    public static Runnable createTask(CoinPurchaseContract.View view, int code) {
        return new tasks.CodedRunnable(29);
    }

    public static void noOp() {
    }
}
