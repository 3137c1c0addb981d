/*
 * Feeds each animated float from a NonScalableValueAnimator into one of four NewCardLayout
 * setters. Four animators can share one listener class and differ only by action.
 */
package com.drarotor.pasaj.games.bingo.game;

import com.drarotor.pasaj.util.anim.NonScalableValueAnimator;

public final class NewCardLayoutAnimationListener implements NonScalableValueAnimator.UpdateListener {
    public final int action;
    public final NewCardLayout layout;

    public NewCardLayoutAnimationListener(NewCardLayout newCardLayout, int i) {
        this.action = i;
        this.layout = newCardLayout;
    }

    @Override // com.drarotor.pasaj.util.anim.NonScalableValueAnimator.UpdateListener
    public final void onAnimationUpdate(Object obj) {
        int i = this.action;
        // The cast happens before the switch, so every code requires the animator to emit Float
        // values, and any other type throws ClassCastException.
        float floatValue = ((Float) obj).floatValue();
        // Codes 0 and 1 drive stage progress. Code 2 and every other code drive the stage time.
        switch (i) {
            case 0:
                NewCardLayout.applyStage1Progress(this.layout, floatValue);
                return;
            case 1:
                NewCardLayout.applyStage2Progress(this.layout, floatValue);
                return;
            case 2:
                NewCardLayout.applyStage1Time(this.layout, floatValue);
                return;
            default:
                NewCardLayout.applyStage2Time(this.layout, floatValue);
                return;
        }
    }
}
