/*
 * Routes a click from the chat input area to one of two ConversationFragment instance methods.
 * Each method receives the captured ChatLayoutBinding and the clicked view.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

import com.drarotor.pasaj.databinding.ChatLayoutBinding;

public final class ConversationBindingClickListener implements View.OnClickListener {
    public final int index;
    public final ConversationFragment fragment;
    public final ChatLayoutBinding binding;

    /**
     * Unlike the static-handler listeners in this package, these branches call instance methods,
     * so a null fragment throws NullPointerException on click rather than at construction.
     */
    public ConversationBindingClickListener(ConversationFragment conversationFragment, ChatLayoutBinding chatLayoutBinding, int index) {
        this.index = index;
        this.fragment = conversationFragment;
        this.binding = chatLayoutBinding;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        ChatLayoutBinding chatLayoutBinding = this.binding;
        // Only 0 sends; every other index shows the sticker panel.
        switch (this.index) {
            case 0:
                conversationFragment.onSend(chatLayoutBinding, view);
                break;
            default:
                conversationFragment.onStickerPanelShow(chatLayoutBinding, view);
                break;
        }
    }
}
