/*
 * Forwards a long click to one of two static winner-banner handlers on WrongWayPlayFragment,
 * together with the fragment and binding captured at construction. The handler's boolean is
 * returned to Android to report whether the long click was consumed.
 */
package com.drarotor.pasaj.games.wrongway.play;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentWrongwayPlayBinding;

public final class WrongWayPlayLongClickListener implements View.OnLongClickListener {
    public final FragmentWrongwayPlayBinding binding;
    public final WrongWayPlayFragment fragment;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayLongClickListener(WrongWayPlayFragment wrongWayPlayFragment, FragmentWrongwayPlayBinding fragmentWrongwayPlayBinding, int i) {
        this.mode = i;
        this.fragment = wrongWayPlayFragment;
        this.binding = fragmentWrongwayPlayBinding;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Mode 0 picks the first handler; every other mode picks the second.
        switch (this.mode) {
            case 0:
                return WrongWayPlayFragment.onFirstWinnerBannerLongClick(this.fragment, this.binding, view);
            default:
                return WrongWayPlayFragment.onSecondWinnerBannerLongClick(this.fragment, this.binding, view);
        }
    }
}
