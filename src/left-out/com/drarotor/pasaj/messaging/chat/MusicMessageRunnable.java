/*
 * Defers a music message's play or stop step without an AudioManager, carrying the view holder,
 * message and adapter. Index 0 runs MusicMessageViewHolder.playMusic, and every other index runs
 * stopMusic, each with the same three values.
 */
package com.drarotor.pasaj.messaging.chat;

import com.drarotor.pasaj.model.im.Message;

public final class MusicMessageRunnable implements Runnable {
    public final int index;
    public final ConversationAdapter.MusicMessageViewHolder holder;
    public final Message message;
    public final ConversationAdapter adapter;

    public MusicMessageRunnable(ConversationAdapter.MusicMessageViewHolder musicMessageViewHolder, Message message, ConversationAdapter conversationAdapter, int index) {
        this.index = index;
        this.holder = musicMessageViewHolder;
        this.message = message;
        this.adapter = conversationAdapter;
    }

    @Override
    public final void run() {
        ConversationAdapter.MusicMessageViewHolder musicMessageViewHolder = this.holder;
        Message message = this.message;
        ConversationAdapter conversationAdapter = this.adapter;
        // The message used is the one captured at construction, not whatever the holder shows when
        // this Runnable finally runs.
        switch (this.index) {
            case 0:
                ConversationAdapter.MusicMessageViewHolder.playMusic(musicMessageViewHolder, message, conversationAdapter);
                break;
            default:
                ConversationAdapter.MusicMessageViewHolder.stopMusic(musicMessageViewHolder, message, conversationAdapter);
                break;
        }
    }
}
