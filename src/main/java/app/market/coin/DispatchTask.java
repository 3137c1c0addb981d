package app.market.coin;

/**
 * Runnable whose index picks its action: 0 does nothing; other indexes are not handled.
 */
public final class DispatchTask implements Runnable {
    public final int index;

    public DispatchTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                CoinPurchaseHelper.doNothing();
                return;
        }
    }
}
