/*
 * Runnable that passes a LudoUpdateResult to the fragment, either to apply it or to report that it
 * was applied.
 */
package com.drarotor.pasaj.games.ludo.game;

import com.drarotor.pasaj.model.games.ludo.LudoUpdateResult;

public final class LudoUpdateResultRunnable implements Runnable {
    public final int type;
    public final LudoGameFragment fragment;
    public final LudoUpdateResult result;

    /**
     * Fragment-first argument order sets type 1, which calls onGameUpdateApplied.
     */
    public LudoUpdateResultRunnable(LudoGameFragment fragment, LudoUpdateResult result) {
        this.type = 1;
        this.fragment = fragment;
        this.result = result;
    }

    /**
     * Result-first argument order sets type 0, which calls applyGameUpdate.
     */
    public LudoUpdateResultRunnable(LudoUpdateResult result, LudoGameFragment fragment) {
        this.type = 0;
        this.result = result;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (type == 0) LudoGameFragment.applyGameUpdate(fragment, result);
        else LudoGameFragment.onGameUpdateApplied(fragment, result);
    }
}
