package com.drarotor.pasaj.profile

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Three columns; ProfileSpanSizeLookup relies on this span count.
 */
class ProfileLayoutManager(context: Context) : GridLayoutManager(context, 3) {
    /**
     * An IndexOutOfBoundsException during layout is printed and swallowed, so that pass simply
     * lays out nothing further.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // A failed layout pass is logged instead of crashing the screen
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
