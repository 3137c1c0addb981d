package com.drarotor.pasaj.games.ludo.game

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.LudoGameChatPhraseItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoChatPack

/**
 * Lists the phrases of the currently chosen pack; with no pack set the list is null and the item
 * count is zero.
 */
class LudoChatPhrasesAdapter(
    listener: Listener,
    @ColorInt private val playerColor: Int
) : BaseModeledRecyclerAdapter<LudoChatPhrasesAdapter.Listener, LudoChatPhrasesAdapter.PhraseViewHolder, LudoChatPack.Phrase>(
    listener
) {
    private var dataProvider: LudoChatPack? = null

    /**
     * Handles the event click for chat phrases
     */
    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Called when a chat [phrase] is selected by the user
         */
        fun onChatPhraseSelected(pack: LudoChatPack, phrase: LudoChatPack.Phrase)
    }

    override fun getList(): ArrayList<LudoChatPack.Phrase>? = dataProvider?.phrases

    private fun updateAdapter() {
        notifyItemRangePartiallyChanged(0, itemCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun resetAdapter(dataProvider: LudoChatPack?) {
        // The same pack only needs its items rebound, which keeps existing views instead of
        // rebuilding the whole list.
        if (this.dataProvider == dataProvider) updateAdapter()
        else {
            this.dataProvider = dataProvider
            // A different pack may have a different phrase count, so partial range updates would
            // not be enough.
            notifyDataSetChanged() // pack was changed, so completely update the adapter
        }
    }

    /**
     * The holder for a chat phrase to display in the ui
     */
    class PhraseViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LudoGameChatPhraseItemBinding, Listener>(
            LudoGameChatPhraseItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        /**
         * Called to bind the data with the view and display it
         */
        fun bindView(pack: LudoChatPack, phrase: LudoChatPack.Phrase, @ColorInt tint: Int) {
            super.bindView()

            binding.text.apply {
                text = phrase.text.toLocalized() // set the text to display to the user

                // set background tint for the text
                setBackgroundTint(tint)

                // set the click action
                setOnClickListener {
                    listener.onChatPhraseSelected(pack, phrase)
                }

                // Phrases stay clickable for packs not yet purchased; only the activated look
                // changes.
                isActivated = pack.isPurchased // activated when the pack is purchased
            }
        }
    }

    override fun getItemCount() = getList()?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PhraseViewHolder(parent, listener)

    override fun onBindViewHolder(holder: PhraseViewHolder, position: Int) {
        // Bind is only called when the item count is above zero, which needs a pack, so both
        // non-null assertions hold here.
        holder.bindView(dataProvider!!, getList()!![toIndex(position)], playerColor)
    }
}
