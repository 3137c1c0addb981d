/*
 * Adapts a two-argument Kotlin function to ChatFragment.shareConversation, binding the clipboard,
 * activity, uri, fragment and position at construction and supplying the two call arguments last.
 */
package com.drarotor.pasaj.messaging.chat.pv;

import android.content.ClipboardManager;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function2;

public final class ChatPasteCallback implements Function2 {

    public final ClipboardManager clipboard;
    public final FragmentActivity activity;
    public final Uri uri;
    public final ChatFragment fragment;
    public final int position;

    public ChatPasteCallback(ClipboardManager clipboard, FragmentActivity activity, Uri uri,
            ChatFragment fragment, int position) {
        this.clipboard = clipboard;
        this.activity = activity;
        this.uri = uri;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        // Both arguments are cast to String, so the caller must pass strings or nulls; any other
        // type throws ClassCastException here.
        return ChatFragment.shareConversation(clipboard, activity, uri, fragment, position,
                (String) a1, (String) a2);
    }
}
