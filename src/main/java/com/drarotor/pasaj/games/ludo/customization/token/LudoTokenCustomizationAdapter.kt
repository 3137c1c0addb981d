/*
 * Lays out the token customization screen as one vertical list: a preview row at position 0, then
 * a rim row and a symbol row, each holding its own horizontal skin list. The preview row exists
 * before any data arrives. The two skin rows appear once resetAdapter supplies a LudoTokenSkins
 * object, which every row then reads. Changes reach rows as partial notifications carrying an
 * action name, so a row can scroll or refresh one skin without a full rebind. User actions go the
 * other way: nested skin lists, snapping and preview circles all report through the shared
 * Listener.
 */
package com.drarotor.pasaj.games.ludo.customization.token

import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.LudoTokenCustomizationPreviewItemBinding
import com.drarotor.pasaj.databinding.LudoTokenCustomizationSkinsItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkin
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ObservableLinearSnapHelper

class LudoTokenCustomizationAdapter(listener: Listener) : BaseRecyclerAdapter<LudoTokenCustomizationAdapter.Listener, BaseViewHolder<*>>(listener) {

    /**
     * The preview row sits ahead of the indexed rows. Index 0 is the rim row and index 1 is the
     * symbol row, as onBindViewHolder, onSkinPreviewSelected and updateSkin use them.
     */
    override val indexedItemsPositionShift: Int = 1
    /**
     * Stays null until resetAdapter runs. While it is null only the preview row exists and no skin
     * row is bound, which is what lets the skin-row bind assert it non-null.
     */
    private var dataProvider: LudoTokenSkins? = null
    /**
     * Shared by the nested lists of both skin rows, so item views can be reused between the rim
     * list and the symbol list.
     */
    private val sharedSkinsPool = RecyclerView.RecycledViewPool()

    /**
     * Example: before data this gives 1 + 0 = 1 item (preview only); after resetAdapter it gives 1
     * + 2 = 3 items.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + if (dataProvider == null) 0 else 2

    override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_TYPE_PREVIEW else VIEW_TYPE_SKIN

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Skin rows get the rim flag from their index: index 0 binds as rim, and any other index
        // binds as symbol.
        when (holder) {
            is PreviewViewHolder -> holder.bindView(dataProvider)
            else -> (holder as SkinViewHolder).bindView(dataProvider!!, toIndex(position) == 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> = when (viewType) {
        VIEW_TYPE_PREVIEW -> PreviewViewHolder(parent, listener)
        else -> SkinViewHolder(parent, sharedSkinsPool, listener)
    }

    /**
     * Handles partial updates by action name. Only skin rows react, and any other holder or action
     * returns false, marking the update as not handled here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean =
        when {
            holder is SkinViewHolder && action == "onSkinPreviewSelected" -> {
                // data[0] is the index inside the row's nested skin list.
                holder.onSkinPreviewSelected(data[0] as Int)
                true
            }
            holder is SkinViewHolder && action == "updateSkin" -> {
                holder.updateSkin(data[0] as Int)
                true
            }
            else -> false
        }

    /**
     * Asks the rim or symbol row to smooth-scroll its nested list to index, through the
     * "onSkinPreviewSelected" partial update.
     */
    fun onSkinPreviewSelected(index: Int, isRim: Boolean) {
        notifyItemPartiallyChanged(toPosition(if (isRim) 0 else 1), "onSkinPreviewSelected", index)
    }

    fun resetAdapter(tokenSkins: LudoTokenSkins) {
        // The first call inserts the two skin rows; later calls refresh them in place. Inserting
        // again would put the notifications out of step with getItemCount, which never exceeds 3.
        if (dataProvider == null) notifyItemRangeInserted(toPosition(0), 2)
        else notifyItemRangePartiallyChanged(toPosition(0), 2)
        // The data is stored before the preview refresh so the preview row binds against the new
        // skins.
        dataProvider = tokenSkins
        updatePreview()
    }

    fun updatePreview() {
        // Rebinds only the preview row at position 0.
        notifyItemPartiallyChanged(0)
    }

    fun updateSkin(index: Int, isRim: Boolean) {
        // Routes the index to the rim or symbol row, which passes it to its nested adapter's
        // updateSkin.
        notifyItemPartiallyChanged(toPosition(if (isRim) 0 else 1), "updateSkin", index)
    }

