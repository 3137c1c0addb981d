/*
 * Routes each frame of a board animation to one of three static frame handlers on
 * WrongWayBoardView. The mode fixed at construction picks the handler, so one listener class
 * serves the wall-appear, pulse and explosion animations.
 */
package com.drarotor.pasaj.games.wrongway.play;

import android.animation.ValueAnimator;

public final class WrongWayBoardUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WrongWayBoardView boardView;
    // Selects which board animation frame handler runs.
    public final int mode;

    public WrongWayBoardUpdateListener(WrongWayBoardView view, int i) {
        this.mode = i;
        this.boardView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Mode 0 picks the wall-appear frame and mode 1 the pulse frame; any other value, such as
        // 2 or -1, falls through to the explosion frame.
        switch (this.mode) {
            case 0:
                WrongWayBoardView.onWallAppearFrame(this.boardView, valueAnimator);
                return;
            case 1:
                WrongWayBoardView.onPulseFrame(this.boardView, valueAnimator);
                return;
            default:
                WrongWayBoardView.onExplosionFrame(this.boardView, valueAnimator);
                return;
        }
    }
}
