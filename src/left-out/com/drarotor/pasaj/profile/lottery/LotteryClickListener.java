/*
 * Sends view clicks to one of two LotteryFragment handlers, chosen by an integer fixed at
 * construction, so one class can serve more than one button.
 */
package com.drarotor.pasaj.profile.lottery;

import android.view.View;

public final class LotteryClickListener implements View.OnClickListener {
    public final int selector;
    public final LotteryFragment fragment;
    public LotteryClickListener(LotteryFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                fragment.handleVipClick(v);
                break;
            // Every selector except 0 lands here, so 1 and 7 both open the coin exchange.
            default:
                fragment.handleCoinExchangeClick(v);
        }
    }
}
