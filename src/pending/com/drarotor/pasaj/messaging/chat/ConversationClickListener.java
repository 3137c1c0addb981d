package com.drarotor.pasaj.messaging.chat;

import android.view.View;

/**
 * One click listener per fragment action, chosen by index, so each view gets a small instance
 * instead of its own class.
 */
public final class ConversationClickListener implements View.OnClickListener {
    public final int index;
    public final ConversationFragment fragment;

    public ConversationClickListener(ConversationFragment conversationFragment, int index) {
        this.index = index;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        // Indexes 0 to 11 map to fixed actions. Any other value, including negative ones, runs the
        // attach action.
        switch (this.index) {
            case 0:
                ConversationFragment.onHeaderClick(conversationFragment, view);
                break;
            case 1:
                ConversationFragment.onAvatarClick(conversationFragment, view);
                break;
            case 2:
                ConversationFragment.onTitleClick(conversationFragment, view);
                break;
            case 3:
                ConversationFragment.onMenuClick(conversationFragment, view);
                break;
            case 4:
                ConversationFragment.onCallClick(conversationFragment, view);
                break;
            case 5:
                ConversationFragment.onSearchClick(conversationFragment, view);
                break;
            case 6:
                ConversationFragment.onScrollDownClick(conversationFragment, view);
                break;
            case 7:
                ConversationFragment.onMentionClick(conversationFragment, view);
                break;
            case 8:
                ConversationFragment.onJoinClick(conversationFragment, view);
                break;
            case 9:
                ConversationFragment.onUnblockClick(conversationFragment, view);
                break;
            case 10:
                ConversationFragment.onCancelEditClick(conversationFragment, view);
                break;
            case 11:
                ConversationFragment.onCancelReplyClick(conversationFragment, view);
                break;
            // Catch-all branch, so an out-of-range index still triggers attach rather than doing
            // nothing.
            default:
                ConversationFragment.onAttachClick(conversationFragment, view);
                break;
        }
    }
}
