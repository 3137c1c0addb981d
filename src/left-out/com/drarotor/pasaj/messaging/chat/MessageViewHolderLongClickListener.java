/*
 * Forwards a long press on a message row to a static ConversationAdapter.MessageViewHolder handler
 * for the captured holder. Index 0 selects onMessageLongClick, and every other index selects
 * onMessageSecondaryLongClick. The handler's boolean is returned to the View as whether the press
 * was consumed.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

public final class MessageViewHolderLongClickListener implements View.OnLongClickListener {
    public final int index;
    /**
     * The same holder instance goes to the handler on every long press.
     */
    public final ConversationAdapter.MessageViewHolder holder;

    public MessageViewHolderLongClickListener(ConversationAdapter.MessageViewHolder messageViewHolder, int index) {
        this.index = index;
        this.holder = messageViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ConversationAdapter.MessageViewHolder messageViewHolder = this.holder;
        switch (this.index) {
            case 0:
                return ConversationAdapter.MessageViewHolder.onMessageLongClick(messageViewHolder, view);
            default:
                return ConversationAdapter.MessageViewHolder.onMessageSecondaryLongClick(messageViewHolder, view);
        }
    }
}
