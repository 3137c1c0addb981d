/*
 * Forwards a view click, with the stored fragment, to a static GameFragment handler chosen by
 * kind.
 */
package com.drarotor.pasaj.apps.details.game;

import android.view.View;

public final class GameClickListener implements View.OnClickListener {
    public final int kind;
    public final GameFragment fragment;
    public GameClickListener(GameFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 picks the profile handler; any other kind, negatives included, goes to share.
        if (kind == 0)
            GameFragment.onProfileClicked(fragment, v);
        else
            GameFragment.onShareClicked(fragment, v);
    }
}
