/*
 * Bridges a View click to one of two static click handlers on WrongWayPlayFragment. It passes
 * along the fragment and the view binding captured at construction, so the handler can reach the
 * layout without looking it up.
 */
package com.drarotor.pasaj.games.wrongway.play;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentWrongwayPlayBinding;

public final class WrongWayPlayBoundClickListener implements View.OnClickListener {
    public final FragmentWrongwayPlayBinding binding;
    public final WrongWayPlayFragment fragment;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayBoundClickListener(WrongWayPlayFragment wrongWayPlayFragment, FragmentWrongwayPlayBinding fragmentWrongwayPlayBinding, int i) {
        this.mode = i;
        this.fragment = wrongWayPlayFragment;
        this.binding = fragmentWrongwayPlayBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only mode 0 selects the first handler; any other mode, not just 1, runs the second.
        switch (this.mode) {
            case 0:
                WrongWayPlayFragment.onFirstGameStateClick(this.fragment, this.binding, view);
                return;
            default:
                WrongWayPlayFragment.onSecondGameStateClick(this.fragment, this.binding, view);
                return;
        }
    }
}
