/*
 * Routes a click to one of several static handlers, chosen by the integer given at construction.
 * Action 0 goes to the video edit fragment, 1 to 3 go to handlers in the wrong-way play fragment,
 * and any other value goes to the conversation fragment.
 */
package com.drarotor.pasaj.content.edit.video;

import android.view.View;

import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.messaging.chat.ConversationFragment;

/**
 * Each instance keeps one fixed action, so the same class can serve unrelated buttons.
 */
public final class MultiScreenClickListener implements View.OnClickListener {
    public final int action;

    public MultiScreenClickListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoEditFragment.onNoOpClicked(view);
                return;
            case 1:
                WrongWayPlayFragment.onEmptyChipClick(view);
                return;
            case 2:
                WrongWayPlayFragment.onEmptyViewClick(view);
                return;
            case 3:
                WrongWayPlayFragment.onEmptyRowClick(view);
                return;
            // Every value outside 0 to 3, negatives included, lands here.
            default:
                ConversationFragment.onEmptyClick(view);
                return;
        }
    }
}
