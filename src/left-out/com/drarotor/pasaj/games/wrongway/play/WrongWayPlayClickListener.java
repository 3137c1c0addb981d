/*
 * Turns a View click into a call to one of nine static handlers on WrongWayPlayFragment, picked by
 * the mode fixed at construction. The handler gets the fragment and the clicked view and returns
 * nothing, so the listener adds no behaviour of its own beyond the dispatch.
 */
package com.drarotor.pasaj.games.wrongway.play;

import android.view.View;

public final class WrongWayPlayClickListener implements View.OnClickListener {
    public final WrongWayPlayFragment fragment;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayClickListener(WrongWayPlayFragment wrongWayPlayFragment, int i) {
        this.mode = i;
        this.fragment = wrongWayPlayFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode numbers do not follow handler names: 0 reaches the fourth winner-banner handler and
        // 4 the first, 5 and 6 reach the settings handlers, 7 the second chat handler, and any
        // value above 7 or below 0 the first chat handler.
        switch (this.mode) {
            case 0:
                WrongWayPlayFragment.onFourthWinnerBannerClick(this.fragment, view);
                return;
            case 1:
                WrongWayPlayFragment.onSecondWinnerBannerClick(this.fragment, view);
                return;
            case 2:
                WrongWayPlayFragment.onEventClick(this.fragment, view);
                return;
            case 3:
                WrongWayPlayFragment.onThirdWinnerBannerClick(this.fragment, view);
                return;
            case 4:
                WrongWayPlayFragment.onFirstWinnerBannerClick(this.fragment, view);
                return;
            case 5:
                WrongWayPlayFragment.onFirstSettingsClick(this.fragment, view);
                return;
            case 6:
                WrongWayPlayFragment.onSecondSettingsClick(this.fragment, view);
                return;
            case 7:
                WrongWayPlayFragment.onSecondChatClick(this.fragment, view);
                return;
            default:
                WrongWayPlayFragment.onFirstChatClick(this.fragment, view);
                return;
        }
    }
}
