/*
 * Wraps a purchase-related fragment call and a boolean argument as a Runnable; type 0 finishes the
 * purchase and any other type starts purchase progress.
 */
package com.drarotor.pasaj.market.coin;

public final class CoinPacksBooleanRunnable implements Runnable {
    public final int type;
    public final CoinPacksFragment fragment;
    public final boolean flag;

    public CoinPacksBooleanRunnable(CoinPacksFragment coinPacksFragment, boolean flag, int type) {
        this.type = type;
        this.fragment = coinPacksFragment;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The flag captured at construction is passed on unchanged.
                CoinPacksFragment.finishPurchase(this.fragment, this.flag);
                return;
            default:
                CoinPacksFragment.startPurchaseProgress(this.fragment, this.flag);
                return;
        }
    }
}
