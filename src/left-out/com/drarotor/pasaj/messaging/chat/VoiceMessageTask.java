/*
 * Runnable that plays or stops a voice message. Kind 0 calls playVoiceMessage and any other kind
 * calls stopVoiceMessage, each with the holder, message and adapter captured at construction.
 */
package com.drarotor.pasaj.messaging.chat;

import com.drarotor.pasaj.model.im.Message;

public final class VoiceMessageTask implements Runnable {
    public final int kind;
    public final ConversationAdapter.VoiceMessageViewHolder holder;
    public final Message message;
    public final ConversationAdapter adapter;

    public VoiceMessageTask(ConversationAdapter.VoiceMessageViewHolder holder, Message message, ConversationAdapter adapter, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.message = message;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ConversationAdapter.VoiceMessageViewHolder.playVoiceMessage(holder, message, adapter); break;
            // Any kind other than 0 stops playback, so an unexpected kind never starts it.
            default: ConversationAdapter.VoiceMessageViewHolder.stopVoiceMessage(holder, message, adapter); break;
        }
    }
}
