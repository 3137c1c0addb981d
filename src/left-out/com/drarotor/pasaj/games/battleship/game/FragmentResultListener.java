/*
 * Lottie result callback that passes a failure to a retry or error handler on one of three
 * fragments. The constructor takes the fragment and a context value untyped, and onResult casts
 * them according to kind. Kind 0 expects a battleship game fragment and a helper, kind 1 a ludo
 * game fragment and its binding, and any other value the ludo find-opponents fragment and a
 * player. The result is always cast to Throwable. A kind paired with the wrong values fails with
 * ClassCastException only when the callback fires.
 */
package com.drarotor.pasaj.games.battleship.game;

import com.airbnb.lottie.i0_2;
import com.drarotor.pasaj.component.fragment.BaseBindingFragment;
import com.drarotor.pasaj.databinding.FragmentLudoGameBinding;
import com.drarotor.pasaj.games.ludo.game.LudoGameFragment;
import com.drarotor.pasaj.games.ludo.game.find.LudoFindOpponentsFragment;
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;

public final class FragmentResultListener implements i0_2 {
    public final int kind;
    public final BaseBindingFragment fragment;
    public final Object value;

    public FragmentResultListener(BaseBindingFragment baseBindingFragment, Object value, int kind) {
        this.kind = kind;
        this.fragment = baseBindingFragment;
        this.value = value;
    }

    @Override // com.airbnb.lottie.i0_2
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                BattleshipGameFragment.retryPreloadAnimation((BattleshipGameFragment) this.fragment, (BattleshipHelper) this.value, (Throwable) obj);
                break;
            case 1:
                LudoGameFragment.onDiceLoadFailed((LudoGameFragment) this.fragment, (FragmentLudoGameBinding) this.value, (Throwable) obj);
                break;
            default:
                LudoFindOpponentsFragment.retryPreloadDice((LudoFindOpponentsFragment) this.fragment, (LudoGameInfo.Player) this.value, (Throwable) obj);
                break;
        }
    }
}
