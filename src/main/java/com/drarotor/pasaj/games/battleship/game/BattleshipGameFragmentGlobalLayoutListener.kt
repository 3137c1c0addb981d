/*
 * A one-shot global layout listener: after the anchor's next layout pass, it unregisters itself
 * and copies the anchor's selected state to the recycler view through dispatchSetSelected.
 */
package com.drarotor.pasaj.games.battleship.game

import android.view.View
import android.view.ViewTreeObserver
import com.drarotor.pasaj.view.recycler.UnTouchableRecyclerView

internal class BattleshipGameFragmentGlobalLayoutListener(private val anchorView: View, private val recyclerView: UnTouchableRecyclerView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistering first keeps this to a single run instead of one per later layout pass.
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        recyclerView.dispatchSetSelected(anchorView.isSelected)
    }
}
