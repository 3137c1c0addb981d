/*
 * Routes a view click to one of two static handlers, chosen by kind, passing them the stored
 * listener and the clicked view.
 */
package com.drarotor.pasaj.messaging.chat.pv;

import android.view.View;

public final class ChatClickListener implements View.OnClickListener {
    public final int kind;  // 0 = note view holder, otherwise chat fragment
    public final ChatAdapter.Listener listener;

    public ChatClickListener(ChatAdapter.Listener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: ChatAdapter.NoteViewHolder.handleInfoClick(listener, v); break;
            // Any kind other than 0 casts the listener to ChatFragment, so for those kinds it must
            // be one or the click throws ClassCastException.
            default: ChatFragment.dispatchOptionsClick((ChatFragment) listener, v); break;
        }
    }
}
