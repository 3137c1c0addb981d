/*
 * Dispatches a click to one of three ConversationFragment instance methods. Each method receives
 * the ClubProperties captured at construction together with the clicked view. The properties
 * reference is final, so every click hands over the same object. Handlers see later changes only
 * if that object is itself changed.
 */
package com.drarotor.pasaj.messaging.chat;

import android.view.View;

import com.drarotor.pasaj.model.im.club.ClubProperties;

public final class ConversationClubClickListener implements View.OnClickListener {
    public final int index;
    public final ConversationFragment fragment;
    public final ClubProperties properties;

    /**
     * Parameters are fragment, properties, index. A null fragment throws NullPointerException on
     * click, since every branch calls an instance method.
     */
    public ConversationClubClickListener(ConversationFragment conversationFragment, ClubProperties clubProperties, int index) {
        this.index = index;
        this.fragment = conversationFragment;
        this.properties = clubProperties;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        ClubProperties clubProperties = this.properties;
        // Index 0 opens the media picker and 1 forwards the selection; any other value unpins.
        switch (this.index) {
            case 0:
                conversationFragment.onMediaPicker(clubProperties, view);
                break;
            case 1:
                conversationFragment.onForwardSelectedClick(clubProperties, view);
                break;
            default:
                conversationFragment.onUnpinClicked(clubProperties, view);
                break;
        }
    }
}
