package com.drarotor.pasaj.games.battleship.game

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.drarotor.pasaj.model.games.battleship.BattleshipGameAction

/**
 * The Runnable form of the helper-animation placement: when run, it asks the table to place the
 * Lottie animation for the last helper action, and does nothing if that action is null.
 */
internal class BattleshipGameFragmentHelperPreDrawRunnable(private val anchorView: View, private val table: BattleshipGameTable, private val animatingView: LottieAnimationView, private val lastHelper: BattleshipGameAction?) : Runnable {
    override fun run() {
        lastHelper?.let { table.placeHelperAnimation(animatingView, it) }
    }
}
