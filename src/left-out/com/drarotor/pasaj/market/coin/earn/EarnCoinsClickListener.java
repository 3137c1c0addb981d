/*
 * Routes a click to one of three static handlers in EarnCoinsAdapter, picked by the type code set
 * at construction, so one listener class serves several views.
 */
package com.drarotor.pasaj.market.coin.earn;

import android.view.View;

public final class EarnCoinsClickListener implements View.OnClickListener {
    public final int type;
    public final EarnCoinsAdapter.Listener listener;

    public EarnCoinsClickListener(EarnCoinsAdapter.Listener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to the plain button handler and 1 to the elevated option's button. Any other
        // value, such as 2, goes to the elevated option's container.
        switch (this.type) {
            case 0:
                EarnCoinsAdapter.ButtonViewHolder.onButtonClick(this.listener, view);
                return;
            case 1:
                EarnCoinsAdapter.ElevatedOptionViewHolder.onButtonClick(this.listener, view);
                return;
            default:
                EarnCoinsAdapter.ElevatedOptionViewHolder.onContainerClick(this.listener, view);
                return;
        }
    }
}
