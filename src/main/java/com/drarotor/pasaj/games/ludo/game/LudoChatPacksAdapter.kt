/*
 * Lists a game's chat packs as buttons, showing a locked icon for unpurchased packs. A button is
 * disabled when it is the selected pack or when chat is blocked. The list is read from
 * dataProvider.chatPacks once at construction. updatePack rebinds a single row, while setting
 * canChat rebinds every row. Taps go to Listener.onChatPackSelected.
 */
package com.drarotor.pasaj.games.ludo.game

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.LudoGameChatPackItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoChatPack
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo

class LudoChatPacksAdapter(listener: Listener, private var dataProvider: LudoGameInfo) :
    BaseModeledRecyclerAdapter<LudoChatPacksAdapter.Listener, BaseViewHolder<*>, LudoChatPack>(
        listener
    ) {
    private val list: ArrayList<LudoChatPack> = dataProvider.chatPacks

    internal var canChat = true
        set(value) {
            field = value
            // A partial change over all rows rebinds each button, so its enabled state follows the
            // new value.
            notifyItemRangePartiallyChanged(0, itemCount)
        }

    /**
     * Handles the event click for chat packs
     */
    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Called when a chat pack [model] is selected by the user
         */
        fun onChatPackSelected(model: LudoChatPack)
    }

    override fun getList(): ArrayList<LudoChatPack> = list

    internal fun updatePack(pack: LudoChatPack) {
        list.indexOf(pack).takeIf { it != -1 }?.let {
            // toPosition turns the list index into an adapter position, the inverse of toIndex
            // used in onBindViewHolder, and a pack not found is ignored.
            notifyItemPartiallyChanged(toPosition(it))
        }
    }

    /**
     * The holder for a chat pack to display in the ui
     */
    class PackViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LudoGameChatPackItemBinding, Listener>(
            LudoGameChatPackItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {
        /**
         * Called to bind the model data with the view and display them
         */
        fun bindView(model: LudoChatPack, canChat: Boolean, isSelected: Boolean) {
            super.bindView()
            binding.button.apply {
                text = model.title.toLocalized()
                // Unpurchased packs get the locked icon but stay clickable, and taps on them still
                // reach the listener.
                setIconRes(
                    if (model.isPurchased) R.drawable.ludo_chat_pack
                    else R.drawable.ludo_locked_pack
                )
                setOnClickListener {
                    listener.onChatPackSelected(model)
                }
                // For example, canChat true with a selected pack gives false, and canChat false
                // disables every button.
                isEnabled = canChat && !isSelected
            }
        }
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // isSelected is evaluated with dataProvider in scope as a receiver.
        val dataProvider = dataProvider
        val model = list[toIndex(position)]
        (holder as PackViewHolder).bindView(model, canChat, with(dataProvider) { model.isSelected() })
    }

    /**
     * Every row is a PackViewHolder, so the cast in onBindViewHolder always holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PackViewHolder(parent, listener)
}
