/*
 * Adds position tracking to linear snapping. Both the snap-view lookup and the fling target lookup
 * write into the same lastSnapPosition through setLastSnapPosition, so whichever one the snapping
 * process calls updates it. The listener is notified only when the position changes, and each
 * lookup is logged.
 */
package com.drarotor.pasaj.util

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.games.ludo.customization.token.LudoTokenCustomizationAdapter
import com.drarotor.pasaj.logger.Logger

class ObservableLinearSnapHelper : LinearSnapHelper() {
    interface UpdateListener {
        fun onSnapPositionUpdated(position: Int)
    }

    var updateListener: UpdateListener? = null
    /**
     * Starting at NO_POSITION means the first valid position always counts as a change and
     * notifies.
     */
    private var lastSnapPosition = RecyclerView.NO_POSITION

    private fun setLastSnapPosition(snapPosition: Int) {
        // Repeated positions are suppressed; reporting 4 twice in a row notifies only once.
        if (lastSnapPosition != snapPosition) {
            lastSnapPosition = snapPosition
            updateListener?.onSnapPositionUpdated(snapPosition)
        }
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? =
        super.findSnapView(layoutManager).also { view ->
            val position = view?.let { layoutManager.getPosition(it) }
            // A null view, or a view without an adapter position, leaves the last position and
            // listener untouched.
            position?.takeUnless { it == RecyclerView.NO_POSITION }?.let { setLastSnapPosition(it) }
            Logger.log(LudoTokenCustomizationAdapter::class.java, "Target snap position (via snap view): $position")
        }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int) =
        super.findTargetSnapPosition(layoutManager, velocityX, velocityY).also {
            // A fling with no target yields NO_POSITION, which is skipped for the same reason.
            it.takeUnless { it == RecyclerView.NO_POSITION }?.let { position -> setLastSnapPosition(position) }
            Logger.log(ObservableLinearSnapHelper::class.java, "Target snap position: $it")
        }
}
