/*
 * Keeps chat lines in an in-memory list and binds each to an inflated item_wrongway_chat row
 * through ViewHolder. Adding a line reports a single insertion, so only that row is laid out and
 * animated. Clearing drops every line at once with a full data-set change. The newest line's
 * position is available as lastIndex, which is -1 when the list is empty.
 */
package com.drarotor.pasaj.games.wrongway.play

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.games.wrongway.WrongWayTheme

/**
 * The panel's message list. Own lines align to the end with the accent-blue bubble tint; the opponent's align to the
 * start with the variant bubble tint. Holds every message added until [clear].
 */
class WrongWayChatAdapter : RecyclerView.Adapter<WrongWayChatAdapter.ViewHolder>() {

    /**
     * Insertion order is display order: adapter position n shows items[n].
     */
    private val items = ArrayList<WrongWayChatMessage>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The item layout's root must be a LinearLayout, or this cast fails when the holder is
        // created.
        private val root: LinearLayout = itemView as LinearLayout
        private val bubble: LinearLayout = itemView.findViewById(R.id.bubble)
        private val sender: TextView = itemView.findViewById(R.id.sender)
        private val message: TextView = itemView.findViewById(R.id.message)

        fun bind(item: WrongWayChatMessage) {
            val context = itemView.context
            sender.setText(item.sender)
            message.setText(item.text)
            // Both branches set the tint and both text colours, since a recycled holder keeps
            // whatever colours the previous item set.
            root.gravity = if (item.isOwn) Gravity.END else Gravity.START
            if (item.isOwn) {
                bubble.backgroundTintList = ColorStateList.valueOf(WrongWayTheme.accentBlue(context))
                // The 0xCC alpha is about 80% opacity, so the sender name reads softer than the
                // white message text.
                sender.setTextColor(0xCCFFFFFF.toInt())
                message.setTextColor(Color.WHITE)
            } else {
                bubble.backgroundTintList = ColorStateList.valueOf(WrongWayTheme.cardVariantColor(context))
                sender.setTextColor(WrongWayTheme.accentRed(context))
                message.setTextColor(WrongWayTheme.primaryTextColor(context))
            }
        }
    }

    fun add(message: WrongWayChatMessage) {
        items.add(message)
        // After appending, the new line sits at size - 1; with one existing line it lands at
        // position 1.
        notifyItemInserted(items.size - 1)
    }

    fun clear() {
        // Returning early on an empty list avoids a full rebind when nothing would change.
        if (items.isEmpty()) return
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Yields -1 when there are no lines, so callers must check before using it as a position.
     */
    fun lastIndex(): Int = items.size - 1
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wrongway_chat, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
