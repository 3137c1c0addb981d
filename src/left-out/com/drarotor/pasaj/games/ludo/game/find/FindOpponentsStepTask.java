/*
 * Runnable that carries a fragment and a step code and, when run, calls one static step on
 * LudoFindOpponentsFragment, so one class can queue several distinct UI steps for the search
 * screen.
 */
package com.drarotor.pasaj.games.ludo.game.find;

public final class FindOpponentsStepTask implements Runnable
{
    public final int type;
    public final LudoFindOpponentsFragment fragment;

    public FindOpponentsStepTask(LudoFindOpponentsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Codes 0 to 2 pick a step; any other code, negative values included, closes the search.
        switch (type) {
            case 0: LudoFindOpponentsFragment.updateSearchViews(fragment); break;
            case 1: LudoFindOpponentsFragment.showSearchProgress(fragment); break;
            case 2: LudoFindOpponentsFragment.hideSearchProgress(fragment); break;
            default: LudoFindOpponentsFragment.closeSearch(fragment);
        }
    }
}
