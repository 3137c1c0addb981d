/*
 * Builds the compete screen's RecyclerView list with a fixed shape: a network-failure header at
 * position 0, one row per special offer from the current Competition, a single dashboard row, then
 * six game rows. getItemViewType works out the row kind from the position and the offer count, and
 * onCreateViewHolder and onBindViewHolder pick one of four holders to match. Each holder forwards
 * taps to the shared Listener. The adapter's dataProvider, dailyRank and isFailed fields are the
 * shared state; resetAdapter, updateDailyLeague and the show/hide methods change them and then
 * notify only the affected rows. The dashboard row can also be refreshed in part through action
 * strings, which the action overload of onBindViewHolder handles.
 */
package com.drarotor.pasaj.compete

import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.CompeteButtonsItemBinding
import com.drarotor.pasaj.databinding.CompeteGameItemBinding
import com.drarotor.pasaj.databinding.CompeteSpecialOfferItemBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.model.compete.Competition
import com.drarotor.pasaj.model.market.offer.special.OnlineBannerModel
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.assetpack.AssetPackResources
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.image.CircleImageView
import java.util.Locale

/**
 * Offers are the only modeled items; the header, dashboard and game rows are positional and read
 * adapter fields when bound, so any change to those fields needs a matching notify call.
 */
class CompeteAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<CompeteAdapter.Listener, BaseViewHolder<*>, SpecialOffer>(listener) {
    /**
     * Receives every tap the rows produce; holders call it straight from click listeners set in
     * their init blocks or bind methods.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onRetryClicked()
        fun showVipDialog()
        fun onJackpotClicked(jackpot: Challenges.Jackpot)
        fun getActivity(): Activity?
        fun onVideoAdClicked()
        fun onLotteryClicked()
        fun onMinerClick()
        fun onSpecialOfferClicked(specialOffer: SpecialOffer)
        fun onTriviaProfileClicked()
        fun onLudoProfileClicked()
        fun onBattleshipProfileClicked()
        fun onSnakesProfileClicked()
        fun onBingoProfileClicked()
        fun onOnlineBannerClick(onlineBanner: OnlineBannerModel)
        fun onWrongWayProfileClicked()

        fun onFollowingsTimelinePositionHintRequested()
        fun onAddFriendsClicked(hasFriendsRequest: Boolean)
        fun onTopClubsClicked(currentLevel: Int)
        fun onTopUsersClicked()
        fun onReputationDescriptionClicked()
        fun onDailyLeagueClicked()
        fun onChallengesClicked()
        fun onRankPerksClicked()
    }

    /**
     * Header row that is always present at position 0; binding only toggles whether its failure
     * layout is visible.
     */
    class NetworkFailedViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(
            HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false), listener
        ) {
        fun bindView(failed: Boolean) {
            super.bindView()
            // The flag comes from the adapter's isFailed, which showNetworkFailed and
            // hideNetworkFailed set before rebinding position 0.
            binding.failedNetworkHeaderLayout.setVisible(failed)
        }

        /**
         * Instantiates a new Network failed view holder.
         *
         * @param parent the parent
         * @param listener the listener
         */
        init {
            // Set once at creation, because it depends only on the listener and not on bound data.
            binding.failedNetworkHeaderLayout.setOnClickListener { v: View? -> this.listener.onRetryClicked() }
        }
    }

    /**
     * One game tile; the adapter passes a game index from 0 to 5 and the minimum reputation for
     * that game.
     */
    class GameViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<CompeteGameItemBinding, Listener>(
            CompeteGameItemBinding.inflate(parent.inflater, parent, false), listener
        ) {
        /**
         * These hold the last bound values; MIN_VALUE matches no real index, so the first bind of
         * each holder always runs in full.
         */
        private var boundIndex = Int.Companion.MIN_VALUE
        private var boundReputation = Int.Companion.MIN_VALUE
        fun bindView(index: Int, reputation: Int) {
            super.bindView()

            // A rebind with unchanged values skips image, overlay and text work and only
            // reinstalls the click listener. For example, binding index 2 with 500 twice in a row
            // returns here on the second call.
            if (boundIndex == index && boundReputation == reputation) {
                binding.clickableView.setOnClickListener { v: View? ->
                    when (index) {
                        TRIVIA_GAME_INDEX -> listener.onTriviaProfileClicked()
                        LUDO_GAME_INDEX -> listener.onLudoProfileClicked()
                        BATTLESHIP_GAME_INDEX -> listener.onBattleshipProfileClicked()
                        SNAKES_GAME_INDEX -> listener.onSnakesProfileClicked()
                        BINGO_GAME_INDEX -> listener.onBingoProfileClicked()
                        WRONGWAY_INDEX -> listener.onWrongWayProfileClicked()
                        else -> {}
                    }
                }
                return
            }

            boundIndex = index
            boundReputation = reputation
            binding.hero.apply {
                // Index 5 is WRONGWAY_INDEX; its hero goes through AssetPackResources with an
                // asset path and a bundled drawable id. Every other index uses a bundled drawable,
                // and an index outside 0..4 passes 0.
                if (index == 5) {
                    AssetPackResources.bindCorridorImage(
                        this,
                        "drawable/wrongway_compete_hero.jpg",
                        R.drawable.wrongway_compete_hero
                    )
                } else {
                    setDrawableRes(
                        when (index) {
                            TRIVIA_GAME_INDEX -> R.drawable.trivia_hero
                            LUDO_GAME_INDEX -> R.drawable.ludo_hero
                            BATTLESHIP_GAME_INDEX -> R.drawable.battleship_hero
                            SNAKES_GAME_INDEX -> R.drawable.snakes_hero
                            BINGO_GAME_INDEX -> R.drawable.hero_bingo
                            else -> 0
                        }
                    )
                }
            }

            // Every known game has its own overlay; any other index falls back to the generic
            // scrim.
            binding.heroOverlay.setBackgroundResource(
                when (index) {
                    TRIVIA_GAME_INDEX -> R.drawable.compete_overlay_trivia
                    LUDO_GAME_INDEX -> R.drawable.compete_overlay_ludo
                    BATTLESHIP_GAME_INDEX -> R.drawable.compete_overlay_battleship
                    SNAKES_GAME_INDEX -> R.drawable.compete_overlay_snakes
                    BINGO_GAME_INDEX -> R.drawable.compete_overlay_bingo
                    WRONGWAY_INDEX -> R.drawable.compete_overlay_wrongway
                    else -> R.drawable.compete_game_overlay_scrim
                }
            )

            // Text colours are reset on each full bind rather than left to the layout.
            binding.title.setTextColor(Color.WHITE)
            binding.description.setTextColor(Color.WHITE)

            binding.title.setTextRes(
                when (index) {
                    TRIVIA_GAME_INDEX -> R.string.trivia
                    LUDO_GAME_INDEX -> R.string.ludo
                    BATTLESHIP_GAME_INDEX -> R.string.battleship
                    SNAKES_GAME_INDEX -> R.string.snakes_and_ladders
                    BINGO_GAME_INDEX -> R.string.bingo
                    WRONGWAY_INDEX -> R.string.wrongway_title
                    else -> 0
                }
            )
            // The neww badge is shown only on the WrongWay tile.
            binding.neww.setVisible(index == WRONGWAY_INDEX)

            // Only a positive reputation shows the line, with the number grouped by
            // separateBy3Digits, e.g. 12500; zero or negative hides it. The adapter sends 100 when
            // the competition has no value for this game.
            if (reputation > 0) {
                binding.description.text = string(R.string.from_count_rep, reputation.separateBy3Digits())
                binding.description.show()
            } else {
                binding.description.hide()
            }

            // The listener is chosen by index at bind time; an index outside the six constants
            // gets a listener that does nothing.
            binding.clickableView.setOnClickListener { v: View? ->
                when (index) {
                    TRIVIA_GAME_INDEX -> listener.onTriviaProfileClicked()
                    LUDO_GAME_INDEX -> listener.onLudoProfileClicked()
                    BATTLESHIP_GAME_INDEX -> listener.onBattleshipProfileClicked()
                    SNAKES_GAME_INDEX -> listener.onSnakesProfileClicked()
                    BINGO_GAME_INDEX -> listener.onBingoProfileClicked()
                    WRONGWAY_INDEX -> listener.onWrongWayProfileClicked()
                    else -> {}
                }
            }
        }

        /**
         * Game indexes 0 to 5. The adapter's GAMES_COUNT must equal the number of these constants,
         * because getGameIndex maps positions onto this range.
         */
        companion object {
            private const val TRIVIA_GAME_INDEX = 0
            private const val LUDO_GAME_INDEX = 1
            private const val BATTLESHIP_GAME_INDEX = 2
            private const val SNAKES_GAME_INDEX = 3
            private const val BINGO_GAME_INDEX = 4
            private const val WRONGWAY_INDEX = 5
        }
    }

    /**
     * One special-offer card; the adapter binds it with the offer at the matching list index.
     */
    class SpecialOfferViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<CompeteSpecialOfferItemBinding, Listener>(
            CompeteSpecialOfferItemBinding.inflate(parent.inflater, parent, false), listener
        ) {
        fun bindView(offer: SpecialOffer) {
            super.bindView()
            // The whole card and its button both report the same bound offer.
            binding.clickableView.setOnClickListener { v: View? -> listener.onSpecialOfferClicked(offer) }
            binding.button.setOnClickListener { v: View? -> listener.onSpecialOfferClicked(offer) }
            binding.title.text = offer.title

            // An offer with remaining seconds that have not expired shows a countdown. A null or
            // expired timer falls back to text chosen by offer type.
            val nonExpired = offer.secondsRemaining?.takeUnlessThis { isExpired }
            binding.offer.text = nonExpired?.let {
                string(
                    R.string.period_left,
                    Config.getDescriptiveTime(binding.context, it.remainingSeconds)
                )
            } ?: when (offer.type) {
                // VIP and INSPECTOR periods are in days and become months only when they divide
                // evenly by 30. So 90 shows 3 months and 45 shows 45 days, while 0 gives 0 months
                // and therefore shows 0 days.
                SpecialOffer.Type.VIP, SpecialOffer.Type.INSPECTOR -> {
                    val days = offer.period
                    val months = if (days % DAYS_IN_MONTH == 0) days / DAYS_IN_MONTH else 0
                    if (months > 0) {
                        getQuantityString(
                            R.plurals.for_period_month,
                            months,
                            months
                        )
                    } else {
                        getQuantityString(R.plurals.for_period_days, days, days)
                    }
                }

                // Coin-pack offers show their own localized text; any other type leaves the field
                // with null text.
                SpecialOffer.Type.ALL_COIN_PACKS -> offer.offerText.toLocalized()
                else -> null
            }

            // A discount exists whenever the original and sale prices differ. The badge, the
            // struck-through original price and the sale price are all shown or all hidden by this
            // one test.
            val discount = offer.originalPrice != offer.salePrice
            if (discount) {
                binding.discount.text = string(R.string.percentage_discount, offer.discount)
                binding.discount.show()
            } else {
                binding.discount.hide()
            }

            if (discount) {
                binding.striked.text = offer.originalPrice.separateBy3Digits()
                binding.striked.show()
            } else {
                binding.striked.hide()
            }

            if (discount) {
                // The plural form is picked from the raw sale price, while the number shown is its
                // grouped string.
                binding.price.text = getQuantityString(
                    R.plurals.count_coins, offer.salePrice, offer.salePrice.separateBy3Digits()
                )
                binding.price.show()
            } else {
                binding.price.hide()
            }
        }

        companion object {
            /**
             * Used only to turn VIP and INSPECTOR day periods into whole months.
             */
            const val DAYS_IN_MONTH: Int = 30
        }
    }

    /**
     * Get the item count of the adapter.
     *
     * @return the adapter's item count.
     */
    override fun getItemCount(): Int {
        // With two offers the count is 1 + 2 + 1 + 6 = 10: the header at 0, offers at 1–2, the
        // dashboard at 3 and games at 4–9. An empty offer list still gives 8 rows.
        return indexedItemsPositionShift + getList().size + 1 + GAMES_COUNT // header, special offers, buttons and games
    }

    /**
     * Replaces the whole competition and lets DiffUtil produce fine-grained change events instead
     * of a full refresh.
     */
    fun resetAdapter(competition: Competition) {
        // Snapshot view types and items before and after the change to dispatch a diff-based update
        val oldCount = itemCount
        // For each old position the view type and item are recorded. Positions outside the offer
        // range find nothing through getOrNull, including the header whose index is below zero,
        // and are stored as NonDataItem.
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        val oldList = getList()
        for (position in 0 until oldCount) {
            oldTypes.add(getItemViewType(position))
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // This assignment must come between the two snapshots, since itemCount, getItemViewType
        // and getList all read dataProvider.
        dataProvider = competition
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        val newList = getList()
        for (position in 0 until newCount) {
            newTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is off; dispatchUpdatesTo turns the computed diff into insert, remove and
        // change notifications on this adapter.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * The rank is stored first so that later full binds of the dashboard reuse it; only the
     * dashboard row is refreshed, with the "dailyLeague" action.
     */
    fun updateDailyLeague(dailyRank: DailyRank) {
        this.dailyRank = dailyRank
        notifyItemPartiallyChanged(toPosition(getList().size), "dailyLeague")
    }

    /**
     * One header row comes before the offers, so offer index 0 sits at position 1.
     */
    override val indexedItemsPositionShift: Int
        get() = 1 // header item

    /**
     * The offer list belongs to the current Competition; it is null until resetAdapter supplies
     * one.
     */
    override fun getList(): ArrayList<SpecialOffer>? = dataProvider?.specialOffers

    /**
     * Gets item view type.
     *
     * @param position the position
     * @return the item view type
     */
    override fun getItemViewType(position: Int): Int {
        // The checks run in order: the header, then the offer range, then the single dashboard
        // position; every later position is a game. With two offers, position 3 is the dashboard
        // and positions 4 to 9 are games.
        if (position == 0 /* header view */) return VIEW_TYPE_NETWORK_FAILED

        if (position in 1..<toPosition(getList().size)) return VIEW_TYPE_SPECIAL_OFFER // special offers
        if (position == toPosition(getList().size)) return VIEW_TYPE_BUTTONS // buttons
        return VIEW_TYPE_GAME // games
    }

    /**
     * Only position 0 is rebound; the other rows are untouched.
     */
    fun showNetworkFailed() {
        isFailed = true
        notifyItemChanged(0) // failed header item
    }

    fun hideNetworkFailed() {
        isFailed = false
        notifyItemChanged(0) // failed header item
    }

    /**
     * Removes the first equal offer from the competition's own list in place, so later counts and
     * positions shrink by one. Nothing happens when no data is loaded or the offer is not in the
     * list.
     */
    fun deleteOffer(offer: SpecialOffer) {
        val offers = dataProvider?.specialOffers ?: return
        val index = offers.indexOf(offer)
        if (index != -1) {
            offers.removeAt(index)
            // The list is already shorter when this is posted, which keeps itemCount consistent
            // with the removal event.
            notifyItemRemoved(toPosition(index))
        }
    }

    fun updateReputation() {
        // Targets the dashboard row, found just after the last offer, without an action string.
        notifyItemPartiallyChanged(toPosition(getList().size))
    }

    fun updateVerifyingVideoAd(verifying: Boolean) {
        // The flag is set on the current competition's rewarded video only if both exist.
        dataProvider?.rewardedVideo?.apply { this.isVerifying = verifying }
        updateVideoAd()
    }

    fun updateVideoAd() {

    }

    fun updateVipBanner() {
        // The action overload answers "vipBanner" with true but does no view work for it.
        notifyItemPartiallyChanged(toPosition(getList().size), "vipBanner")
    }

    fun updateBuyVipBanner() {
        // Leads to ButtonsViewHolder.updateBuyVipBanner, which re-reads membership state from
        // preferences.
        notifyItemPartiallyChanged(toPosition(getList().size), "buyVipBanner")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Dispatches on the holder's view type, which onCreateViewHolder set from getItemViewType.
        when (holder.itemViewType) {
            VIEW_TYPE_NETWORK_FAILED -> (holder as NetworkFailedViewHolder).bindView(isFailed)

            // The non-null assertion relies on offer positions lying inside the list, which
            // getItemViewType guarantees.
            VIEW_TYPE_SPECIAL_OFFER -> (holder as SpecialOfferViewHolder).bindView(getItem(position)!!)

            VIEW_TYPE_BUTTONS -> {
                val viewHolder = holder as ButtonsViewHolder
                // The dashboard gets the whole competition, the stored daily rank and the
                // first-time flag.
                viewHolder.bindView(dataProvider, dailyRank, isFirstTime)
                // isFirstTime is true only until the dashboard row is bound for the first time.
                isFirstTime = false
            }

            else -> {
                val viewHolder = holder as GameViewHolder
                // Positions are turned into game indexes in reverse, so the first game row shows
                // index 5.
                val gameIndex = getGameIndex(position)
                // A missing competition or a missing entry for this game falls back to 100 as the
                // reputation.
                val game = dataProvider?.gamesMinReputation?.getOrNull(gameIndex) ?: 100
                viewHolder.bindView(gameIndex, game)
            }
        }
    }

    var isFirstTime: Boolean = true
    /**
     * Any view type other than the three named ones builds a GameViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            VIEW_TYPE_SPECIAL_OFFER -> SpecialOfferViewHolder(parent, listener)
            VIEW_TYPE_NETWORK_FAILED -> NetworkFailedViewHolder(parent, listener)
            VIEW_TYPE_BUTTONS -> ButtonsViewHolder(parent, listener)
            else -> GameViewHolder(parent, listener)
        }
    }

    /**
     * Handles targeted refreshes of the dashboard row. It returns true for actions it recognises
     * there and false for any other holder or action.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        when (holder) {
            is ButtonsViewHolder -> when (action) {
                "vipBanner" -> return true
                "dailyLeague" -> {
                    // Re-reads the adapter's dailyRank, which updateDailyLeague stored before
                    // notifying.
                    holder.updateDailyLeague(dailyRank)
                    return true
                }

                "videoAd" -> {
                    holder.updateVideoAd(dataProvider)
                    return true
                }

                "buyVipBanner" -> {
                    holder.updateBuyVipBanner()
                    return true
                }

                else -> return false
            }

            else -> return false
        }
    }

    /**
     * Strips the header, offers and dashboard, then reverses. With two offers, position 4 gives 4
     * − 1 − 2 − 1 = 0, which becomes index 5, and position 9 gives index 0.
     */
    internal fun getGameIndex(itemPosition: Int): Int {
        return getReverseGameIndex(itemPosition - indexedItemsPositionShift - getList().size - 1)
    }

    internal fun getGamePosition(gameIndex: Int): Int {
        // The inverse of getGameIndex: with two offers, game index 0 maps to 2 + 1 + 1 + 5 = 9.
        return getList().size + 1 + indexedItemsPositionShift + getReverseGameIndex(gameIndex)
    }

    private fun getReverseGameIndex(gameIndex: Int): Int {
        // Maps 0..5 onto 5..0; GAMES_COUNT fixes the span.
        return GAMES_COUNT - 1 - gameIndex
    }

    /**
     * Dashboard row holding the VIP banner, daily league, online banners, reputation and level
     * progress, the jackpot, and shortcut buttons.
     */
    class ButtonsViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<CompeteButtonsItemBinding, Listener>(
            CompeteButtonsItemBinding.inflate(parent.inflater, parent, false), listener
        ) {
        /** The banners list loads its images with this holder's request manager and reports its clicks here. */
        private val bannersListener = object : OnlineBannerAdapter.Listener {
            // The banner list loads its images with this holder's request manager.
            override fun getImageRequestManager() = this@ButtonsViewHolder.imageRequestManager
            override fun onOnlineBannerClick(item: OnlineBannerModel) = this@ButtonsViewHolder.onOnlineBannerClick(item)
        }
        /**
         * Holds the last non-null daily rank given to updateDailyLeague.
         */
        var dailyRankModel: DailyRank? = null
        fun bindView(
            dataProvider: Competition?, dailyRank: DailyRank?,
            isFirstTime: Boolean
        ) {
            // The VIP banner and daily league are refreshed first; the same methods also serve the
            // partial refresh actions on their own.
            super.bindView()
            updateBuyVipBanner()
            updateDailyLeague(dailyRank)
            if (dataProvider != null) {
                // Banners are shown sorted by their order field, and the row is hidden when the
                // list is null or empty. With a null competition their visibility is left as it
                // was.
                if (!dataProvider.onlineBanner.isNullOrEmpty()) {
                    val listOnline = (dataProvider.onlineBanner ?: ArrayList()).sortedBy { it.order }
                    if (listOnline.isEmpty()) {
                        binding.recyclerOnilineBanner.gone()
                    } else {
                        // The inner adapter is created and the list configured only once per
                        // holder; later binds reuse it.
                        if (onlineBannerAdapter == null) {
                            onlineBannerAdapter = OnlineBannerAdapter(bannersListener)
                            binding.recyclerOnilineBanner.apply {
                                setHasFixedSize(true)
                                setItemViewCacheSize(6)
                                setNestedScrollingEnabled(false)
                                recycledViewPool.setMaxRecycledViews(0, 8)
                                adapter =
                                    onlineBannerAdapter
                            }
                        }
                        // A fresh sorted copy is handed over on every bind.
                        onlineBannerAdapter?.resetAdapter(listOnline.toMutableList())
                        binding.recyclerOnilineBanner.visible()
                    }

                } else {
                    binding.recyclerOnilineBanner.gone()
                }
            }


            // Shows a grouped reputation count when data exists, otherwise the plain reputation
            // label.
            binding.reputationTitle.setTextStrOrRes(
                dataProvider?.let {
                    string(R.string.rep_count, Config.separateCurrencyByThreeDigits(it.reputation))
                } ?: R.string.reputation
            )

            // Progress is a fraction scaled to 0..1000, so 0.375 sets 375; no data gives 0.
            val levelProgress = dataProvider?.levelProgress ?: 0f
            binding.progress.max = 1000
            binding.progress.setProgress((levelProgress * 1000).toInt())

            // Without data both level labels are set to null text.
            binding.currentLevel.setText(dataProvider?.let { String.format(Locale.getDefault(), "%d", dataProvider.level) })
            binding.nextLevel.setText(dataProvider?.let { String.format(Locale.getDefault(), "%d", dataProvider.level + 1) })
            // The rank chip appears only when the global rank is above zero.
            dataProvider?.takeIfThis { globalRank > 0 }.let {
                if (it != null) {
                    binding.rank?.text = string(R.string.rank_count, Config.separateCurrencyByThreeDigits(it.globalRank))
                    binding.rank.show()
                } else {
                    binding.rank.hide()
                }
            }

            if (dataProvider != null) {
                // Shows the reputation still needed, e.g. 1500 needed for the next level minus
                // 1200 held gives 300.
                binding.levelUpHint.text = string(R.string.level_up_hint, Config.separateCurrencyByThreeDigits(dataProvider.nextLevelReputation - dataProvider.reputation))
                binding.levelUpHint.show()
            } else {
                binding.levelUpHint.hide()
            }

            // The jackpot image stays disabled unless this competition has a jackpot, in which
            // case it is enabled at the end of the block.
            binding.jackpotContainer.setEnabled(false)
            dataProvider?.jackpot?.let { jackpot ->
                binding.jackpotContainer.setOnClickListener {
                    Log.i("jackpotDataTag", "bindView:jackpot=$jackpot ")

                    listener.onJackpotClicked(jackpot)
                }

                // A missing image name is treated as an empty string and takes the image branch.
                val fullImage = jackpot.fullImage ?: ""
                // A name ending in .json, in any letter case, is played as a Lottie animation from
                // that URL; anything else is loaded as an image by Glide.
                val isLottie = fullImage.lowercase(Locale.ROOT).endsWith(".json")
                if (isLottie) {
                    binding.jackpotContainer.visibility = View.GONE
                    binding.jackpotLottieContainer.visibility = View.VISIBLE
                    binding.jackpotLottieContainer.setOnClickListener {
                        Log.i("jackpotDataTag", "bindView:jackpot=$jackpot ")
                        listener.onJackpotClicked(jackpot)
                    }
                    // An empty heroColor, or one that Color.parseColor rejects, falls back to the
                    // fixed dark colour.
                    binding.jackpotLottieContainer.setCardBackgroundColor(
                        try {
                            if (jackpot.heroColor.length > 0) Color.parseColor(jackpot.heroColor) else Color.parseColor(
                                "#2d2e5b"
                            )
                        } catch (e: java.lang.Exception) {
                            Color.parseColor("#2d2e5b")
                        }
                    )
                    // A heroRatio of zero or less keeps 3.0. The string becomes "W," followed by
                    // 1/ratio, e.g. "W,0.3333333333333333" for 3.0.
                    var ratio = 3.0
                    if (jackpot.heroRatio > 0) ratio = jackpot.heroRatio
                    binding.jackpotLottieContainer.layoutParams =
                        (binding.jackpotLottieContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                            dimensionRatio = "W," + 1 / ratio
                        }
                    // The animation loops forever, restarting from the beginning each time.
                    binding.jackpotLottie.setAnimationFromUrl(fullImage)
                    binding.jackpotLottie.repeatCount = LottieDrawable.INFINITE;
                    binding.jackpotLottie.repeatMode = LottieDrawable.RESTART;

                    binding.jackpotLottie.playAnimation()
                } else {
                    // The image branch hides the Lottie card and stops any animation left over
                    // from an earlier bind.
                    binding.jackpotLottieContainer.visibility = View.GONE
                    binding.jackpotLottie.cancelAnimation()
                    binding.jackpotContainer.visibility = View.VISIBLE
                    // A solid-colour placeholder matches the Lottie card's fallback colour while
                    // the image loads.
                    val placeholder = DrawableBuilder.ofColor(Color.parseColor("#2d2e5b"))
                    imageRequestManager.load(fullImage)
                        .priority(Priority.IMMEDIATE).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.jackpotContainer)
                }

                Log.i("jackPotDebugTag", "bindView: spin=" + jackpot.isEligibleToSpin + " readyTime=" + jackpot.readyTime)

                // The price badge is visible only while the jackpot can be spun.
                if (jackpot.isEligibleToSpin) binding.jackpotPrice.visible() else binding.jackpotPrice.hide()
                binding.jackpotContainer.setEnabled(true)
            }

            updateVideoAd(dataProvider)

            // The followings shortcut needs data, showLegacyShortcuts, and fewer than 10 recorded
            // hint taps. The tap listener in init raises that count, so after the tenth tap the
            // shortcut hides on the next bind.
            if (dataProvider != null && dataProvider.showLegacyShortcuts &&
                SharedPreference.UserBasedDefault.getInstance()
                    .getFollowingsTimelineHintClickCount() < FOLLOWINGS_TIMELINE_MAX_CLICK_COUNT
            ) {
                binding.followingsContainer.show()
            } else {
                binding.followingsContainer.hide()
            }
        }

        fun updateVideoAd(dataProvider: Competition?) {
        }

        /**
         * Picks one of three banner states: an active membership, then trial eligibility, then
         * plain purchase.
         */
        fun updateBuyVipBanner() {
            val buyVipText: String

            val pref = SharedPreference.Default.getInstance()
            // While membership has not expired, the booster badge shows the active reputation
            // multiplier.
            if (!Config.isMembershipExpired()) {
                binding.moreReputation.visible()
                binding.moreReputation.setText(
                    string(
                        R.string.reputation_booster_badge,
                        (SharedPreference.Default.getInstance().getActiveReputationMultiplier())
                    )
                )
                // Remaining time is the expiry minus the current time in seconds, since
                // currentTimeMillis is divided by 1000.
                binding.buyVipContent.setText(
                    string(
                        R.string.count_remaining_2,
                        Config.getDescriptivePreciseTime(
                            binding.context,
                            Config.getMembershipExpiry() - System.currentTimeMillis() / 1000,
                            2
                        )
                    )
                )
                binding.buyVipTitle.setText(binding.context.getString(R.string.vip_subscription))
                binding.buyVipContainer.setBackgroundResource(R.drawable.extend_vip_background)

                buyVipText = binding.context.getString(R.string.extend)
            } else if (pref.isEligibleForMembershipTrial()) {
                // Trial-eligible users get the trial title and gift label, with no booster badge.
                binding.moreReputation.gone()
                binding.buyVipContent.setText(
                    binding.context.getString(R.string.get_more_reputation_and_enjoy)
                )
                binding.buyVipTitle.setText(binding.context.getString(R.string.get_trial_vip))
                binding.buyVipContainer.setBackgroundResource(R.drawable.buy_vip_background)

                buyVipText = binding.context.getString(R.string.receive_gift)
            } else {
                binding.moreReputation.gone()
                binding.buyVipContent.setText(
                    binding.context.getString(R.string.get_more_reputation_and_enjoy)
                )
                binding.buyVipTitle.setText(binding.context.getString(R.string.vip_subscription))
                binding.buyVipContainer.setBackgroundResource(R.drawable.buy_vip_background)

                buyVipText = binding.context.getString(R.string.purchase)
            }

            // All three branches assign buyVipText, so the button label is always set.
            binding.buyVip.setText(buyVipText)
        }

        /**
         * The click listener is installed even when no rank is given.
         */
        fun updateDailyLeague(dailyRank: DailyRank?) {
            binding.dailyLeagueContainer.setOnClickListener {
                listener.onDailyLeagueClicked()
            }
            // A null rank returns here and leaves the previously shown league views as they were.
            if (dailyRank == null) return
            this.dailyRankModel = dailyRank
            // The league colour is shown at once and is also Glide's placeholder for the league
            // image.
            binding.leagueImage.setImageDrawable(DrawableBuilder.ofColor(dailyRank.getLeagueColorInt))
            imageRequestManager.load(dailyRank.leagueImageLink).priority(Priority.IMMEDIATE)
                .placeholder(DrawableBuilder.ofColor(dailyRank.getLeagueColorInt)).diskCacheStrategy(DiskCacheStrategy.DATA).into(binding.leagueImage)

            // The rank is shown localized only when it is above zero.
            if (dailyRank.rank > 0) {
                binding.dailyLeagueRank?.setText(
                    dailyRank.rank.toString().toLocalized()
                )
                binding.dailyLeagueRank.show()
            } else {
                binding.dailyLeagueRank.hide()
            }

            val placeHolder = DrawableBuilder.ofResource(
                binding.context,
                R.drawable.user_avatar_placeholder
            )
            // One avatar is filled per entry in usersPictures. Blank or null links get the
            // placeholder; any non-null link, even a blank one, is passed to Glide.
            val size = dailyRank.usersPictures.size
            for (i in 0 until size) {
                if (dailyRank.getAvatarLink(i).isNullOrBlank()) {
                    getAvatarByIndex(i).setImageDrawable(placeHolder)
                }
                dailyRank.getAvatarLink(i)?.let {
                    imageRequestManager
                        .load(it)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(placeHolder).into(getAvatarByIndex(i))
                }
            }

            binding.dailyLeagueMessage.text = dailyRank.hint.toLocalized()
        }

        var onlineBannerAdapter: OnlineBannerAdapter? = null

        /**
         * Indexes 0 to 3 map to the first four avatars; 4 and anything higher all map to the fifth
         * view.
         */
        fun getAvatarByIndex(index: Int): CircleImageView {
            return when (index) {
                0 -> binding.avatar1th
                1 -> binding.avatar2th
                2 -> binding.avatar3th
                3 -> binding.avatar4th
                else -> binding.avatar5th
            }
        }

        fun onOnlineBannerClick(item: OnlineBannerModel) {
            // Forwards clicks from the inner banner adapter to the screen listener.
            listener?.onOnlineBannerClick(item)
        }

        /**
         * Pauses a running jackpot animation when the row is recycled; any exception thrown while
         * doing so is ignored.
         */
        override fun recycleView() {
            super.recycleView()
            try {
                if (binding.jackpotLottie.isAnimating)
                    binding.jackpotLottie.pauseAnimation()
            } catch (e: Exception) {
                // Do nothing
            }
        }

        /**
         * Instantiates a new Buttons view holder.
         *
         * @param parent the parent
         * @param listener the listener
         */
        init {
            // These listeners depend only on the listener, so they are set once per holder.
            // Several views share the same actions: the rate and challenge-holder views open
            // challenges, and the challenge and rank views open rank perks.
            binding.buyVipContainer.setOnClickListener {
                listener.showVipDialog()
            }
            binding.reputationGuide.setOnClickListener {
                listener.onReputationDescriptionClicked()
            }
            binding.privideges.setOnClickListener {
                listener.onRankPerksClicked()
            }
            binding.challenges.setOnClickListener {
                listener.onChallengesClicked()
            }
            binding.imgRate.setOnClickListener {
                listener.onChallengesClicked()
            }
            binding.tvRate.setOnClickListener {
                listener.onChallengesClicked()
            }
            binding.imgChallenge.setOnClickListener {
                listener.onRankPerksClicked()
            }
            binding.tvChallenge.setOnClickListener {
                listener.onRankPerksClicked()
            }
            binding.imgInvite.setOnClickListener {
                listener.onAddFriendsClicked(false)
            }
            binding.tvInvite.setOnClickListener {
                listener.onAddFriendsClicked(false)
            }
            binding.inviteClickHolder.setOnClickListener {
                listener.onAddFriendsClicked(false)
            }
            binding.challengeClickHolder.setOnClickListener {
                listener.onChallengesClicked()
            }
            binding.rankClickHolder.setOnClickListener {
                listener.onRankPerksClicked()
            }
            // The miner shortcut's visibility is decided once at creation from the coin-purchase
            // preference, so later changes apply only to newly created holders.
            if (SharedPreference.Default.getInstance().getCoinPurchaseDisabled()) {
                binding.minerContainer.gone()
            } else {
                binding.minerContainer.visible()
                binding.minerContainer.setOnClickListener { listener.onMinerClick() }
            }
            // Each tap saves the raised hint count before asking the screen to show the hint;
            // bindView reads this count.
            binding.followingsContainer.setOnClickListener {
                SharedPreference.UserBasedDefault.getInstance().apply {
                    setFollowingsTimelineHintClickCount(getFollowingsTimelineHintClickCount() + 1).apply()
                }
                listener.onFollowingsTimelinePositionHintRequested()
            }
        }

        /**
         * The followings shortcut limit is 10 taps; the progress maximum matches the 1000 used in
         * bindView.
         */
        companion object {
            /**
             * The constant FOLLOWINGS_TIMELINE_MAX_CLICK_COUNT.
             */
            private const val FOLLOWINGS_TIMELINE_MAX_CLICK_COUNT = 10

            /**
             * The constant MAX_PROGRESSBAR_VALUE.
             */
            private const val MAX_PROGRESSBAR_VALUE = 1000
        }
    }

    /**
     * The latest daily rank, passed to the dashboard on full binds and on "dailyLeague" refreshes.
     */
    var dailyRank: DailyRank? = null

    /**
     * Read only when binding the header at position 0.
     */
    private var isFailed = false
    /**
     * The current competition; offers, the dashboard, game reputations and every count derived
     * from the list come from it.
     */
    private var dataProvider: Competition? = null

    companion object {
        /**
         * The constant VIEW_TYPE_NETWORK_FAILED.
         */
        const val VIEW_TYPE_NETWORK_FAILED: Int = 0

        /**
         * The constant VIEW_TYPE_SPECIAL_OFFER.
         */
        private const val VIEW_TYPE_SPECIAL_OFFER = 1

        /**
         * The constant VIEW_TYPE_BUTTONS.
         */
        const val VIEW_TYPE_BUTTONS: Int = 2

        /**
         * The constant VIEW_TYPE_GAME.
         */
        const val VIEW_TYPE_GAME: Int = 3
        /**
         * Must equal the number of game index constants in GameViewHolder; getItemCount and the
         * game index mapping both depend on it.
         */
        const val GAMES_COUNT: Int = 6
    }
}
