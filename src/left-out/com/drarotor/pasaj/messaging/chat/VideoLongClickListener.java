/*
 * Long-click listener for a video message's view holder. Kind 0 uses onCoverLongClick and any
 * other kind uses onButtonLongClick. The handler's return value decides whether Android treats the
 * long click as consumed.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

public final class VideoLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final ConversationAdapter.VideoMessageViewHolder holder;

    public VideoLongClickListener(ConversationAdapter.VideoMessageViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0: return ConversationAdapter.VideoMessageViewHolder.onCoverLongClick(holder, v);
            default: return ConversationAdapter.VideoMessageViewHolder.onButtonLongClick(holder, v);
        }
    }
}
