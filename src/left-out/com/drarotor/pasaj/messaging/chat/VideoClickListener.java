/*
 * Click listener for a video message's view holder. Kind 0 routes the click to
 * onOutboundMediaClicked and any other kind to onButtonClicked.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationAdapter.VideoMessageViewHolder holder;
    /**
     * The adapter listener is passed unchanged to whichever handler runs, along with the clicked
     * view.
     */
    public final ConversationAdapter.Listener listener;

    public VideoClickListener(ConversationAdapter.VideoMessageViewHolder holder, ConversationAdapter.Listener listener, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: ConversationAdapter.VideoMessageViewHolder.onOutboundMediaClicked(holder, listener, v); break;
            default: ConversationAdapter.VideoMessageViewHolder.onButtonClicked(holder, listener, v); break;
        }
    }
}
