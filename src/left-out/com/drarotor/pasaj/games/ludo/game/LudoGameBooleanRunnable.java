/*
 * Runnable that hands its stored boolean to one of three LudoGameFragment setters chosen by type:
 * 0 network connection state, 1 action update progress, and any other value chat pack purchase
 * progress.
 */
package com.drarotor.pasaj.games.ludo.game;

public final class LudoGameBooleanRunnable implements Runnable {
    public final int type;
    public final LudoGameFragment fragment;
    public final boolean enabled;

    public LudoGameBooleanRunnable(LudoGameFragment fragment, boolean enabled, int type) {
        this.type = type;
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: LudoGameFragment.applyNetworkConnectionState(fragment, enabled); break;
            case 1: LudoGameFragment.applyActionUpdateResponseProgress(fragment, enabled); break;
            default: LudoGameFragment.applyChatPackPurchaseProgress(fragment, enabled); break;
        }
    }
}
