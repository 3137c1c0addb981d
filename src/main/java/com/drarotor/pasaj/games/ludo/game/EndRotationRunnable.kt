/*
 * Applies the fragment's current endRotation to the view, read when run rather than when
 * constructed.
 */
package com.drarotor.pasaj.games.ludo.game

import com.airbnb.lottie.LottieAnimationView

class EndRotationRunnable(
    private val view: LottieAnimationView,
    private val fragment: LudoGameFragment
) : Runnable {
    override fun run() {
        view.rotation = fragment.endRotation.toFloat()
    }
}
