/*
 * Dispatches a click on a chat personalization list item to the static handleClick of either the
 * button holder or the network-failure holder, picked by the kind given at construction, passing
 * the holder and the clicked view.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;

public final class ChatPersonalizationClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseBindingViewHolder holder;

    public ChatPersonalizationClickListener(BaseBindingViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 treats the holder as a ButtonViewHolder and every other kind as a
        // NetworkFailedViewHolder; a holder of another type throws ClassCastException.
        switch (kind) {
    case 0:
        ChatPersonalizationAdapter.ButtonViewHolder.handleClick((ChatPersonalizationAdapter.ButtonViewHolder) holder, view);
        break;
    default:
        ChatPersonalizationAdapter.NetworkFailedViewHolder.handleClick((ChatPersonalizationAdapter.NetworkFailedViewHolder) holder, view);
        break;
}
    }
}
