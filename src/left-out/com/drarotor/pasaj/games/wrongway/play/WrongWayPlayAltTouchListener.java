/*
 * Adapts a View touch callback to one of four static forwarding methods on WrongWayPlayFragment,
 * each receiving the stored WrongWayPlayFunctionAdapter together with the view and the event. The
 * mode given at construction decides which method runs, and its boolean result goes back to
 * Android as the flag saying whether the touch was consumed.
 */
package com.drarotor.pasaj.games.wrongway.play;

import android.view.MotionEvent;
import android.view.View;

public final class WrongWayPlayAltTouchListener implements View.OnTouchListener {
    public final WrongWayPlayFunctionAdapter function;
    // Selects which fragment callback this instance forwards to.
    public final int mode;

    public WrongWayPlayAltTouchListener(WrongWayPlayFunctionAdapter wrongWayPlayFunctionAdapter, int i) {
        this.mode = i;
        this.function = wrongWayPlayFunctionAdapter;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Modes 0, 1 and 2 are matched explicitly; every other value, including 3, reaches the
        // winner-banner forwarder.
        switch (this.mode) {
            case 0:
                return WrongWayPlayFragment.forwardPeekButtonTouch(this.function, view, motionEvent);
            case 1:
                return WrongWayPlayFragment.forwardResultOverlayTouch(this.function, view, motionEvent);
            case 2:
                return WrongWayPlayFragment.forwardGameStateTouch(this.function, view, motionEvent);
            default:
                return WrongWayPlayFragment.forwardWinnerBannerTouch(this.function, view, motionEvent);
        }
    }
}
