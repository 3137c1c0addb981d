/*
 * Runnable that holds a fragment and a LudoGameInfo and, when run, passes both to one of two
 * static LudoFindOpponentsFragment methods chosen by type.
 */
package com.drarotor.pasaj.games.ludo.game.find;

import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;

public final class FindOpponentsTask implements Runnable
{
    public final int type;
    public final LudoFindOpponentsFragment fragment;
    public final LudoGameInfo info;

    public FindOpponentsTask(LudoFindOpponentsFragment fragment, LudoGameInfo info, int type) {
        this.type = type;
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void run() {
        // Type 0 applies the info; every other value hands the same info to handleGameInfo
        // instead.
        switch (type) {
            case 0: LudoFindOpponentsFragment.applyGameInfo(fragment, info); break;
            default: LudoFindOpponentsFragment.handleGameInfo(fragment, info);
        }
    }
}
