/*
 * Routes a click on a hint card to one of two static handlers on the holder, chosen by the action
 * code given when the listener is built.
 */
package com.drarotor.pasaj.component.list.holder;

import android.view.View;

public final class HintCardClickListener implements View.OnClickListener {
    public final int action;
    public final HintCardViewHolder holder;

    public HintCardClickListener(HintCardViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 reaches the primary handler. Any other value, negatives included, goes to
        // the secondary one.
        switch (this.action) {
            case 0:
                HintCardViewHolder.onPrimaryClick(this.holder, view);
                return;
            default:
                HintCardViewHolder.onSecondaryClick(this.holder, view);
                return;
        }
    }
}
