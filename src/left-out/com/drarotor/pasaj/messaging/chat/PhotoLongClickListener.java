/*
 * Long-click listener for a photo message's view holder. Mode 0 routes to onPhotoLongClicked and
 * any other mode to onButtonLongClicked. The handler's boolean is returned to Android to say
 * whether the long click was consumed.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final ConversationAdapter.PhotoMessageViewHolder holder;

    public PhotoLongClickListener(ConversationAdapter.PhotoMessageViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (mode) {
            case 0: return ConversationAdapter.PhotoMessageViewHolder.onPhotoLongClicked(holder, v);
            default: return ConversationAdapter.PhotoMessageViewHolder.onButtonLongClicked(holder, v);
        }
    }
}
