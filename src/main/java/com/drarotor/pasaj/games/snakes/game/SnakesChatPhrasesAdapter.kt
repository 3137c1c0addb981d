/*
 * Lists the phrases of one chat pack as colored text buttons and reports the pack and phrase the
 * user taps. The adapter starts with no pack. resetAdapter supplies one and chooses between a full
 * refresh and a partial rebind. Every row is colored from the class color fixed at construction.
 */
package com.drarotor.pasaj.games.snakes.game

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setRipple
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.SnakesGameChatPhraseItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesChatPack
import com.drarotor.pasaj.model.games.snakes.SnakesClass

class SnakesChatPhrasesAdapter(
    listener: Listener,
    @ColorInt private val classColor: Int,
) : BaseModeledRecyclerAdapter<SnakesChatPhrasesAdapter.Listener, SnakesChatPhrasesAdapter.PhraseViewHolder, SnakesChatPack.Phrase>(listener) {
    /**
     * Null until resetAdapter first runs. Binding dereferences it with !!, so rows must not be
     * bound before a pack is set.
     */
    private var dataProvider: SnakesChatPack? = null
    override fun getList(): ArrayList<SnakesChatPack.Phrase>? = dataProvider?.phrases

    override fun getItemCount() = getList().size

    override fun onBindViewHolder(holder: PhraseViewHolder, position: Int) {
        holder.bindView(dataProvider!!, getList()!![toIndex(position)], classColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhraseViewHolder(parent, listener)

    @SuppressLint("NotifyDataSetChanged")
    internal fun resetAdapter(pack: SnakesChatPack) {
        // This is an identity check. Passing the same pack instance again rebinds its current rows
        // with a partial change; for example, 12 phrases give a change over positions 0 to 11. A
        // different instance replaces the data and refreshes everything, since the phrase count
        // may differ.
        if (dataProvider === pack) updateAdapter()
        else {
            dataProvider = pack
            notifyDataSetChanged()
        }
    }

    /**
     * Covers every current row, starting at position 0.
     */
    private fun updateAdapter() = notifyItemRangePartiallyChanged(0, itemCount)

    interface Listener : BaseRecyclerAdapterListener {
        fun onChatPhraseSelected(pack: SnakesChatPack, phrase: SnakesChatPack.Phrase)
    }

    class PhraseViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<SnakesGameChatPhraseItemBinding, Listener>(
        SnakesGameChatPhraseItemBinding.inflate(parent.inflater, parent, false), listener
    ) {
        fun bindView(pack: SnakesChatPack, phrase: SnakesChatPack.Phrase, @ColorInt classColor: Int) {
            super.bindView()
            binding.text.run {
                // The text uses the title color derived from the class color, the fill uses the
                // class color itself, and the ripple uses its hint color.
                val titleColor = SnakesClass.getTitleColor(classColor)
                val ripple = SnakesClass.getHintColor(classColor)
                text = phrase.text.toLocalized()
                setTextColor(titleColor)
                setBackgroundTint(classColor)
                setRipple(ripple)
                // A new listener is set on each bind, so a recycled row reports the phrase it now
                // shows.
                setOnClickListener { listener.onChatPhraseSelected(pack, phrase) }
            }
        }
    }
}
