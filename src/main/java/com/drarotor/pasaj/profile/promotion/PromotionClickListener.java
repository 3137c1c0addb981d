/*
 * Forwards a view click to one of three handlers chosen by kind, casting the stored listener to
 * the type that handler needs.
 */
package com.drarotor.pasaj.profile.promotion;

import android.view.View;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;

public final class PromotionClickListener implements View.OnClickListener {
    // Selects which click handler this listener forwards to
    public final int kind;
    public final BaseRecyclerAdapterListener listener;

    public PromotionClickListener(BaseRecyclerAdapterListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 retries and kind 1 orders on the dialog; any other kind calls the banner
        // listener. The listener must match its kind or the cast throws ClassCastException.
        switch (kind) {
            case 0: ProfilePromotionBSDialog.onRetryClick((ProfilePromotionBSDialog) listener, v);
                break;
            case 1: ProfilePromotionBSDialog.onOrderClick((ProfilePromotionBSDialog) listener, v);
                break;
            default: ((PromotionBannerViewHolder.PromotionListener) listener).onProfilePromotionClicked();
        }
    }
}
