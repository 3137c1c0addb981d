/*
 * Picks each item's span from the fragment adapter's view type, so full-row types fill all three
 * columns that ProfileLayoutManager sets.
 */
package com.drarotor.pasaj.profile

import androidx.recyclerview.widget.GridLayoutManager

class ProfileSpanSizeLookup(private val manager: GridLayoutManager, private val fragment: ProfileFragment) : GridLayoutManager.SpanSizeLookup() {
    // View types 10 and 12 take the whole row
    override fun getSpanSize(position: Int) = when (fragment.adapter.getItemViewType(position)) {
        10, 12 -> 3
        else -> 1
    }
}
