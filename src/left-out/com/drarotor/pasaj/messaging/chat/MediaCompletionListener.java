/*
 * Reacts to the end of playback by calling one of two static handlers with the captured
 * ImageButton, the adapter and the finished player. Index 0 selects
 * ConversationAdapter.onPlaybackCompleted. Any other index selects
 * StickerMessageViewHolder.onPlaybackCompleted, so one class covers both kinds of playback.
 */
package com.drarotor.pasaj.messaging.chat;

import android.media.MediaPlayer;
import android.widget.ImageButton;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int index;
    /**
     * Passed to the handler when playback ends, and referenced for the whole life of this
     * listener.
     */
    public final ImageButton button;
    public final ConversationAdapter adapter;

    public MediaCompletionListener(ImageButton button, ConversationAdapter adapter, int index) {
        this.index = index;
        this.button = button;
        this.adapter = adapter;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ImageButton imageButton = this.button;
        ConversationAdapter conversationAdapter = this.adapter;
        switch (this.index) {
            case 0:
                ConversationAdapter.onPlaybackCompleted(imageButton, conversationAdapter, mp);
                break;
            default:
                ConversationAdapter.StickerMessageViewHolder.onPlaybackCompleted(imageButton, conversationAdapter, mp);
                break;
        }
    }
}
