/*
 * Runnable that carries three objects and a long for one of two unrelated callbacks: a new trivia
 * game result for the profile fragment, or a conversation info update. Each constructor sets its
 * own action, so the Object fields hold the types run casts them to.
 */
package com.drarotor.pasaj.games.trivia;

import com.drarotor.pasaj.messaging.chat.ConversationFragment;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser;
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult;

public final class NewGameTask implements Runnable {
    // Selects which callback runs and how the fields are typed
    public final int action;
    /**
     * Holds the TriviaNewGameResult for action 0 or the ConversationFragment for action 1.
     */
    public final Object primary;
    public final long id;
    /**
     * Holds the TriviaProfileFragment for action 0 or a String for action 1. Note that the
     * fragment is passed second to the callback, after the result.
     */
    public final Object secondary;
    public final Object extra;

    public NewGameTask(ConversationFragment primary, long id, String secondary, String extra) {
        action = 1;
        this.primary = primary;
        this.id = id;
        this.secondary = secondary;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                TriviaProfileFragment.runStartNewGameResult((TriviaNewGameResult) this.primary, (TriviaProfileFragment) this.secondary,
                        (TriviaFriendlyGameUser) this.extra, id);
                return;
            default:
                {
                    ConversationFragment conversation = (ConversationFragment) this.primary;
                    String secondary = (String) this.secondary;
                    String extra = (String) this.extra;
                    ConversationFragment.runUpdateConversationInfo(conversation, id, secondary, extra);
                    return;
                }
        }
    }

    public NewGameTask(TriviaNewGameResult primary, TriviaProfileFragment secondary, TriviaFriendlyGameUser extra, long id) {
        action = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
        this.id = id;
    }
}
