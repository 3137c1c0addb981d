/*
 * Lists the current Snakes game's chat packs as icon buttons and reports the pack the user taps.
 * The list is read from the game info on every call. Each row loads its icon through Glide into a
 * target kept per holder, and each button is colored from the game's class color. The selected
 * pack is bound as a disabled button, so it shows the disabled colors and cannot be tapped again.
 * updatePack refreshes only the row that holds a given pack.
 */
package com.drarotor.pasaj.games.snakes.game

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.setRipple
import com.drarotor.pasaj.databinding.SnakesGameChatPackItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesChatPack
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo

class SnakesChatPacksAdapter(
    listener: Listener,
    private var dataProvider: SnakesGameInfo,
) : BaseModeledRecyclerAdapter<SnakesChatPacksAdapter.Listener, BaseViewHolder<*>, SnakesChatPack>(listener) {
    /**
     * Returns the game info's own list, so the item count and bound rows follow its current
     * contents.
     */
    override fun getList(): ArrayList<SnakesChatPack> = dataProvider.chatPacks

    override fun getItemCount() = getList().size

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Selection is evaluated with the game info as the receiver scope, for the same pack the
        // row shows. toIndex maps the adapter position to a list index.
        val dataProvider = dataProvider
        (holder as PackViewHolder).bindView(dataProvider, getList()[toIndex(position)], with(dataProvider) { getList()[toIndex(position)].isSelected() })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PackViewHolder(parent, listener)

    internal fun updatePack(pack: SnakesChatPack) {
        // indexOf matches by equals. A pack that is not in the list (-1) is ignored. Otherwise its
        // index is turned back into an adapter position, and only that row is notified of a
        // partial change.
        getList().indexOf(pack)
            .takeIf { it != -1 }
            ?.let(::toPosition)
            ?.let(::notifyItemPartiallyChanged)
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onChatPackSelected(pack: SnakesChatPack)
    }

    class PackViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<SnakesGameChatPackItemBinding, Listener>(
        SnakesGameChatPackItemBinding.inflate(parent.inflater, parent, false), listener
    ) {
        /**
         * Created once per holder and reused, so loading a new pack's icon into it replaces the
         * previous bind's request. Icons are requested at 20dp square.
         */
        private val iconTarget by lazy {
            val iconSize = 20.dp(context)
            object : CustomTarget<Drawable>(iconSize, iconSize) {
                private fun setIcon(drawable: Drawable?) {
                    binding.button.icon = drawable
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    setIcon(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    setIcon(errorDrawable)
                }

                // Glide calls this when the target is cleared, so the old pack's icon is swapped
                // for the placeholder.
                override fun onLoadCleared(placeholder: Drawable?) {
                    setIcon(placeholder)
                }
            }
        }

        fun bindView(info: SnakesGameInfo, pack: SnakesChatPack, selected: Boolean) {
            super.bindView()
            binding.button.run {
                imageRequestManager.load(pack.iconFull).into(iconTarget)
                val classColor = info.colorInt
                val titleColor = SnakesClass.getTitleColor(classColor)
                val ripple = SnakesClass.getHintColor(classColor)
                // Disabled (selected) buttons tint the icon in the class color. Enabled buttons
                // use the title color derived from it.
                this.iconTint = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(classColor, titleColor))
                setRipple(ripple)
                // Only the disabled state gets a background, in the hint color. Enabled buttons
                // stay transparent and show the ripple on touch.
                this.backgroundTintList = ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(ripple, Color.TRANSPARENT))
                setOnClickListener { listener.onChatPackSelected(pack) }
                // Disabling the selected pack switches it to the disabled colors above and keeps
                // its click listener from firing.
                isEnabled = !selected
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the Glide request on recycle, so a late load cannot set an icon on a holder
            // that now shows another pack.
            imageRequestManager.clear(iconTarget)
        }
    }
}
