/*
 * Click listener for a photo message's view holder. Kind 0 sends clicks to onPhotoClicked and any
 * other kind to onButtonClicked. Both handlers receive the holder, the adapter listener and the
 * clicked view.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener {
    public final int kind;
    public final ConversationAdapter.PhotoMessageViewHolder holder;
    public final ConversationAdapter.Listener listener;

    public PhotoClickListener(ConversationAdapter.PhotoMessageViewHolder holder, ConversationAdapter.Listener listener, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: ConversationAdapter.PhotoMessageViewHolder.onPhotoClicked(holder, listener, v); break;
            default: ConversationAdapter.PhotoMessageViewHolder.onButtonClicked(holder, listener, v); break;
        }
    }
}
