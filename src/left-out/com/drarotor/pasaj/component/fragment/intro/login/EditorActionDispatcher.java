/*
 * Routes an editor action from a text field to a handler in one of several screens, picked by the
 * type fixed at construction; the boolean each handler returns goes back to the TextView as
 * whether the action was consumed.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drarotor.pasaj.databinding.WrongwayChatFullscreenBinding;
import com.drarotor.pasaj.explore.search.SearchFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.creator.CreatorChangeFragment;
import com.drarotor.pasaj.messaging.contacts.selector.ContactSelectorFragment;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int type;
    /**
     * Its runtime class must match the type: a TextView for 0, a WrongwayChatFullscreenBinding for
     * 2 and the matching fragment for the others, or the cast in onEditorAction throws
     * ClassCastException.
     */
    public final Object target;

    public EditorActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (this.type) {
            case 0:
                return LoginFragment.isImeActionDone((TextView) this.target, v, actionId, event);
            case 1:
                return SearchFragment.onEditorAction((SearchFragment) this.target, v, actionId, event);
            case 2:
                return WrongWayPlayFragment.onFullscreenEditorAction((WrongwayChatFullscreenBinding) this.target, v, actionId, event);
            case 3:
                return WrongWayPlayFragment.onChatInputEditorAction((WrongWayPlayFragment) this.target, v, actionId, event);
            case 4:
                return BlockedClubUsersFragment.handleSearchEditorAction((BlockedClubUsersFragment) this.target, v, actionId, event);
            case 5:
                return CreatorChangeFragment.handleSearchEditorAction((CreatorChangeFragment) this.target, v, actionId, event);
            // Type 6 and any value outside 0 to 5 reach the contact selector handler.
            default:
                return ContactSelectorFragment.onSearchEditorAction((ContactSelectorFragment) this.target, v, actionId, event);
        }
    }
}
