/*
 * Backs a RecyclerView whose position 0 is one trigger row and whose later positions map to a
 * phrase list shifted by PHRASES_START. The owner fills it with resetPhrases, reorders it during
 * drags through isPhrasePosition and moveItem, and reads the final order back with orderedPhrases.
 * Row clicks go out through Listener.
 */
package com.drarotor.pasaj.messaging.chat.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import java.util.Collections

/**
 * The quick-reply settings list: the panel trigger row, then the custom phrases in their order,
 * which the user can drag to change.
 */
class QuickReplySettingsAdapter(private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface Listener {
        fun onPhraseDeleteClicked(phrase: String)
        fun onTriggerRowClicked()
    }

    private val phrases = ArrayList<String>()
    private var triggerText = ""

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * don't show until the next reset.
     */
    fun resetPhrases(phrases: List<String>, triggerText: String) {
        this.phrases.clear()
        this.phrases.addAll(phrases)
        this.triggerText = triggerText
        notifyDataSetChanged()
    }

    /**
     * Returns a copy, so the caller's list stays the same when later drags reorder this one.
     */
    fun orderedPhrases(): List<String> = ArrayList(phrases)

    /**
     * With two phrases, positions 1 and 2 give indices 0 and 1 and are true, while 0 (the trigger
     * row) and 3 are false.
     */
    fun isPhrasePosition(position: Int) = position - PHRASES_START in phrases.indices

    /**
     * Swaps only the two entries: moving from 2 to 3 equals one step, but from 1 to 3 leaves the
     * phrase at 2 in place. Both positions must be phrase positions, since the trigger row gives
     * index -1 and Collections.swap throws.
     */
    fun moveItem(from: Int, to: Int) {
        Collections.swap(phrases, from - PHRASES_START, to - PHRASES_START)
        notifyItemMoved(from, to)
    }

    /**
     * An empty phrase list still shows the trigger row.
     */
    override fun getItemCount() = PHRASES_START + phrases.size

    override fun getItemViewType(position: Int) = if (position == 0) VIEW_TYPE_TRIGGER else VIEW_TYPE_PHRASE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_TRIGGER) TriggerViewHolder(inflater.inflate(R.layout.quick_reply_settings_trigger_item, parent, false))
        else PhraseViewHolder(inflater.inflate(R.layout.quick_reply_settings_phrase_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TriggerViewHolder -> holder.bind()
            is PhraseViewHolder -> holder.bind(phrases[position - PHRASES_START])
        }
    }

    inner class TriggerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title_text)
        private val status: TextView = itemView.findViewById(R.id.status_text)

        init {
            itemView.setOnClickListener { listener.onTriggerRowClicked() }
        }

        fun bind() {
            title.setText(R.string.quick_reply_trigger_dialog_title)
            status.text = triggerText
        }
    }

    inner class PhraseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text: TextView = itemView.findViewById(R.id.phrase_text)
        private val delete: View = itemView.findViewById(R.id.delete_button)

        fun bind(phrase: String) {
            text.text = phrase
            // Set again on each bind, so a recycled row reports the phrase it now shows.
            delete.setOnClickListener { listener.onPhraseDeleteClicked(phrase) }
        }
    }

    companion object {
        private const val VIEW_TYPE_TRIGGER = 0
        private const val VIEW_TYPE_PHRASE = 1
        private const val PHRASES_START = 1
    }
}
