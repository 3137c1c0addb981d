/*
 * Binds one CastlePlayer to a click on an invader entry, so the fragment's handler learns which
 * player was tapped. The construction index chooses between the title handler and the avatar
 * handler.
 */
package com.drarotor.pasaj.games.castle.game;

import android.view.View;

import com.drarotor.pasaj.model.games.castle.CastlePlayer;

public final class CastlePlayerClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final CastleGameFragment fragment;
    public final CastlePlayer player;

    public CastlePlayerClickListener(CastleGameFragment castleGameFragment, CastlePlayer castlePlayer, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = castleGameFragment;
        this.player = castlePlayer;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 goes to the title handler; every other index goes to the avatar handler.
        switch (caseIndex) {
            case 0:
                CastleGameFragment.onInvaderTitleClicked(this.fragment, this.player, view);
                return;
            default:
                CastleGameFragment.onInvaderAvatarClicked(this.fragment, this.player, view);
                return;
        }
    }
}
