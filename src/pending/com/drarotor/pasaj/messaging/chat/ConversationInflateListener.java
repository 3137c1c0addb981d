package com.drarotor.pasaj.messaging.chat;

import android.view.View;
import android.view.ViewStub;

/**
 * Stub-inflate callback; mode chooses which section of the fragment gets the inflated view.
 */
public final class ConversationInflateListener implements ViewStub.OnInflateListener {
    public final int mode;
    public final ConversationFragment fragment;

    public ConversationInflateListener(ConversationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onInflate(ViewStub stub, View view) {
        // Modes 0 to 4 each map to one stub, and every value from 5 up falls through to the second
        // generic handler.
        switch (mode) {
            case 0: ConversationFragment.onStubInflated(fragment, stub, view); break;
            case 1: ConversationFragment.onEmojiStubInflated(fragment, stub, view); break;
            case 2: ConversationFragment.onSuggestionStubInflated(fragment, stub, view); break;
            case 3: ConversationFragment.onStickerStubInflated(fragment, stub, view); break;
            case 4: ConversationFragment.onRecordingStubInflated(fragment, stub, view); break;
            // Stub and view are passed on unchanged, so the callee can read either one.
            default: ConversationFragment.onStubInflated2(fragment, stub, view); break;
        }
    }
}
