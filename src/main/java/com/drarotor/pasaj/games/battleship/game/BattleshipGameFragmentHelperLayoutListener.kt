/*
 * A one-shot global layout listener: on the anchor's next layout pass it removes itself and, when
 * a last helper action was supplied, asks the table to place the Lottie animation for that action.
 * With a null action it only unregisters.
 */
package com.drarotor.pasaj.games.battleship.game

import android.view.View
import android.view.ViewTreeObserver
import com.airbnb.lottie.LottieAnimationView
import com.drarotor.pasaj.model.games.battleship.BattleshipGameAction

internal class BattleshipGameFragmentHelperLayoutListener(private val anchorView: View, private val table: BattleshipGameTable, private val animatingView: LottieAnimationView, private val lastHelper: BattleshipGameAction?) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        lastHelper?.let { table.placeHelperAnimation(animatingView, it) }
    }
}
