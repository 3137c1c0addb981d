/*
 * Defers a call into MediaViewFragment for a page position and its Message, running either the
 * page-attached or the page-detached handler.
 */
package com.drarotor.pasaj.messaging.chat.preview;

import com.drarotor.pasaj.model.im.Message;

@SuppressWarnings(value = { "synthetic-access", "RedundantSuppression" })
public final
class MessageRunnable implements Runnable {
    private final int kind;
    private final int position;
    private final Message message;
    private final MediaViewFragment fragment;

    // Argument order picks the mode: (fragment, position, message) builds kind 0, which runs
    // handlePageAttached.
    public MessageRunnable(MediaViewFragment fragment, int position, Message message) {
        this.kind = 0;
        this.fragment = fragment;
        this.position = position;
        this.message = message;
    }

    // The (fragment, message, position) order builds kind 1, which runs handlePageDetached, so
    // swapping two arguments at a call site changes which handler runs.
    public MessageRunnable(MediaViewFragment fragment, Message message, int position) {
        this.kind = 1;
        this.fragment = fragment;
        this.message = message;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> MediaViewFragment.handlePageAttached(fragment, position, message);
            default -> MediaViewFragment.handlePageDetached(fragment, position, message);
        }
    }
}
