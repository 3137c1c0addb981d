/*
 * Lottie callback for a loaded composition, shared by two screens: kind 0 passes the composition
 * to the battleship warning logger, and any other value passes it to the ludo loaded handler.
 */
package com.drarotor.pasaj.games.battleship.game;

import com.airbnb.lottie.k0_2;
import com.drarotor.pasaj.games.ludo.game.LudoGameFragment;

public final class AnimationLoadListener implements k0_2 {
    public final int kind;

    public AnimationLoadListener(int kind) {
        this.kind = kind;
    }

    @Override // com.airbnb.lottie.k0_2
    public final void a(com.airbnb.lottie.m_2 composition) {
        switch (this.kind) {
            case 0:
                BattleshipGameFragment.logAnimationWarnings(composition);
                break;
            default:
                LudoGameFragment.onAnimationLoaded(composition);
                break;
        }
    }
}
