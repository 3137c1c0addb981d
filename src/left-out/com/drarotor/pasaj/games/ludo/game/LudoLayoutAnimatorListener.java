/*
 * Animator update listener that feeds each animated value to an alpha setter for a
 * ConstraintLayout. Type 0 uses the Ludo fragment's layout alpha, and any other value uses the
 * snakes game's chat panel alpha.
 */
package com.drarotor.pasaj.games.ludo.game;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.util.ControlledValueAnimator;

public final class LudoLayoutAnimatorListener implements ControlledValueAnimator.UpdateListener {
    public final int type;
    public final ConstraintLayout layout;

    public LudoLayoutAnimatorListener(ConstraintLayout layout, int type) {
        this.type = type;
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(Object animation) {
        // The animated value must be a boxed Float; anything else throws ClassCastException.
        float value = (Float) animation;
        if (type == 0) LudoGameFragment.setLayoutAlpha(layout, value);
        else SnakesGameFragment.setChatPanelAlpha(layout, value);
    }
}
