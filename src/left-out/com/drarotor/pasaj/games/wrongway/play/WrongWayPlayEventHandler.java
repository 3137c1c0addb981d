/*
 * Acts as a one-argument Kotlin function that hands its argument to a fragment callback chosen by
 * the mode. It casts the argument to the type that callback expects and returns the callback's
 * result.
 */
package com.drarotor.pasaj.games.wrongway.play;

import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent;
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame;

import kotlin.jvm.functions.Function1;

public final class WrongWayPlayEventHandler implements Function1 {
    public final WrongWayPlayFragment fragment;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayEventHandler(WrongWayPlayFragment wrongWayPlayFragment, int i) {
        this.mode = i;
        this.fragment = wrongWayPlayFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast depends on the mode, so passing a value of the wrong type, for example a chat
        // event to mode 0, throws ClassCastException; mode 2 and above expect a Boolean.
        switch (this.mode) {
            case 0:
                return WrongWayPlayFragment.onGameEnded(this.fragment, (WrongWayEndedGame) obj);
            case 1:
                return WrongWayPlayFragment.onChatEvent(this.fragment, (WrongWayChatEvent) obj);
            default:
                return WrongWayPlayFragment.onWinnerBannerFlagChanged(this.fragment, (Boolean) obj);
        }
    }
}
