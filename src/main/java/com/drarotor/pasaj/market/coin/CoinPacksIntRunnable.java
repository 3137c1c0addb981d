/*
 * Wraps a fragment call with an int argument as a Runnable; type 0 applies the value as lottery
 * points and any other type applies it as market coins.
 */
package com.drarotor.pasaj.market.coin;

public final class CoinPacksIntRunnable implements Runnable {
    public final int type;
    public final CoinPacksFragment fragment;
    public final int value;

    public CoinPacksIntRunnable(CoinPacksFragment coinPacksFragment, int value, int type) {
        this.type = type;
        this.fragment = coinPacksFragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CoinPacksFragment.applyLotteryPoints(this.fragment, this.value);
                return;
            default:
                // Any type except 0 ends up here.
                CoinPacksFragment.applyMarketCoins(this.fragment, this.value);
                return;
        }
    }
}
