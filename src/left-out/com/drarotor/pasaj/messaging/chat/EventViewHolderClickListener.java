/*
 * Forwards a click on an event row to a static ConversationAdapter.EventViewHolder handler for the
 * holder captured at construction. Index 0 calls onEventClick, and every other index calls
 * onEventActionClick.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

public final class EventViewHolderClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The same holder is passed on every click, so the handler sees whatever state the holder has
     * at that moment.
     */
    public final ConversationAdapter.EventViewHolder holder;

    public EventViewHolderClickListener(ConversationAdapter.EventViewHolder eventViewHolder, int index) {
        this.index = index;
        this.holder = eventViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ConversationAdapter.EventViewHolder eventViewHolder = this.holder;
        switch (this.index) {
            case 0:
                ConversationAdapter.EventViewHolder.onEventClick(eventViewHolder, view);
                break;
            default:
                ConversationAdapter.EventViewHolder.onEventActionClick(eventViewHolder, view);
                break;
        }
    }
}
