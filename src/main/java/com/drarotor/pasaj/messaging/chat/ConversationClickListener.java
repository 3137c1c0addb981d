/*
 * Dispatches a click to one of thirteen ConversationFragment instance methods, each given only the
 * clicked view. The fragment is therefore the only state a listener carries. The index is chosen
 * when the listener is built and is final, so one instance always performs one action. The same
 * class serves the toolbar, scrolling, sticker and selection controls, and the trust, block and
 * pinned-message controls.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

public final class ConversationClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Called through instance methods, so a null fragment throws NullPointerException when
     * clicked, not when the listener is made.
     */
    public final ConversationFragment fragment;

    /**
     * Parameters are fragment then index. Passing 12 reaches the same branch as 99 or -1.
     */
    public ConversationClickListener(ConversationFragment conversationFragment, int index) {
        this.index = index;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        // Indexes 0 to 11 map to fixed actions. Any other value, including negative ones, opens the
        // pinned message.
        switch (this.index) {
            case 0:
                conversationFragment.onToolbarClick(view);
                break;
            case 1:
                conversationFragment.onScrollToBottom(view);
                break;
            case 2:
                conversationFragment.onInteractionCancel(view);
                break;
            case 3:
                conversationFragment.onInteractingMessageClick(view);
                break;
            case 4:
                conversationFragment.onStickerToggle(view);
                break;
            case 5:
                conversationFragment.onCancelSelection(view);
                break;
            case 6:
                conversationFragment.onAllStickerPacksClicked(view);
                break;
            case 7:
                conversationFragment.onReplySelectedClick(view);
                break;
            case 8:
                conversationFragment.onCopySelectedClick(view);
                break;
            case 9:
                conversationFragment.onDeleteSelectedClick(view);
                break;
            case 10:
                conversationFragment.onTrustedRequestClick(view);
                break;
            case 11:
                conversationFragment.onBlockClicked(view);
                break;
            default:
                conversationFragment.onPinnedMessageClick(view);
                break;
        }
    }
}
