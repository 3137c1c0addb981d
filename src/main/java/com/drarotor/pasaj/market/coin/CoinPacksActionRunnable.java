/*
 * Wraps one of three actions on a coin packs fragment as a Runnable, picked by the type code fixed
 * at construction.
 */
package com.drarotor.pasaj.market.coin;

public final class CoinPacksActionRunnable implements Runnable {
    public final int type;
    public final CoinPacksFragment fragment;

    public CoinPacksActionRunnable(CoinPacksFragment coinPacksFragment, int i) {
        this.type = i;
        this.fragment = coinPacksFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.fragment.hideActivityProgress();
                return;
            case 1:
                this.fragment.showActivityProgress();
                return;
            default:
                // Every type other than 0 and 1 lands here, not only 2.
                CoinPacksFragment.dispatchToolbarScroll(this.fragment);
                return;
        }
    }
}