    companion object {
        private const val VIEW_TYPE_PREVIEW = 0
        private const val VIEW_TYPE_SKIN = 1
    }

    /**
     * Holds one horizontal skin list, either rim or symbol, with its own nested adapter and snap
     * helper. The same class serves both rows, and bindView decides which one it shows.
     */
    class SkinViewHolder(parent: ViewGroup, sharedPool: RecyclerView.RecycledViewPool, listener: Listener)
        : BaseBindingViewHolder<LudoTokenCustomizationSkinsItemBinding, Listener>(LudoTokenCustomizationSkinsItemBinding.inflate(parent.inflater, parent, false), listener) {
        /** The skins list loads its images with this holder's request manager and reports its choices here. */
        private val skinsListener = object : LudoTokenCustomizationSkinAdapter.Listener {
            override fun getImageRequestManager() = this@SkinViewHolder.imageRequestManager
            override fun onSkinPreviewSelected(position: Int, isRim: Boolean) = this@SkinViewHolder.onSkinPreviewSelected(position, isRim)
            override fun onSkinSelected(skin: LudoTokenSkin, isRim: Boolean, purchase: Boolean) = this@SkinViewHolder.onSkinSelected(skin, isRim, purchase)
        }
        private val adapter: LudoTokenCustomizationSkinAdapter = LudoTokenCustomizationSkinAdapter(skinsListener)
        private val snapHelper = ObservableLinearSnapHelper().apply {
            updateListener = object : ObservableLinearSnapHelper.UpdateListener {
                // Whenever the snapped position changes, the skin now centered is reported as the
                // previewed skin, tagged with the nested adapter's rim flag. A position with no
                // item is ignored.
                override fun onSnapPositionUpdated(position: Int) {
                    this@SkinViewHolder.adapter.getItem(position)?.let { listener.onSkinPreviewChanged(it, this@SkinViewHolder.adapter.isRim) }
                }
            }
        }

        init {
            with(binding.recycler) {
                setRecycledViewPool(sharedPool)
                layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
                        super.onMeasure(recycler, state, widthSpec, heightSpec)
                        val iconSize = context.resources.getDimensionPixelSize(R.dimen.ludo_token_skin_item_width)
                        // Centers the first and last items horizontally
                        val padding = (measuredWidth - iconSize) / 2
                        // Example: a measured width of 1080 px and an item width of 200 px give
                        // 440 px of padding on each side, so the first and last items can sit in
                        // the center.
                        setPaddingRelative(padding, paddingTop, padding, paddingBottom)
                    }
                }.apply {
                    // Sets how many items are prefetched when this nested list first comes into
                    // view inside the outer list.
                    setInitialPrefetchItemCount(4)
                }
                // Attaching the snap helper is what drives onSnapPositionUpdated above.
                snapHelper.attachToRecyclerView(this)
            }
        }

        fun onSkinPreviewSelected(index: Int, isRim: Boolean) {
            listener.onSkinPreviewSelected(index, isRim)
        }

        fun onSkinSelected(skin: LudoTokenSkin, isRim: Boolean, isCurrent: Boolean) {
            listener.onSkinSelected(skin, isRim, isCurrent)
        }

        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            // The key includes the row's adapter position, so the rim and symbol lists each
            // restore their own scroll state. It must match the key written in
            // onSaveInstanceState.
            binding.recycler.layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable("SkinList${adapterPosition}RecyclerState"))
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Stores the nested list's scroll state under the per-row key that
            // onRestoreInstanceState reads back.
            outState.putParcelable("SkinList${adapterPosition}RecyclerState", binding.recycler.layoutManager?.onSaveInstanceState())
        }

        fun bindView(skins: LudoTokenSkins, isRim: Boolean) {
            super.bindView()
            binding.title.setTextRes(if (isRim) R.string.rim else R.string.symbol)
            binding.recycler.run {
                // The nested adapter is reset with the current data on every bind; after that, the
                // list may jump to the player's current skin.
                adapter = this@SkinViewHolder.adapter
                this@SkinViewHolder.adapter.resetAdapter(skins, isRim)
                if (isRim) {
                    // The jump flag lives on the LudoTokenSkins object, so each data set scrolls
                    // to the current rim and plays the entrance animation once. Later rebinds of
                    // the same data keep the user's scroll position.
                    if (!skins.jumpedToCurrentRim) {
                        skins.jumpedToCurrentRim = true
                        // The current rim index goes through the nested adapter's getPosition
                        // before scrolling.
                        scrollToPosition(this@SkinViewHolder.adapter.getPosition(skins.currentRimIndex))
                        layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_ludo_token_customization)
                        scheduleLayoutAnimation()
                    }
                } else if (!skins.jumpedToCurrentSymbol) {
                    skins.jumpedToCurrentSymbol = true
                    scrollToPosition(this@SkinViewHolder.adapter.getPosition(skins.currentSymbolIndex))
                    layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_ludo_token_customization)
                    scheduleLayoutAnimation()
                }
            }
        }

        fun updateSkin(index: Int) {
            adapter.updateSkin(index)
        }

        fun onSkinPreviewSelected(index: Int) {
            // index is passed straight to smoothScrollToPosition, so it is treated as a position
            // in the nested list.
            binding.recycler.smoothScrollToPosition(index)
        }
    }

    class PreviewViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<LudoTokenCustomizationPreviewItemBinding, Listener>(LudoTokenCustomizationPreviewItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * Circles for players 1 to 4, in order. Each array index is the player index reported on
         * click and compared with previewingPlayerIndex.
         */
        private val playerPreviews = binding.run { arrayOf(player1Preview, player2Preview, player3Preview, player4Preview) }

        fun bindView(skins: LudoTokenSkins?) {
            super.bindView()

            val previewContainer = binding.previewContainer
            // With no data, the whole preview container is hidden.
            if (skins != null) {
                // The images and circles are bound only when the binding has a preview container.
                previewContainer?.apply {
                    binding.run {
                        // Each load uses the image currently shown as its placeholder, so
                        // switching skins keeps the old image until the new one loads. The rim
                        // falls back to a placeholder resource while it is still empty.
                        imageRequestManager.load(skins.previewingRim.assetFull).placeholder(rim.drawable ?: DrawableBuilder.ofResource(context, R.drawable.ludo_rim_placeholder)).into(rim)
                        imageRequestManager.load(skins.previewingSymbol.assetFull).placeholder(symbol.drawable).into(symbol)
                        // Example: a previewingPlayerIndex of 2 shows the third player's token,
                        // while 0 or any value outside 1 to 3 shows the first player's.
                        tokenPreview.setDrawableRes(when (skins.previewingPlayerIndex) {
                            1 -> R.drawable.ludo_token_2_preview
                            2 -> R.drawable.ludo_token_3_preview
                            3 -> R.drawable.ludo_token_4_preview
                            else -> R.drawable.ludo_token_1_preview
                        })
                        playerPreviews.forEachIndexed { i, circle ->
                            val selected = i == skins.previewingPlayerIndex
                            // The selected circle shows the check and is disabled, so only the
                            // other players can be picked. The others get 0 as their drawable
                            // resource.
                            circle.setDrawableRes(if (selected) R.drawable.selected_check_square_padded else 0)
                            circle.setOnClickListener { listener.onPlayerPreviewSelected(i) }
                            circle.isEnabled = !selected
                        }
                    }
                }
                previewContainer.show()
            } else previewContainer.hide()
        }

        override fun recycleView() {
            super.recycleView()
            binding.run {
                // Clears the rim and symbol images through the request manager when the holder is
                // recycled.
                imageRequestManager.clear(rim, symbol)
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Fires when a new skin preview is selected.
         *
         * @param skin The skin selected for preview.
         * @param isRim True if the skin is a rim; false if the skin is a symbol.
         */
        fun onSkinPreviewChanged(skin: LudoTokenSkin, isRim: Boolean)

        /**
         * Fires when a skin preview is selected.
         *
         * @param index The index of the skin preview.
         * @param isRim True if the skin is a rim; false if the skin is a symbol.
         */
        fun onSkinPreviewSelected(index: Int, isRim: Boolean)

        /**
         * Fires when a specific player preview is selected for skin previews.
         *
         * @param position The index of the player.
         */
        fun onPlayerPreviewSelected(position: Int)

        /**
         * Fires when a skin item is selected.
         *
         * @param skin The skin of the item.
         * @param isRim True if the skin is a rim; false if the skin is a symbol.
         * @param isCurrent True if the skin is already set as the player's current skin; false otherwise.
         */
        fun onSkinSelected(skin: LudoTokenSkin, isRim: Boolean, isCurrent: Boolean = false)
    }
}
