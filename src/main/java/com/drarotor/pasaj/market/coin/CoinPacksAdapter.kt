/*
 * Shows a coin shop as a RecyclerView list: a balance header at row 0, a "benefit" row at row 1,
 * one row per coin pack, and a coupon row at the end. All rows read one shared CoinPacks object
 * held in dataProvider. resetAdapter swaps that object in and animates the change with DiffUtil.
 * onCouponCodeValidated changes the multiplier and eligible pack IDs on it, then rebinds the pack
 * and coupon rows. Clicks go back to the caller only through Listener: the coupon button and the
 * pack rows each call it.
 */
package com.drarotor.pasaj.market.coin

import android.os.Parcelable
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.CoinPackItemBinding
import com.drarotor.pasaj.databinding.CoinPacksBenefitItemBinding
import com.drarotor.pasaj.databinding.CoinPacksCouponCodeItemBinding
import com.drarotor.pasaj.databinding.CoinPacksHeaderItemBinding
import com.drarotor.pasaj.model.content.message.create.ComposingAttachmentsBundle
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkinPurchaseBundle
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionBundle
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import com.drarotor.pasaj.model.games.trivia.TriviaRecordHeartPurchaseInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetExtensionBundle
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets
import com.drarotor.pasaj.model.im.payment.PayToChatBundle
import com.drarotor.pasaj.model.market.coin.CoinPack
import com.drarotor.pasaj.model.market.coin.CoinPacks
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDetails
import com.drarotor.pasaj.model.market.vip.PurchasingVipMembershipInfo
import com.drarotor.pasaj.model.user.inspector.PurchasingInspectorSubscriptionInfo
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.text.NumberFormat
import java.util.HashSet
import java.util.Locale

/**
 * minPrice is the coin shortfall shown in the benefit row and the threshold that enables pack
 * rows. requestCode and selectedObject are only passed to BenefitViewHolder to pick the action
 * text.
 */
