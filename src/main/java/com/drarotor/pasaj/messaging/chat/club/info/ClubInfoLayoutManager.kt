/*
 * A vertical, non-reversed list layout that catches any IndexOutOfBoundsException from child
 * layout and only prints its stack trace, so that layout pass ends early instead of crashing.
 */
package com.drarotor.pasaj.messaging.chat.club.info

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ClubInfoLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
