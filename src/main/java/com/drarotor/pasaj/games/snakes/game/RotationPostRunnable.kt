/*
 * When run, sets the Lottie view's rotation to fragment.endRotation[index], which is read at run
 * time rather than when the runnable is posted.
 */
package com.drarotor.pasaj.games.snakes.game

import com.airbnb.lottie.LottieAnimationView

private class RotationPostRunnable(
    private val view: LottieAnimationView,
    private val fragment: SnakesGameFragment,
    private val index: Int
) : Runnable {
    override fun run() {
        view.rotation = fragment.endRotation[index].toFloat()
    }
}
