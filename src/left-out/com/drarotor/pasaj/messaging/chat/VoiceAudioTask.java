/*
 * Runnable that starts or stops voice audio for one message. Kind 0 calls startVoiceAudio and any
 * other kind calls stopVoiceAudio. Each call gets the holder, message, adapter and AudioManager
 * captured at construction.
 */
package com.drarotor.pasaj.messaging.chat;

import android.media.AudioManager;

import com.drarotor.pasaj.model.im.Message;

public final class VoiceAudioTask implements Runnable {
    public final int kind;
    public final ConversationAdapter.VoiceMessageViewHolder holder;
    public final Message message;
    public final ConversationAdapter adapter;
    /**
     * The AudioManager is captured when the task is built, so the call uses that same instance
     * however late the task runs.
     */
    public final AudioManager audioManager;

    public VoiceAudioTask(ConversationAdapter.VoiceMessageViewHolder holder, Message message, ConversationAdapter adapter, AudioManager audioManager, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.message = message;
        this.adapter = adapter;
        this.audioManager = audioManager;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ConversationAdapter.VoiceMessageViewHolder.startVoiceAudio(holder, message, adapter, audioManager); break;
            default: ConversationAdapter.VoiceMessageViewHolder.stopVoiceAudio(holder, message, adapter, audioManager); break;
        }
    }
}
