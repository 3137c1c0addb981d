/*
 * Shows two pages in a RecyclerView: an emoji page at position 0 and, at position 1, either a
 * loading page or the sticker grid. Sticker data lives in dataProvider. addStickerPacks,
 * removeStickerPack, resetStickersAdapter and scrollStickersPanelToPackIndex replace that data and
 * then send either a plain notification or an action string. The four-argument onBindViewHolder
 * routes those actions to StickersViewHolder, which passes them to its StickersAdapter. Each page
 * keeps its tab strip in step with its scroll position, and each saves its layout state both in
 * the Bundle and in UniversalInstanceStateProvider.
 */
package com.drarotor.pasaj.messaging.chat.sticker

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.databinding.EmojiPageItemBinding
import com.drarotor.pasaj.databinding.StickerLoadingItemBinding
import com.drarotor.pasaj.databinding.StickerPageItemBinding
import com.drarotor.pasaj.messaging.chat.sticker.tabs.EmojiAdapter
import com.drarotor.pasaj.messaging.chat.sticker.tabs.StickersAdapter
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.sticker.Sticker
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.EmojiManager
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager
import com.drarotor.pasaj.util.RepeatListener
import com.drarotor.pasaj.util.UniversalInstanceStateProvider
import android.content.res.ColorStateList

/**
 * Adapter for stickers
 */
