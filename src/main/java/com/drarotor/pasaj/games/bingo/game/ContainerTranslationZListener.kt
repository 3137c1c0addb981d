package com.drarotor.pasaj.games.bingo.game

import android.animation.Animator
import androidx.core.view.ViewCompat
import com.drarotor.pasaj.view.group.CircularRectRevealConstraintLayout

/**
 * An animator listener that sets the container's translation z to -1 when the animation ends.
 */
class ContainerTranslationZListener(private val container: CircularRectRevealConstraintLayout) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}

    /**
     * Moves the container to translation z -1 only at the end; cancel, repeat and start do
     * nothing.
     */
    override fun onAnimationEnd(animator: Animator) {
        ViewCompat.setTranslationZ(container, -1f)
    }

    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
