/*
 * Forwards a View touch to one of three static handlers on WrongWayPlayFragment, two for the
 * winner banner and one for the peek button, passing the fragment and binding captured at
 * construction. The handler's boolean is returned as whether the event was consumed, which decides
 * whether Android keeps sending that gesture's later events to this view.
 */
package com.drarotor.pasaj.games.wrongway.play;

import android.view.MotionEvent;
import android.view.View;

import com.drarotor.pasaj.databinding.FragmentWrongwayPlayBinding;

public final class WrongWayPlayTouchListener implements View.OnTouchListener {
    public final FragmentWrongwayPlayBinding binding;
    public final WrongWayPlayFragment fragment;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayTouchListener(WrongWayPlayFragment wrongWayPlayFragment, FragmentWrongwayPlayBinding fragmentWrongwayPlayBinding, int i) {
        this.mode = i;
        this.fragment = wrongWayPlayFragment;
        this.binding = fragmentWrongwayPlayBinding;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Mode 1 reaches the peek-button handler; mode 0 and any value other than 0 or 1 reach the
        // two winner-banner handlers.
        switch (this.mode) {
            case 0:
                return WrongWayPlayFragment.onFirstWinnerBannerTouch(this.fragment, this.binding, view, motionEvent);
            case 1:
                return WrongWayPlayFragment.onPeekButtonTouch(this.fragment, this.binding, view, motionEvent);
            default:
                return WrongWayPlayFragment.onSecondWinnerBannerTouch(this.fragment, this.binding, view, motionEvent);
        }
    }
}
