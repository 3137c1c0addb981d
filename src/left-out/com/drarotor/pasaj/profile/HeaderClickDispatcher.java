/*
 * Routes a click to one of four handlers chosen by a fixed integer. Values 0 to 2 cast the
 * listener to the profile adapter's listener and call a header view holder handler. Any other
 * value casts it to the QR profile bottom sheet.
 */
package com.drarotor.pasaj.profile;

import android.view.View;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;

public final class HeaderClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final BaseRecyclerAdapterListener listener;

    public HeaderClickDispatcher(BaseRecyclerAdapterListener listener, int selector) {
        this.selector = selector;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the same listener field to a different type, so a listener that does
        // not match its selector throws ClassCastException when the view is clicked.
        switch (selector) {
            case 0: ProfileAdapter.HeaderViewHolder.onCoinsClickableViewClicked((ProfileAdapter.Listener) listener, view); break;
            case 1: ProfileAdapter.HeaderViewHolder.onCoinsCtaClicked((ProfileAdapter.Listener) listener, view); break;
            case 2: ProfileAdapter.HeaderViewHolder.onLotteryButtonClicked((ProfileAdapter.Listener) listener, view); break;
            default: ((QRProfileBottomSheet) listener).onActionButtonClicked(view);
        }
    }
}
