/*
 * Defers a music message's play or stop step, carrying the view holder, message, adapter and
 * AudioManager that the static MusicMessageViewHolder handlers need. Index 0 runs
 * playMusicWithFocus, and every other index runs stopMusicWithFocus. Both receive the same four
 * values in the same order.
 */
package com.drarotor.pasaj.messaging.chat;

import android.media.AudioManager;

import com.drarotor.pasaj.model.im.Message;

public final class MusicMessageAudioRunnable implements Runnable {
    public final int index;
    public final ConversationAdapter.MusicMessageViewHolder holder;
    public final Message message;
    public final AudioManager manager;
    public final ConversationAdapter adapter;

    /**
     * The constructor takes the adapter before the AudioManager, while the fields are declared in
     * the other order. Each field is assigned by name, so the values are not swapped.
     */
    public MusicMessageAudioRunnable(ConversationAdapter.MusicMessageViewHolder musicMessageViewHolder, Message message, ConversationAdapter conversationAdapter, AudioManager audioManager, int index) {
        this.index = index;
        this.holder = musicMessageViewHolder;
        this.message = message;
        this.adapter = conversationAdapter;
        this.manager = audioManager;
    }

    @Override
    public final void run() {
        ConversationAdapter.MusicMessageViewHolder musicMessageViewHolder = this.holder;
        Message message = this.message;
        ConversationAdapter conversationAdapter = this.adapter;
        AudioManager audioManager = this.manager;
        // Every value read here is final, so running a posted instance twice repeats the same step
        // on the same message captured at construction.
        switch (this.index) {
            case 0:
                ConversationAdapter.MusicMessageViewHolder.playMusicWithFocus(musicMessageViewHolder, message, conversationAdapter, audioManager);
                break;
            default:
                ConversationAdapter.MusicMessageViewHolder.stopMusicWithFocus(musicMessageViewHolder, message, conversationAdapter, audioManager);
                break;
        }
    }
}