class StickersPagerAdapter(listener: Listener) :
    BaseRecyclerAdapter<StickersPagerAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * Created once per adapter and handed to every StickersViewHolder built in onCreateViewHolder,
     * so their inner lists take item views from one pool.
     */
    private val stickersSharedPool = RecycledViewPool()
    /**
     * The sticker or loading page only ever sits at position 1, and every notification below
     * targets this position.
     */
    val stickersPanelPosition = 1

    /**
     * Data provider of stickers data
     */
    private var dataProvider: Stickers? = null

    /**
     * True when the panel flips between empty and non-empty; a null dataProvider or flatList
     * counts as empty. Old empty and new with items gives true; old and new both with items gives
     * false.
     */
    private fun isStickerPanelVisibilityChanged(stickers: Stickers): Boolean {
        return dataProvider?.flatList.isNullOrEmpty() != stickers.flatList.isNullOrEmpty()
    }

    /**
     * Adds [stickers] in the sticker panel (stickers)
     */
    fun addStickerPacks(stickers: Stickers) {
        // Existing data gets an incremental update; with no data yet the whole panel is rebound
        // through resetStickersAdapter.
        if (dataProvider != null) {
            // Must run before the assignment below, because the comparison reads the old
            // dataProvider.
            val visibilityIsChanged = isStickerPanelVisibilityChanged(stickers)
            dataProvider = stickers
            if (visibilityIsChanged) {
                // A change in emptiness changes getItemCount between 1 and 2, so a structural
                // notification is sent instead of a rebind.
                notifyItemInserted(stickersPanelPosition)
            } else {
                // The "addStickers" action is matched in the four-argument onBindViewHolder, which
                // reads dataProvider rather than the stickers passed here.
                notifyItemPartiallyChanged(stickersPanelPosition, "addStickers", stickers)
            }
        } else resetStickersAdapter(stickers)
    }

    /**
     * Position 1 exists only when flatList is non-null and has items; otherwise only the emoji
     * page is counted.
     */
    override fun getItemCount(): Int = if (!dataProvider?.flatList.isNullOrEmpty()) 2 else 1

    /**
     * Position 0 is always emoji; any later position is loading while flatList is null and the
     * sticker grid otherwise.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> VIEW_TYPE_EMOJI
        dataProvider?.flatList == null -> VIEW_TYPE_LOADING
        else -> VIEW_TYPE_STICKERS
    }

    /**
     * Removes sticker pack at [index]. [stickers] is the new updated [Sticker] data
     * provider.
     */
    fun removeStickerPack(stickers: Stickers, index: Int) {
        if (dataProvider != null) {
            // An index of -1 leaves both the data and the panel untouched.
            if (index == -1) return
            val visibilityIsChanged = isStickerPanelVisibilityChanged(stickers)
            dataProvider = stickers
            if (visibilityIsChanged) {
                notifyItemRemoved(stickersPanelPosition)
            } else {
                // The index must stay second, because the "removeSticker" handler reads it as
                // data[1].
                notifyItemPartiallyChanged(stickersPanelPosition, "removeSticker", stickers, index)
            }
        } else resetStickersAdapter(stickers)
    }

    /**
     * Initialize stickers adapter with [stickers]
     */
    fun resetStickersAdapter(stickers: Stickers) {
        // Rebinds position 1 fully, which reaches StickersViewHolder.bindView and resets its whole
        // list with the new data.
        dataProvider = stickers
        notifyItemChanged(stickersPanelPosition)
    }

    /**
     * Does nothing until sticker data exists.
     */
    fun scrollStickersPanelToPackIndex(packIndex: Int) {
        dataProvider?.let {
            // Turns a pack index into the flat list position where that pack begins; it arrives as
            // data[0] of the "scrollToPosition" action.
            val position = it.packsIndexStartingIndicesMapper[packIndex, 0]
            notifyItemPartiallyChanged(
                stickersPanelPosition,
                "scrollToPosition",
                position
            )
        }
    }

    /**
     * The sticker branch asserts dataProvider is non-null, which holds whenever getItemViewType
     * chose VIEW_TYPE_STICKERS.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_STICKERS -> (holder as StickersViewHolder).bindView(dataProvider!!)
            VIEW_TYPE_EMOJI -> (holder as EmojiViewHolder).bindView()
            VIEW_TYPE_LOADING -> (holder as LoadingViewHolder).bindView()
        }
    }

    /**
     * Only sticker holders get the shared pool; any view type other than stickers or emoji builds
     * a loading holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        when (viewType) {
            VIEW_TYPE_STICKERS -> StickersViewHolder(StickerPageItemBinding.inflate(parent.inflater, parent, false),
                listener, stickersSharedPool)
            VIEW_TYPE_EMOJI -> EmojiViewHolder(EmojiPageItemBinding.inflate(parent.inflater, parent, false),
                listener)
            else -> LoadingViewHolder(StickerLoadingItemBinding.inflate(parent.inflater, parent, false),
                listener)
        }

    /**
     * Handles the action strings sent by the update methods above; it returns true only when a
     * StickersViewHolder handled a known action, and false for any other holder or action.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        return when (holder) {
            is StickersViewHolder ->
                when (action) {
                    "addStickers" -> {
                        holder.addStickerPacks(dataProvider!!)
                        true
                    }
                    "removeSticker" -> {
                        // data[0] holds the Stickers passed by removeStickerPack but goes unused,
                        // since dataProvider already holds the same value.
                        holder.removeStickerPack(dataProvider!!, data[1] as Int)
                        true
                    }
                    "scrollToPosition" -> {
                        // data[0] is the flat position from scrollStickersPanelToPackIndex.
                        holder.scrollToPosition(data[0] as Int)
                        true
                    }
                    else -> false
                }
            else -> false
        }
    }

    class LoadingViewHolder(itemBinding: StickerLoadingItemBinding, listener: Listener) :
        BaseBindingViewHolder<StickerLoadingItemBinding, Listener>(itemBinding, listener)

    /**
     * An inner class, so its scroll listener can read the outer adapter's dataProvider.
     */
    inner class StickersViewHolder(itemBinding: StickerPageItemBinding, listener: Listener,
                                   recyclerViewPool: RecycledViewPool
    ) : BaseBindingViewHolder<StickerPageItemBinding, Listener>(itemBinding, listener) {
        private val adapter: StickersAdapter

        /**
         * Stops sticker animations while the list moves and restarts the visible ones once it has
         * rested for a short delay.
         */
        private inner class LottieAnimationScrollListener : RecyclerView.OnScrollListener() {
            /**
             * Posts on the main thread, where RecyclerView views must be touched.
             */
            private val scrollHandler = Handler(Looper.getMainLooper())
            private var scrollRunnable: Runnable? = null
            private var isScrolling = false

            /**
             * Animations pause once when scrolling starts and resume 150 ms after the list goes
             * idle. Any later drag or settle cancels a pending resume, so a quick fling-and-drag
             * does not restart animations in between.
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        scrollRunnable = Runnable {
                            isScrolling = false
                            resumeVisibleLottieAnimations()
                        }
                        scrollHandler.postDelayed(scrollRunnable!!, 150L)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        // The flag keeps repeated drag and settle events from pausing every child
                        // again.
                        if (!isScrolling) {
                            isScrolling = true
                            pauseAllLottieAnimations()
                        }
                        scrollRunnable?.let { scrollHandler.removeCallbacks(it) }
                    }
                }
            }

            /**
             * Covers every attached child, including rows partly outside the visible area.
             */
            private fun pauseAllLottieAnimations() {
                binding.recyclerView.let { recyclerView ->
                    for (i in 0 until recyclerView.childCount) {
                        val child = recyclerView.getChildAt(i)
                        val lottieView = child?.findViewById<LottieAnimationView>(R.id.lottie_sticker)
                        lottieView?.pauseAnimation()
                    }
                }
            }

            /**
             * Does nothing unless the layout manager is a GridLayoutManager; it restarts only
             * visible Lottie views inside the first-to-last visible range.
             */
            private fun resumeVisibleLottieAnimations() {
                binding.recyclerView.let { recyclerView ->
                    val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                    for (position in firstVisiblePosition..lastVisiblePosition) {
                        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                        val lottieView = viewHolder?.itemView?.findViewById<LottieAnimationView>(R.id.lottie_sticker)
                        lottieView?.let {
                            if (it.visibility == View.VISIBLE) {
                                it.playAnimation()
                            }
                        }
                    }
                }
            }

            /**
             * Runs on every scroll step: it refreshes the tab icons, then selects the tab of the
             * pack that owns the first fully visible item.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listener.updateStickersTabIconsSelectedState()
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // Asserts dataProvider is non-null, since this list only shows items when
                    // sticker data exists.
                    val row = dataProvider!!.getStickerPackIndex(layoutManager.findFirstCompletelyVisibleItemPosition())
                    val tabLayout = listener.getStickersTabLayout()
                    if (tabLayout != null) {
                        // Skips when no pack matches (-1) or the matching tab is already selected,
                        // so scrolling inside one pack does not reselect its tab.
                        if (row == -1 || row == tabLayout.selectedTabPosition) return
                        val onTabSelectedListener = listener.getStickersTabSelectedListener()
                        // The tab listener is detached around the select() call, so a selection
                        // caused by scrolling is not handled as a user's tab choice; the listener
                        // is asserted non-null here.
                        tabLayout.removeOnTabSelectedListener(onTabSelectedListener!!)
                        tabLayout.getTabAt(row)?.select()
                        tabLayout.addOnTabSelectedListener(listener.getStickersTabSelectedListener()!!)
                    }
                }
            }
        }

        fun onItemSelected(sticker: Sticker) {
            listener.onStickerItemSelected(sticker)
        }

        fun addStickerPacks(stickers: Stickers) {
            adapter.addStickerPacks(stickers)
        }

        fun cleanup() {
            adapter.cleanup()
        }

        /**
         * Writes the layout state to both the Bundle and UniversalInstanceStateProvider, so
         * restore can still find a state when the Bundle has none.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            val layoutManager = binding.recyclerView.layoutManager
            val recyclerViewState = layoutManager!!.onSaveInstanceState()
            UniversalInstanceStateProvider.getInstance().chatStickersRecyclerState = recyclerViewState
            outState.putParcelable("StickersRecyclerViewState", recyclerViewState)
        }

        /**
         * Prefers the Bundle's state and falls back to the shared provider's copy.
         */
        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            val recyclerViewState: Parcelable? = savedInstanceState.getParcelable("StickersRecyclerViewState")
            val state = recyclerViewState ?: UniversalInstanceStateProvider.getInstance().chatStickersRecyclerState
            val layoutManager = binding.recyclerView.layoutManager
            layoutManager!!.onRestoreInstanceState(state)
        }

        /**
         * Called from the outer adapter after the data changed; it updates the inner list.
         */
        fun removeStickerPack(stickers: Stickers, index: Int) {
            adapter.removeStickerPack(stickers, index)
        }

        /**
         * Called from the inner list's listener; it asks the host to remove the pack, which later
         * returns through the outer removeStickerPack.
         */
        fun removeStickerPack(packIndex: Int) {
            listener.removeStickerPack(packIndex)
        }

        val themeProvider: ClubProperties
            get() = listener.themeProvider

        /**
         * The sticker list's listener; a holder cannot implement BaseRecyclerAdapterListener's
         * getImageRequestManager itself, as BaseViewHolder's imageRequestManager holds that name.
         */
        private val adapterListener = object : StickersAdapter.Listener {
            override fun getImageRequestManager() = this@StickersViewHolder.imageRequestManager
            override val themeProvider get() = this@StickersViewHolder.themeProvider
            override fun onItemSelected(sticker: Sticker) = this@StickersViewHolder.onItemSelected(sticker)
            override fun removeStickerPack(id: Int) = this@StickersViewHolder.removeStickerPack(id)
        }

        /**
         * The inner adapter is stored in the holder's field before the span lookup can run,
         * because getSpanSize reads that field. Each position's width comes from StickersAdapter,
         * given the grid's current spanCount, on a grid built with 90 dp.
         */
        init {
            with(binding.recyclerView) {
                addOnScrollListener(LottieAnimationScrollListener())
                setRecycledViewPool(recyclerViewPool)
                adapter = StickersAdapter(context, adapterListener).also { this@StickersViewHolder.adapter = it }
                layoutManager = MinSpanWidthGridLayoutManager.withDp(context, 90).also {
                    it.spanSizeLookup = object : SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return this@StickersViewHolder.adapter.getItemSpanSize(position, it.spanCount)
                        }
                    }
                }
            }
        }

        /**
         * A full rebind hands all sticker data to the inner list, unlike the partial actions that
         * add or remove single packs.
         */
        fun bindView(stickers: Stickers) {
            super.bindView()
            adapter.resetAdapter(stickers)
        }

        /**
         * An offset of 0 puts the pack's first item at the list's start edge. It is ignored when
         * there is no layout manager or it is not a LinearLayoutManager.
         */
        fun scrollToPosition(position: Int) {
            val layoutManager = binding.recyclerView.layoutManager ?: return
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * A nested, not inner, class: it works only through its listener and EmojiManager, and needs
     * no adapter data.
     */
    class EmojiViewHolder(itemBinding: EmojiPageItemBinding, listener: Listener) :
        BaseBindingViewHolder<EmojiPageItemBinding, Listener>(itemBinding, listener) {
        val themeProvider: ClubProperties
            get() = listener.themeProvider

        /**
         * The emoji list's listener, for the same reason as StickersViewHolder's.
         */
        private val adapterListener = object : EmojiAdapter.Listener {
            override fun getImageRequestManager() = this@EmojiViewHolder.imageRequestManager
            override val themeProvider get() = this@EmojiViewHolder.themeProvider
            override fun onItemSelected(emoji: String) = this@EmojiViewHolder.onItemSelected(emoji)
        }

        fun onItemSelected(emoji: String) {
            listener.onEmojiSelected(emoji)
        }

        /**
         * Same dual save as the sticker page, under its own Bundle key and provider field.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            val layoutManager = binding.emoji.layoutManager!!
            val recyclerViewState = layoutManager.onSaveInstanceState()
            UniversalInstanceStateProvider.getInstance().chatEmojiRecyclerState = recyclerViewState
            outState.putParcelable("EmojiRecyclerViewState", recyclerViewState)
        }

        /**
         * Bundle state first, provider copy second.
         */
        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            val recyclerViewState: Parcelable? = savedInstanceState.getParcelable("EmojiRecyclerViewState")
            val state = recyclerViewState ?: UniversalInstanceStateProvider.getInstance().chatEmojiRecyclerState
            val layoutManager = binding.emoji.layoutManager!!
            layoutManager.onRestoreInstanceState(state)
        }

        /**
         * Sets up backspace, tab-to-scroll, the emoji grid and scroll-to-tab sync once per holder;
         * bindView only recolours.
         */
        init {
            // backspace click listener
            binding.backspaceButton.apply {
                // A RepeatListener is also set as the touch listener.
                setOnClickInteractiveListener { listener.onEmojiBackspaceClicked() }
                setOnTouchListener(RepeatListener(500, 150, 0.95f))
            }

            // tab click listener
            val tabSelectedListener: OnTabSelectedListener = object : OnTabSelectedListener {
                // Maps the tab to the emoji index where its group starts. A LinearLayoutManager
                // jumps there at once; any other manager smooth-scrolls there with the target
                // snapped to the top.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val i: Int = EmojiManager.GROUPS_INDEX_STARTING_INDICES_MAPPER[tab.position, 0]
                    val layoutManager = binding.emoji.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(i, 0)
                    } else {
                        val smoothScroller: LinearSmoothScroller =
                            object : LinearSmoothScroller(context) {
                                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                                    // Returns milliseconds per pixel, so at 400 dpi each pixel
                                    // takes 0.25 ms, and scrolling 1000 px takes about 250 ms.
                                    return 100.0f / displayMetrics.densityDpi
                                }

                                override fun getVerticalSnapPreference(): Int {
                                    return SNAP_TO_START
                                }
                            }
                        smoothScroller.targetPosition = i
                        layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                // Tapping the current tab scrolls back to the start of its group.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    onTabSelected(tab)
                }
            }
            binding.emojiTab.addOnTabSelectedListener(tabSelectedListener)

            // emojis
            val emojiAdapter = EmojiAdapter(adapterListener)
            val emojiLayoutManager = MinSpanWidthGridLayoutManager.withDp(binding.emoji.context, 40)
            // Items of view type 0 fill the whole row; every other item takes one column of a grid
            // built with 40 dp.
            emojiLayoutManager.spanSizeLookup = object : SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (emojiAdapter.getItemViewType(position) == 0) emojiLayoutManager.spanCount else 1
                }
            }
            binding.emoji.layoutManager = emojiLayoutManager
            binding.emoji.adapter = emojiAdapter
            // Mirrors the sticker sync: the group of the first fully visible emoji selects its
            // tab. A layout manager that is neither Flexbox nor linear yields -1, which leaves the
            // tabs alone.
            binding.emoji.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager
                    val tab: Int = when (layoutManager) {
                        is FlexboxLayoutManager -> EmojiManager.getEmojiGroupIndex(layoutManager.findFirstCompletelyVisibleItemPosition())
                        is LinearLayoutManager -> EmojiManager.getEmojiGroupIndex(
                            layoutManager.findFirstCompletelyVisibleItemPosition()
                        )
                        else -> -1
                    }
                    val tabLayout = binding.emojiTab
                    if (tab == -1 || tab == tabLayout.selectedTabPosition) return
                    tabLayout.removeOnTabSelectedListener(tabSelectedListener)
                    // Asserts the group index has a matching tab; the listener is detached around
                    // this select so the tab handler above does not scroll the list again.
                    tabLayout.getTabAt(tab)!!.select()
                    tabLayout.addOnTabSelectedListener(tabSelectedListener)
                }
            })
        }

        /**
         * Recolours the page from the current theme on each bind, so a theme change shows after a
         * rebind.
         */
        override fun bindView() {
            super.bindView()

            // setting correct colors for theme...
            val themeProvider: ClubProperties = listener.themeProvider
            val themeColor: Int = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context)
            // The 0.1 ratio moves the theme colour a tenth of the way toward its contrast colour,
            // for a faint separator. The 0.5 below goes halfway, so black against white gives a
            // mid grey.
            val lightThemeColor: Int =
                ColorUtils.blendARGB(themeColor, Config.getContrastColor(themeColor), 0.1f)
            val lighterThemeColor: Int =
                ColorUtils.blendARGB(themeColor, Config.getContrastColor(themeColor), 0.5f)
            binding.topSeparator.setBackgroundColor(lightThemeColor)
            binding.tabBackground
                .setBackgroundColor(themeColor)
            binding.backspaceButton.setDrawableTint(
                lighterThemeColor
            )
            // State sets are matched in order: icons not selected use the lighter blend, and the
            // selected icon uses the accent colour.
            binding.emojiTab.setTabIconTint(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_selected)
                    ),
                    intArrayOf(
                        lighterThemeColor,
                        themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context)
                    )
                )
            )
        }
    }

    /**
     * Values returned by getItemViewType and matched in both bind methods and in
     * onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_EMOJI = 1
        private const val VIEW_TYPE_STICKERS = 2
    }

    /**
     * Host callbacks used by both page holders and their inner lists.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onStickerItemSelected(sticker: Sticker)
        /**
         * May be null; the sticker page then skips tab sync while scrolling.
         */
        fun getStickersTabLayout(): TabLayout?
        fun getStickersTabSelectedListener(): OnTabSelectedListener?
        fun onEmojiSelected(emoji: String)
        /**
         * Its Boolean result is not read by this adapter.
         */
        fun onEmojiBackspaceClicked(): Boolean
        fun updateStickersTabIconsSelectedState()
        fun removeStickerPack(packIndex: Int)
        /**
         * Read on each access by both holders for image tinting and colours.
         */
        val themeProvider: ClubProperties
    }
}
