/*
 * Runs a sticker update on a ConversationFragment as a Runnable. It passes the Stickers captured
 * at construction to one of two static ConversationFragment methods, chosen by index.
 */
package com.drarotor.pasaj.messaging.chat;

import com.drarotor.pasaj.model.im.sticker.Stickers;

public final class ConversationStickersRunnable implements Runnable {
    public final int index;
    public final ConversationFragment fragment;
    public final Stickers stickers;

    /**
     * Parameter order is index, fragment, stickers, unlike ConversationBooleanRunnable, which
     * takes the index last.
     */
    public ConversationStickersRunnable(int index, ConversationFragment conversationFragment, Stickers stickers) {
        this.index = index;
        this.fragment = conversationFragment;
        this.stickers = stickers;
    }

    @Override
    public final void run() {
        Stickers stickers = this.stickers;
        ConversationFragment conversationFragment = this.fragment;
        // Index 0 adds the sticker packs; any other value replaces the whole set.
        switch (this.index) {
            case 0:
                ConversationFragment.applyStickerPacks(conversationFragment, stickers);
                break;
            default:
                // Every call through this branch passes the constant -1 as the first argument,
                // ahead of the fragment and stickers.
                ConversationFragment.applyStickerPackChange(-1, conversationFragment, stickers);
                break;
        }
    }
}
