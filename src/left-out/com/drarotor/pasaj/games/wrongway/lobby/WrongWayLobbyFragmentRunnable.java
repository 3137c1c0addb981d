/*
 * Wraps one of two static lobby fragment actions as a Runnable, chosen by the index fixed at
 * construction. The action can then be handed to code that accepts a Runnable.
 */
package com.drarotor.pasaj.games.wrongway.lobby;

public final class WrongWayLobbyFragmentRunnable implements Runnable {
    public final int which;
    public final WrongWayLobbyFragment fragment;

    public WrongWayLobbyFragmentRunnable(WrongWayLobbyFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Any index other than 0 runs the delayed action.
        switch (which) {
            case 0:
                WrongWayLobbyFragment.performPendingAction(fragment);
                return;
            default:
                WrongWayLobbyFragment.performDelayedAction(fragment);
                return;
        }
    }
}
