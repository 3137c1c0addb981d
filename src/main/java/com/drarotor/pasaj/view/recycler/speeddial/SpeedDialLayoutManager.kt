/*
 * Vertical, reverse-layout linear layout manager. It turns auto-measuring off when items are
 * removed and keeps the view at its last laid-out size, so removals can animate in place. Both the
 * adapter observer and onItemsRemoved clear the flag. Only the item animator's finished callback
 * sets it again and requests a new layout.
 */
package com.drarotor.pasaj.view.recycler.speeddial

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpeedDialLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true) {
    private var autoMeasure = true

    override fun isAutoMeasureEnabled() = autoMeasure

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        newAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                autoMeasure = false
            }
        })
        removeAllViews()
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        autoMeasure = false
        // Waits one animation frame so the removal animations have started before the animator is
        // asked when it finishes.
        postOnAnimation {
            // Re-enable auto measuring once the running removal animations have finished
            recyclerView.itemAnimator?.isRunning {
                autoMeasure = true
                requestLayout()
            }
        }
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        if (!isAutoMeasureEnabled()) {
            requestSimpleAnimationsInNextLayout()
            // Replaces the newly measured size with the current width and height, so the view does
            // not shrink before removed items have animated out.
            setMeasuredDimension(width, height)
        }
    }
}
