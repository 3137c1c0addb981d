/*
 * Click listener that passes the click and the clicked view to one of six LudoGameFragment
 * handlers chosen by type: 0 dice, 1 close game, 2 new game, 3 cancel chat pack, 4 buy chat pack,
 * and any other value the actions handler.
 */
package com.drarotor.pasaj.games.ludo.game;

import android.view.View;

public final class LudoGameClickListener implements View.OnClickListener {
    public final int type;
    public final LudoGameFragment fragment;

    public LudoGameClickListener(LudoGameFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: LudoGameFragment.onDiceClick(fragment, v); break;
            case 1: LudoGameFragment.onCloseGameClick(fragment, v); break;
            case 2: LudoGameFragment.onPlayNewGameClick(fragment, v); break;
            case 3: LudoGameFragment.onCancelChatPackClick(fragment, v); break;
            case 4: LudoGameFragment.onBuyChatPackClick(fragment, v); break;
            default: LudoGameFragment.onActionsClick(fragment, v); break;
        }
    }
}
