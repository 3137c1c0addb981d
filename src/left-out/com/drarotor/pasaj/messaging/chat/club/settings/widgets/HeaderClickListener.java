/*
 * Routes a click on a widget header view to one of two static handlers in
 * ClubWidgetBaseAdapter.HeaderViewHolder, chosen by a type code stored with an untyped target at
 * construction.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets;

import android.view.View;

import com.drarotor.pasaj.databinding.ClubWidgetHeaderItemBinding;

public final class HeaderClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed Object because its class depends on type: a Listener for 0, a
     * ClubWidgetHeaderItemBinding otherwise.
     */
    public final Object target;

    public HeaderClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed through unchanged; a target of the wrong class fails with
        // ClassCastException at click time.
        switch (type) {
            case 0:
                ClubWidgetBaseAdapter.HeaderViewHolder.onExtendClicked((ClubWidgetBaseAdapter.Listener) target, view);
                break;
            default:
                ClubWidgetBaseAdapter.HeaderViewHolder.toggleSwitch((ClubWidgetHeaderItemBinding) target, view);
                break;
        }
    }
}
