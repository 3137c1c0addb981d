/*
 * Forwards a click on a message row to a static ConversationAdapter.MessageViewHolder handler for
 * the captured holder. Index 0 selects onMessageClick, and every other index selects
 * onMessageSecondaryClick.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

public final class MessageViewHolderClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The same holder instance is handed to the handler on every click of this listener.
     */
    public final ConversationAdapter.MessageViewHolder holder;

    public MessageViewHolderClickListener(ConversationAdapter.MessageViewHolder messageViewHolder, int index) {
        this.index = index;
        this.holder = messageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ConversationAdapter.MessageViewHolder messageViewHolder = this.holder;
        switch (this.index) {
            case 0:
                ConversationAdapter.MessageViewHolder.onMessageClick(messageViewHolder, view);
                break;
            default:
                ConversationAdapter.MessageViewHolder.onMessageSecondaryClick(messageViewHolder, view);
                break;
        }
    }
}
