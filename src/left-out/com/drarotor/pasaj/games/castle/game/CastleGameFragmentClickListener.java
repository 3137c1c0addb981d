/*
 * Acts as one View.OnClickListener type for seven buttons on the castle game screen. The index
 * given at construction picks which static CastleGameFragment handler receives the fragment and
 * the clicked view, so a single class covers retry, battles, invasions, help, take-back, buy and
 * sell.
 */
package com.drarotor.pasaj.games.castle.game;

import android.view.View;

public final class CastleGameFragmentClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final CastleGameFragment fragment;

    public CastleGameFragmentClickListener(CastleGameFragment castleGameFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = castleGameFragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 5 map to one handler each. Any other value, negatives included, opens the
        // sell-soldier dialog, so a new case must be added before default.
        switch (caseIndex) {
            case 0:
                CastleGameFragment.onRetryInfoClicked(this.fragment, view);
                return;
            case 1:
                CastleGameFragment.openCastleBattles(this.fragment, view);
                return;
            case 2:
                CastleGameFragment.openCastleInvasions(this.fragment, view);
                return;
            case 3:
                CastleGameFragment.openCastleHelp(this.fragment, view);
                return;
            case 4:
                CastleGameFragment.onTakeBackClicked(this.fragment, view);
                return;
            case 5:
                CastleGameFragment.openBuySoldierDialog(this.fragment, view);
                return;
            default:
                CastleGameFragment.openSellSoldierDialog(this.fragment, view);
                return;
        }
    }
}