class CoinPacksAdapter(
    listener: Listener,
    private val minPrice: Int,
    private val requestCode: Int,
    private val selectedObject: Parcelable?
) : BaseModeledRecyclerAdapter<CoinPacksAdapter.Listener, BaseViewHolder<*>, CoinPack>(listener) {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any value other
     * than the first, second and fourth falls through to a pack row.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_COUPON_CODE = 1
        const val TYPE_PACK = 2
        const val TYPE_BENEFIT = 3
    }

    /**
     * Null until the first resetAdapter call. While null the list shows only the header and
     * benefit rows, so pack and coupon binding never sees null.
     */
    private var dataProvider: CoinPacks? = null

    /**
     * Partially rebinds every pack row, starting at the adapter position of pack index 0, without
     * rebinding the header, benefit or coupon rows.
     */
    private fun updateCoinPacks() {
        notifyItemRangePartiallyChanged(toPosition(0), dataProvider?.coinPacks.getSize())
    }

    /**
     * Packs sit after the two fixed rows (header and benefit), so list index 0 appears at adapter
     * position 2.
     */
    override val indexedItemsPositionShift: Int = 2

    /**
     * Two fixed rows plus, once data exists, one row per pack and one coupon row. For example, 3
     * packs give 2 + 3 + 1 = 6 rows; with no data the count is 2.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + (dataProvider?.coinPacks?.let { it.size + 1 } ?: 0)

    /**
     * The checks run in order. With no data itemCount is 2, so position 1 is also itemCount - 1,
     * but it is matched as the benefit row before the coupon check is reached.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            position == 0 -> TYPE_HEADER
            position == 1 -> TYPE_BENEFIT
            position == itemCount - 1 -> TYPE_COUPON_CODE
            else -> TYPE_PACK
        }

    override fun getList(): ArrayList<CoinPack>? =
        dataProvider?.coinPacks

    /**
     * Writes the validated coupon's multiplier and eligible pack set into the shared CoinPacks and
     * rebinds the rows that read them: all pack rows and the last (coupon) row. Does nothing if no
     * data has been loaded yet.
     */
    fun onCouponCodeValidated(coinMultiplier: Float, eligiblePackIds: HashSet<String>?) {
        dataProvider?.let { data ->
            data.coinMultiplier = coinMultiplier
            data.eligiblePackIds = eligiblePackIds

            updateCoinPacks()
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Replaces the data and dispatches minimal change notifications. It snapshots each position's
     * view type and item before and after the swap and lets UniversalDiffUtil compare the two
     * snapshots.
     */
    fun resetAdapter(coinPacks: CoinPacks) {
        // The old snapshot must be taken before dataProvider is reassigned, because itemCount,
        // getItemViewType and getList all read it.
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        val oldList = getList()
        for (position in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(position))
            // Rows with no list entry (header, benefit, coupon) get the shared NonDataItem
            // placeholder, so the diff can still compare them by view type.
            oldItems.add(oldList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        this.dataProvider = coinPacks
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (position in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(position))
            newItems.add(newList?.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is off (false), so DiffUtil reports only insertions, removals and
        // changes.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldItemCount,
                oldViewTypes,
                oldItems,
                newItemCount,
                newViewTypes,
                newItems
            ),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * Partially rebinds only row 1, the benefit row, so its warning and lottery text refresh
     * without touching the other rows.
     */
    fun updateBenefit() {
        notifyItemPartiallyChanged(1)
    }

    /**
     * Dispatches on the holder's class. The coupon and pack branches use !! because those rows
     * exist only when dataProvider is set, as getItemCount shows.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = when (holder) {
        is HeaderViewHolder -> holder.bindView(dataProvider)
        is CouponCodeViewHolder -> holder.bindView(dataProvider!!.couponCode, dataProvider!!.coinMultiplier)
        is BenefitViewHolder -> holder.bindView(dataProvider, minPrice, requestCode, selectedObject)
        else -> {
            val packHolder = holder as PackViewHolder
            val data = dataProvider!!
            val index = toIndex(position)
            val coinPack = dataProvider!!.getCoinPack(index)
            // Passes the pack's eligibility for the current coupon and whether it is the final
            // pack; the final pack stays enabled even below minPrice.
            packHolder.bindView(
                coinPack,
                data.coinMultiplier,
                minPrice,
                data.isPackEligible(coinPack),
                index == data.coinPacks.lastIndex
            )
        }
    }

    /**
     * Each holder receives the adapter's listener so its click handlers can report back.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(parent, listener)
            TYPE_COUPON_CODE -> CouponCodeViewHolder(parent, listener)
            TYPE_BENEFIT -> BenefitViewHolder(parent, listener)
            else -> PackViewHolder(parent, listener)
        }

    class HeaderViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<CoinPacksHeaderItemBinding, Listener>(
            CoinPacksHeaderItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * Shows "-" before data arrives; otherwise shows the coin balance as a plural string with
         * the number split into groups of three digits.
         */
        fun bindView(dataProvider: CoinPacks?) {
            super.bindView()

            binding.coins.text = if (dataProvider == null) "-" else getQuantityString(
                R.plurals.count_coins,
                dataProvider.coinsBalance,
                Config.separateCurrencyByThreeDigits(dataProvider.coinsBalance)
            )
        }
    }

    class CouponCodeViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<CoinPacksCouponCodeItemBinding, Listener>(
            CoinPacksCouponCodeItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * Set once at creation, since the coupon action does not depend on the bound data.
         */
        init {
            binding.couponButton.setOnClickListener { listener.insertCouponCode() }
        }

        /**
         * A multiplier of exactly 1 means no coupon is applied, so the button is shown; any other
         * value hides the button and shows the applied text instead.
         */
        fun bindView(couponCode: String?, coinMultiplier: Float) {
            super.bindView()

            binding.apply {
                if (coinMultiplier == 1f) {
                    couponButton.show()
                    applied.hide()
                } else {
                    couponButton.hide()
                    applied.apply {
                        // Multipliers of 2 or more are shown as a locale-formatted factor, for
                        // example 2.5 in the "multiplied" text. Smaller ones are shown as an added
                        // percentage: 1.25 gives (125 - 100) = 25.
                        text = string(
                            if (coinMultiplier >= 2f)
                                R.string.all_packs_have_multiplied_count_times
                            else
                                R.string.count_percent_is_added_to_all_packs,
                            couponCode,
                            if (coinMultiplier >= 2f)
                                NumberFormat.getInstance(Locale.getDefault())
                                    .format(coinMultiplier)
                            else ((coinMultiplier * 100) - 100).toInt()
                        )
                    }.show()
                }
            }
        }
    }

    class PackViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<CoinPackItemBinding, Listener>(
            CoinPackItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * Rebinds every view, both to show and to hide, because holders are recycled and would
         * otherwise keep the previous pack's state.
         */
        fun bindView(coinPack: CoinPack, coinMultiplier: Float, minPrice: Int, isEligible: Boolean, isLast: Boolean) {
            super.bindView()

            binding.apply {
                // A pack is enabled when its coin count at the current multiplier covers minPrice,
                // or when it is the last pack. For example, with minPrice 500, a pack worth 300
                // coins is disabled unless it is the last one.
                enableContainer.setEnabled(coinPack.getCoins(coinMultiplier) >= minPrice || isLast)

                val coins = coins
                // A zero coin count hides the coins view rather than showing "0 coins"; the price
                // and points views below follow the same rule.
                if (coinPack.getCoins(coinMultiplier) != 0) {
                    coins?.text = getQuantityString(
                        R.plurals.count_coins,
                        coinPack.getCoins(coinMultiplier),
                        Config.separateCurrencyByThreeDigits(coinPack.getCoins(coinMultiplier))
                    )
                    coins.show()
                } else coins.hide()

                val price = price
                if (coinPack.price != 0) {
                    price?.text = getQuantityString(
                        R.plurals.count_money,
                        coinPack.price,
                        Config.separateCurrencyByThreeDigits(coinPack.price)
                    )
                    price.show()
                } else price.hide()

                val points = points
                coinPack.lotteryPoints.takeIf { it > 0 }?.let {
                    points?.text = getQuantityString(R.plurals.plus_count_chances, it, it)
                    points.show()
                } ?: points.hide()

                // Discounted packs show the original price in a faded color with a strike-through;
                // other packs show the no-discount text in the normal color with the
                // strike-through turned off.
                strikedPrice.apply {
                    if (coinPack.isDiscounted) {
                        text = Config.separateCurrencyByThreeDigits(coinPack.originalPrice)
                        setTextColorRes(R.color.secondary_color_50_percent)
                        setStrikeEnabled(true)
                    } else {
                        setTextRes(R.string.no_discount)
                        setTextColorRes(R.color.secondaryColor)
                        setStrikeEnabled(false)
                    }
                }

                val discount = discount
                // The tag is shown only when present and non-empty, after localizing its text.
                if (!coinPack.tag.isNullOrEmpty()) {
                    discount?.text = coinPack.tag.toLocalized()
                    discount.show()
                } else discount.hide()

                // The click listener is replaced on every bind so that it captures this pack's
                // current multiplier and eligibility, not those of the row the holder showed
                // before.
                clickableView.setOnClickListener {
                    listener.onCoinPackSelected(
                        coinPack,
                        coinMultiplier,
                        isEligible
                    )
                }
            }
        }
    }

    class BenefitViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<CoinPacksBenefitItemBinding, Listener>(
            CoinPacksBenefitItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * Builds a sentence saying how many more coins are needed and for what action, and
         * separately shows an optional lottery banner.
         */
        fun bindView(dataProvider: CoinPacks?, minPrice: Int, requestCode: Int, selectedObject: Parcelable?) {
            super.bindView()

            // Describes the action the coins are needed for, chosen by the request code
            val benefit = runCatching {
                when (requestCode) {
                    // Most plain-action branches lowercase their text so it reads naturally inside
                    // the warning sentence; the branches that format their own sentences, and a
                    // few others, leave the case as is.
                    6531 ->
                        string(R.string.batch_post_like_bounty).lowercase(Locale.getDefault())

                    32416 ->
                        string(R.string.change_subjects).lowercase(Locale.getDefault())

                    49578,
                    78495 ->
                        string(R.string.donate_coins).lowercase(Locale.getDefault())

                    830 ->
                        string(R.string.sponsor_post).lowercase(Locale.getDefault())

                    945 ->
                        string(R.string.sponsor_story).lowercase(Locale.getDefault())

                    // The message depends on the attachment mix. Music and video together give a
                    // generic "send media"; music alone uses the music count; anything else uses
                    // the video count.
                    4859 -> (selectedObject as ComposingAttachmentsBundle).let {
                        when {
                            it.musicMediasCount > 0 && it.videoMediasCount > 0 -> string(R.string.send_media)
                            it.musicMediasCount > 0 -> getQuantityString(
                                R.plurals.send_music,
                                it.musicMediasCount
                            )

                            else -> getQuantityString(
                                R.plurals.send_video,
                                it.videoMediasCount
                            )
                        }.lowercase(Locale.getDefault())
                    }

                    56448 ->
                        string(R.string.promote_club).lowercase(Locale.getDefault())

                    8965 ->
                        string(R.string.promote_profile).lowercase(Locale.getDefault())

                    48965 ->
                        string(R.string.profile_name_personalization).lowercase(Locale.getDefault())

                    64854 ->
                        string(R.string.create_club).lowercase(Locale.getDefault())

                    // Wording depends on the subscription state: "buy" when the inspector
                    // subscription has expired, "extend" otherwise. Both name the selected plan.
                    1535 -> (selectedObject as PurchasingInspectorSubscriptionInfo).inspector.let {
                        it.selectedPlan.title.toLocalized().let { name ->
                            if (it.isExpired) string(R.string.buy_name_inspector_subscription, name)
                            else string(R.string.extend_inspector_subscription_for_name, name)
                        }
                    }

                    // The name is the offer hint, a space, and the day-count plural, localized as
                    // a whole. As above, an expired status picks "buy" and an active one picks
                    // "extend".
                    67534 -> (selectedObject as PurchasingVipMembershipInfo).let {
                        "${it.offer.hint} ".let { hint ->
                            (hint + getQuantityString(
                                R.plurals.vip_membership_for_count_days,
                                it.offer.period,
                                it.offer.period
                            )).toLocalized().let { name ->
                                if (it.status.isExpired) string(R.string.buy_name_vip_membership, name)
                                else string(R.string.extend_vip_membership_for_name, name)
                            }
                        }
                    }

                    35669 ->
                        string(R.string.accept_game_invitation).lowercase(Locale.getDefault())

                    16835,
                    35168,
                    77842 ->
                        string(R.string.start_new_game)

                    // Plans other than SINGLE and UNLIMITED give an empty string, which hides the
                    // warning.
                    98431 -> (selectedObject as TriviaNewGameExtensionBundle).plan.let {
                        when (it) {
                            TriviaNewGameExtensionPlans.SINGLE -> string(R.string.buy_single_trivia_game_slot)
                            TriviaNewGameExtensionPlans.UNLIMITED -> string(R.string.buy_unlimited_trivia_game_slots)
                            else -> ""
                        }
                    }

                    6546 -> string(
                        R.string.buy_pack,
                        (selectedObject as TriviaRecordHeartPurchaseInfo).heartsInfo.selectedPlan.title.toLocalized()
                    )

                    687641 -> string(R.string.buy_ludo_game_dice)

                    687642 ->
                        if ((selectedObject as LudoTokenSkinPurchaseBundle).isRim)
                            string(R.string.purchase_token_rim)
                        else string(R.string.purchase_token_symbol)

                    // A single purchase starts one chat; otherwise the text names the selected
                    // plan, which the !! requires to be set.
                    23449,
                    34651 ->
                        (selectedObject as PayToChatBundle).let {
                            if (it.isSinglePurchase) string(R.string.start_single_stranger_chat)
                            else string(
                                R.string.buy_period_stranger_chat_pack,
                                it.payToChatModel.selectedPlan!!.title.toLocalized()
                            )
                        }

                    89461 ->
                        string(R.string.send_call_request).lowercase(Locale.getDefault())

                    20436 ->
                        (selectedObject as StickerPackDetails).let {
                            string(R.string.buy_sticker_pack_name, it.title.toLocalized())
                        }

                    79534 ->
                        string(R.string.spin_jackpot_again).lowercase(Locale.getDefault())

                    // Only the four listed widget ids have a name; any other id gives an empty
                    // string and no warning.
                    20057 -> (selectedObject as ClubWidgetExtensionBundle).widget.id.let {
                        val nameRes = when (it) {
                            ClubWidgets.PREVENT_STICKERS -> R.string.prevent_stickers
                            ClubWidgets.PREVENT_LINKS -> R.string.prevent_links
                            ClubWidgets.AUTO_JOIN -> R.string.auto_join_new_members
                            ClubWidgets.NO_EVENT_MESSAGES -> R.string.delete_club_events
                            else -> null
                        }

                        if (nameRes == null) ""
                        else string(R.string.buy_name_widget, string(nameRes))
                    }

                    71236 ->
                        string(R.string.surrender)

                    else -> ""
                }
            }.getOrNull().orEmpty()

            binding.warningContainer.apply {
                // The warning appears only when coins are actually short (minPrice above 0) and an
                // action text was found.
                if (minPrice > 0 && benefit.isNotBlank()) {
                    Log.w("VIPDIalogBug", "bindView: minPrice=$minPrice alert=$benefit")
                    // The shortfall is shown with digits grouped by three, followed by the action
                    // text.
                    binding.warning.text = getQuantityString(
                        R.plurals.you_need_count_more_coins_to_action,
                        100,
                        minPrice.separateBy3Digits(),
                        benefit
                    )
                    show()
                } else hide()
            }

            binding.lotteryContainer.apply {
                // The banner appears only when the stored lottery info has a total prize above 0.
                // Its title mentions the packs' lottery points when there are any, and otherwise
                // uses the generic prize text, including when no data is loaded.
                SharedPreference.Default.getInstance().getLotteryInfo()?.totalPrize
                    ?.takeIf { it > 0 }
                    ?.let { prize ->
                        binding.lotteryTitle.text = dataProvider?.let { coinPacks ->
                            coinPacks.lotteryPoints
                                .takeIf { it > 0 }
                                ?.let { points ->
                                    getQuantityString(
                                        R.plurals.count_points_in_the_count_million_lottery,
                                        points,
                                        points,
                                        prize
                                    ) ?: string(R.string.a_count_million_lottery, prize)
                                } ?: string(R.string.a_count_million_lottery, prize)
                        } ?: string(R.string.a_count_million_lottery, prize)
                        show()
                    } ?: hide()
            }
        }
    }

    /**
     * Implemented by the screen hosting the list: insertCouponCode is called from the coupon
     * button, and onCoinPackSelected from a pack row with the multiplier and eligibility in effect
     * when that row was bound.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun insertCouponCode()

        fun onCoinPackSelected(coinPack: CoinPack, coinMultiplier: Float, isEligible: Boolean)
    }
}
