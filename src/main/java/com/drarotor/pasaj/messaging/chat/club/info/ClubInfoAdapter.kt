/*
 * Drives a club info screen as one RecyclerView list: a header row, a title row with member count
 * and search, an invite row, one row per club member, and a trailing loading or empty footer. The
 * adapter holds a single ClubInfo as its data source and derives every row from it. Callers change
 * that object, for example by appending members or updating fields, and then call the matching
 * notify helper here to rebind the affected rows. The header and title holders are inner classes
 * that read the adapter's current ClubInfo directly, and all user actions leave through the
 * Listener interface. The isEnded flag is set by loadMoreMembers, clearMembersAndNotify and
 * resetAdapter, and it decides whether the footer shows a spinner or the empty-result message.
 */
package com.drarotor.pasaj.messaging.chat.club.info

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.glide.PatoghGlideModule
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.ClubInfoHeaderItemBinding
import com.drarotor.pasaj.databinding.ClubInfoMemberItemBinding
import com.drarotor.pasaj.databinding.ClubInfoTitleItemBinding
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.club.info.ClubApprovalStatus
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.members.ClubMember
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.SimpleTextWatcher
import com.drarotor.pasaj.view.text.spannable.ClipStateChangeListener
import com.drarotor.pasaj.view.text.spannable.LinkClickListener
import tooltip.TooltipBuilder
import tooltip.TooltipCallback
import tooltip.TooltipGravity
import tooltip.TooltipView
import tooltip.TooltipViewImpl
import java.util.Locale
import java.util.Random

/**
 * The row layout is fixed: position 0 is the header, 1 the title, 2 the invite row, members start
 * at 3, and the footer is always last, so n members give n + 4 rows. Members are not stored here:
 * dataProvider.members is the list, and the adapter only reports changes to it.
 */
class ClubInfoAdapter(
    listener: Listener,
    private var dataProvider: ClubInfo
) : BaseRecyclerAdapter<ClubInfoAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * True once no further member pages exist, and the footer then stops showing its progress bar.
     * It is reset to false whenever the member list is cleared, so a fresh search shows loading
     * again.
     */
    private var isEnded: Boolean = false

    /**
     * TYPE_MEMBERS_TITLE is 1, which is also the title row's adapter position, so passing the view
     * type here targets the right row.
     */
    private fun updateUsersTitle() = notifyItemPartiallyChanged(TYPE_MEMBERS_TITLE)

    /**
     * Empties the member list in place, removes the matching rows, then rebinds the footer.
     * Example: with 5 members the count drops from 9 to 4, and the footer, now at position 3, is
     * rebound with isEnded false so it shows the spinner.
     */
    fun clearMembersAndNotify() {
        isEnded = false

        val size = dataProvider.members.getSize()
        // Removal is only reported when there were rows to remove; an empty list skips straight to
        // the footer update.
        if (size != 0) {
            dataProvider.members?.clear()
            notifyItemRangeRemoved(getPosition(0), size)
        }

        notifyItemPartiallyChanged(itemCount - 1)
    }

    /**
     * Three fixed rows (header, title, invite) come before the first member, which is why member
     * rows start at position 3.
     */
    override val indexedItemsPositionShift: Int get() {
        return 3
    }

    override fun getItemCount(): Int {
        // The trailing + 1 is the footer row, so even with no members there are 4 rows.
        return indexedItemsPositionShift + dataProvider.members.getSize() + 1
    }

    /**
     * Fixed positions are matched first, and since the count is at least 4, position itemCount - 1
     * never clashes with 0 to 2. Example: with 2 members, positions 3 and 4 are members and 5 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER
            1 -> TYPE_MEMBERS_TITLE
            2 -> TYPE_INVITE
            itemCount - 1 -> TYPE_PROGRESS
            else -> TYPE_MEMBER
        }
    }

    /**
     * Expects the new page to be already appended to dataProvider.members, because the inserted
     * range starts where the old list ended. Example: if the list grew from 20 to 25 with a page
     * of 5, the range begins at the position for index 20 and spans 5 rows; the footer is then
     * rebound with the new isEnded.
     */
    fun loadMoreMembers(members: ArrayList<ClubMember>, isEnded: Boolean) {
        this.isEnded = isEnded
        notifyItemRangeInserted(getPosition(dataProvider.members.getSize() - members.size), members.size)
        notifyItemPartiallyChanged(itemCount - 1)
    }

    /**
     * Swaps the whole data source and rebinds every row; isEnded comes from whether the new club
     * reports further member pages.
     */
    fun resetAdapter(clubInfo: ClubInfo) {
        dataProvider = clubInfo
        isEnded = !clubInfo.hasNextMembers()
        notifyDataSetChanged()
    }

    /**
     * Sends the updateTimer payload to the header so only the countdown is redrawn; the payload
     * overload of onBindViewHolder handles it.
     */
    fun updateBonusTimer() = notifyItemPartiallyChanged(0, "updateTimer")
    fun updateHeader() = notifyItemPartiallyChanged(0)
    fun updateMember(position: Int) = notifyItemPartiallyChanged(getPosition(position))
    /**
     * Targets the same row as updateUsersTitle: the title row at position 1, which holds the
     * online count.
     */
    fun updateOnlineCount() = notifyItemPartiallyChanged(TYPE_MEMBERS_TITLE)
    /**
     * Marks VIP on the data first, so the header rebind reads it and shows the badge.
     */
    fun updateVipBadge() {
        dataProvider.setVipEnabled(true)
        updateHeader()
    }

    /**
     * Holders are cast by view type, which matches what onCreateViewHolder built for that type.
     * Member rows map their adapter position back to a list index through getIndex before reading
     * the member.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder.getItemViewType()) {
            TYPE_HEADER -> (holder as HeaderViewHolder).bindView(dataProvider)
            TYPE_MEMBERS_TITLE -> (holder as TitleViewHolder).bindView(dataProvider)
            TYPE_INVITE -> (holder as InviteViewHolder).bindView(dataProvider)
            TYPE_PROGRESS -> (holder as FooterLoadingViewHolder).bindView(dataProvider, isEnded)
            else -> { // TYPE_MEMBER ->
                (holder as MemberViewHolder).bindView(dataProvider, dataProvider.members?.get(getIndex(position))!!)
            }
        }
    }

    /**
     * Header, title and member rows use view binding; the invite and footer rows inflate plain
     * layouts and look up their views by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                ClubInfoHeaderItemBinding.inflate(parent.getInflater(), parent, false),
                listener
            )

            TYPE_MEMBERS_TITLE -> TitleViewHolder(
                ClubInfoTitleItemBinding.inflate(parent.getInflater(), parent, false),
                listener
            )

            TYPE_INVITE -> InviteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.club_info_invite_item, parent, false), listener)
            TYPE_PROGRESS -> FooterLoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.footer_message_loading_layout, parent, false), listener)

            else -> MemberViewHolder( // TYPE_MEMBER ->
                ClubInfoMemberItemBinding.inflate(parent.getInflater(), parent, false),
                listener
            )
        }
    }

    /**
     * Payload path: returns true only when the header receives updateTimer, after refreshing just
     * the countdown. False signals that this action was not handled here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        return when {
            holder is HeaderViewHolder && action == "updateTimer" -> {
                holder.updateBonusTimer(dataProvider)
                return true
            }
            else -> false
        }
    }

    /**
     * Holder for the club header: avatar, cover, name, approval badge, coins, description, bonus
     * reward button and coin lottery. It also receives link clicks and clipping changes from the
     * description view, and callbacks from the lottery hint tooltip.
     */
    inner class HeaderViewHolder(
        itemBinding: ClubInfoHeaderItemBinding,
        listener: Listener
    ) : BaseBindingViewHolder<ClubInfoHeaderItemBinding, Listener>(itemBinding, listener),
        TooltipCallback, LinkClickListener, ClipStateChangeListener {
        /**
         * The lottery hint currently attached to the reward button, kept so bindView does not
         * stack a second tooltip while one is shown.
         */
        private var tooltip: TooltipView? = null
        /**
         * Remembers whether the description is expanded. onTextClippingStateChanged updates it and
         * each bind reapplies it, so a rebind does not collapse text the user opened.
         */
        private var isDescriptionExpanded = false
        /**
         * Starts true and is cleared by any tooltip close, hide or failure callback, so the
         * lottery hint appears at most once per holder. It is saved and restored with the instance
         * state.
         */
        private var isShowingCoinLotteryTooltip = true

        /**
         * These listeners are attached once per holder and read the adapter's dataProvider at
         * click time, so after resetAdapter they act on the new club without a rebind.
         */
        init {
            binding.run {
                coinsClickableView.setOnClickListener {
                    listener.onCoinDonationClicked(0, dataProvider.id, dataProvider.name, dataProvider, true)
                }

                reward.setOnClickListener {
                    listener.onCollectBonusClicked()
                }

                lottery.setOnClickListener {
                    listener.onCoinLotteryClicked()
                }
            }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putBoolean("mIsShowingCoinLotteryTooltip", isShowingCoinLotteryTooltip)
        }

        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            savedInstanceState.run {
                // Falls back to the current value when the bundle lacks the key.
                isShowingCoinLotteryTooltip = getBoolean("mIsShowingCoinLotteryTooltip", isShowingCoinLotteryTooltip)
            }
        }

        /**
         * Rebinds every header element from the club. Most parts stay hidden until club.isLoaded,
         * so a partial ClubInfo shows only the avatar, cover, name and VIP badge.
         */
        fun bindView(club: ClubInfo) {
            super.bindView()
            binding.run {
                imageRequestManager
                    .load(club.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.club_avatar_placeholder))
                    .into(avatar)
                avatar.borderWidth = Config.convertDpToPx(getContext(), 2f)
                // The id-based gradient sits behind the cover image as a background, so it shows
                // while the cover loads or when there is no cover.
                cover.background = getClubCoverPlaceholderDrawableBasedOnId(getContext(), club.id)

                imageRequestManager
                    .load(club.coverImageFull)
                    .transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha))
                    .into(cover)

                Log.i("ClubVipTag", "bindView: clubInfo=" + club);
                imgVipClub.setVisibility(if (club.vipEnabled) View.VISIBLE else View.GONE)


                val themeColor = club.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())
                // Fades from the opaque theme color at the bottom to the same color at zero alpha
                // at the top. The name is drawn in that theme color's contrast color so it stays
                // readable over the fade.
                coverOverlay.background = DrawableBuilder.gradient()
                    .bottomToTop(themeColor, Config.getARGBColor(themeColor, 0f))
                    .build()

                name.run {
                    text = club.name
                    setTextColor(Config.getContrastColor(themeColor))
                }

                with(verificationStatus) {
                    // The badge needs a loaded club, a viewer holding EDIT_INFO or
                    // PURCHASE_PROMOTION, and a status of NOT_APPROVED or APPROVAL_PENDING; in any
                    // other case it is hidden.
                    when (club.isLoaded && club.permissions.hasAnyOf(ClubPermissions.EDIT_INFO, ClubPermissions.PURCHASE_PROMOTION) && club.approvalStatus.`is`(ClubApprovalStatus.NOT_APPROVED, ClubApprovalStatus.APPROVAL_PENDING)) {
                        true -> {
                            setText(
                                when (true) {
                                    club.approvalStatus.`is`(ClubApprovalStatus.NOT_APPROVED) -> R.string.not_approved
                                    else -> R.string.pending_approval
                                }
                            )
                            setTextColor(Config.getARGBColor(Config.getContrastColor(themeColor), 0.5f))

                            // A 99dp corner radius turns the badge into a pill whatever its
                            // height. The stroke blends 30% of the contrast color into the theme
                            // color.
                            background = DrawableBuilder.gradient()
                                .cornersDp(99f)
                                .strokeRes(context, R.dimen.divider_size, ColorUtils.blendARGB(themeColor, Config.getContrastColor(themeColor), 0.3f))
                                .build()

                            show()
                        }

                        else -> hide()
                    }
                }

                username.run {
                    // Shown only for a loaded club with a non-empty username. The leading U+200E
                    // left-to-right mark keeps the @ before the name in right-to-left layouts.
                    club.takeIf { it.isLoaded }?.username?.takeIf { it.isNotEmpty() }?.let {
                        text = String.format(Locale.ENGLISH, "\u200E@%s", club.username)
                        show()
                    } ?: hide()
                }

                // canCollect is true only for joinStatus 1. It drives the coin button, the reward
                // label and the lottery visibility.
                val canCollect = club.joinStatus.toInt() == 1
                // Coins show when the club has any, or has none but the viewer can collect.
                // Example: coins 0 with joinStatus 1 shows the container with its button; coins 0
                // with any other status hides it.
                val hasCoins = club.coins > 0 || (club.coins == 0 && canCollect)
                when (club.isLoaded && hasCoins) {
                    true -> {
                        // The coins area accepts clicks only when the viewer can collect, matching
                        // the button's visibility.
                        coinsClickableView.isEnabled = canCollect
                        coins.text = getQuantityString(R.plurals.count_coins, club.coins, Config.separateCurrencyByThreeDigits(Locale.getDefault(), club.coins))

                        coinsButton.setVisible(canCollect)
                        coinsContainer.show()
                    }
                    else -> coinsContainer.hide()
                }

                // The description is treated as absent until the club is loaded, even if text is
                // present.
                val descriptionText = club.takeIf { it.isLoaded }?.description
                val hasDescription = !descriptionText.isNullOrEmpty()
                description.run {
                    when {
                        hasDescription -> {
                            // This holder receives both link clicks and clip state changes from
                            // the description view. Links are gathered from the full description
                            // text.
                            linkClickListener = this@HeaderViewHolder
                            clipStateChangeListener = this@HeaderViewHolder
                            flags = 3
                            isTextExpanded = isDescriptionExpanded
                            gatherLinksForText(club.description)

                            setTextColor(Config.getSurfaceContrastColor(themeColor))
                            linksColor = club.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context)
                            show()
                        }
                        else -> hide()
                    }
                }

                val showLottery = club.isLoaded && canCollect
                val foregroundColor = club.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())

                when (club.isLoaded) {
                    true -> {
                        val disabledColor = club.getThemeHomogeneousDisabledColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())
                        // A positive remaining time means the bonus is not ready yet, so the
                        // button shows the countdown instead of a label.
                        val remainingSeconds = club.bonusReadyTime.remainingSeconds
                        // While a collect or join request is in flight, the button is dimmed and
                        // disabled.
                        val disabled = club.isSendingCollectRequest || club.isSendingJoinRequest

                        when (remainingSeconds > 0) {
                            true -> updateBonusTimer(club)

                            else -> {
                                // Without a running timer, the label depends on membership:
                                // collect for joinStatus 1, otherwise join to collect.
                                reward.setText(if (canCollect) R.string.collect_reward else R.string.join_to_collect_reward)

                                when (disabled) {
                                    true -> reward.setTextColor(Config.getARGBColor(Config.getContrastColor(disabledColor), 0.5f))
                                    else -> reward.setTextColor(Config.getContrastColor(foregroundColor))
                                }

                                reward.backgroundTintList = when (disabled) {
                                    true -> ColorStateList.valueOf(Config.getColor(getContext(), R.color.disabledBackground))
                                    else -> ColorStateList.valueOf(foregroundColor)
                                }
                            }
                        }

                        // The enabled state depends only on the in-flight request flags, in both
                        // the countdown and label branches.
                        reward.isEnabled = !disabled
                        rewardIcon.setVisible(club.hasBonusCoins())

                        when {
                            // The lottery hint is built only when the flag is still set,
                            // joinStatus is 2, bonus coins exist, and no tooltip from this holder
                            // is on screen.
                            isShowingCoinLotteryTooltip &&
                            club.joinStatus.toInt() == 2 &&
                            club.hasBonusCoins() &&
                            (tooltip == null || tooltip?.isShown == false) -> {
                                val builder = TooltipBuilder()
                                builder.anchor(reward, TooltipGravity.BOTTOM)
                                builder.checkNotBuilt()
                                builder.padding = 4
                                builder.checkNotBuilt()
                                builder.customView(R.layout.simple_hint_tooltip) { _, contentView ->
                                    contentView.findViewById<TextView>(R.id.message_text).text =
                                        getQuantityString(R.plurals.club_coins_lottery_hint, club.bonusCoins, Config.separateCurrencyByThreeDigits(club.bonusCoins))
                                }
                                builder.style(R.style.SimpleHintTooltipStyle)
                                builder.showArrow()
                                builder.checkNotBuilt()
                                builder.overlay = false
                                builder.checkNotBuilt()
                                // Routing callbacks to this holder lets close, hide and failure
                                // clear isShowingCoinLotteryTooltip.
                                builder.callback = this@HeaderViewHolder
                                builder.build()
                                val tooltipView = TooltipViewImpl(getContext(), builder)
                                tooltipView.show()
                                // Kept so that later binds see isShown and skip creating another
                                // tooltip.
                                tooltip = tooltipView
                            }
                        }

                        reward.show()
                    }

                    else -> {
                        // An unloaded club hides both the reward button and its icon.
                        reward.hide()
                        rewardIcon.hide()
                    }
                }

                // The lottery block follows canCollect for a loaded club. The remaining-coins line
                // inside it shows only when bonus coins exist.
                when(showLottery) {
                    true -> {
                        lotteryLabel.setTextColor(Config.getContrastColor(foregroundColor))
                        remaining.text = getQuantityString(R.plurals.count_coins_remaining, club.bonusCoins, Config.separateCurrencyByThreeDigits(club.bonusCoins))
                        remaining.setTextColor(Config.getARGBColor(Config.getContrastColor(foregroundColor), 0.75f))
                        remaining.setVisible(club.hasBonusCoins())
                        lottery.backgroundTintList = ColorStateList.valueOf(foregroundColor)
                        lotteryContainer.show()
                    }

                    else -> lotteryContainer.hide()
                }

                bottomSeparator.setVisible(club.isLoaded && (hasDescription || club.isLoaded || showLottery))
                bottomSeparator.setBackgroundColor(dataProvider.getBlendedThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, 0.1f, getContext()))
            }
        }

        /**
         * Renders the remaining seconds as days:hours:minutes:seconds with two-digit fields.
         * Example: 93784 s gives 1 day, 26 % 24 = 2 hours, 1563 % 60 = 3 minutes and 4 seconds,
         * shown as 01:02:03:04. When no time remains, nothing changes and the next full bind sets
         * the label.
         */
        fun updateBonusTimer(club: ClubInfo) {
            val remainingSeconds = club.bonusReadyTime.remainingSeconds
            if (remainingSeconds > 0) {
                val seconds: Long = remainingSeconds % 60L
                val minutes = (remainingSeconds / 60) % 60L
                val hours = (remainingSeconds / 3600) % 24L
                val days = (remainingSeconds / 86400).toLong()

                binding.reward.run {
                    val time = String.format(Locale.ENGLISH, "%02d:%02d:%02d:%02d", days, hours, minutes, seconds)
                    Log.i("updateTimer", "time=$time: ")
                    text = time
                    setTextColor(Config.getColor(context, R.color.secondaryColor))
                    backgroundTintList = ColorStateList.valueOf(Config.getColor(context, R.color.disabledBackground))
                }
            }
        }

        /**
         * Releases the image loads tied to the avatar and cover when the holder is recycled.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar, binding.cover)
        }

        override fun onLinkClicked(textView: View, clickedString: String) {
            clickedString.substring(1).run {
                when (clickedString[0]) {
                    '#' -> (listener as Listener).onTagClicked(this)
                    else -> when (clickedString[0]) {
                        '@' -> when (this[0]) {
                            '_' -> (listener as Listener).onClubInfoClicked(0L, this, null, null)
                            else -> (listener as Listener).onUserClicked(null, this, null, null)
                        }
                        else -> {}
                    }
                }
            }
        }

        override fun onTextClippingStateChanged(textView: View, expanded: Boolean, visibleText: String) {
            isDescriptionExpanded = expanded
        }

        /**
         * Close, failure and hide all end the hint for this holder; being shown needs no state
         * change.
         */
        override fun onTooltipClose(tooltip: TooltipView, ended: Boolean, hasFocus: Boolean) {
            isShowingCoinLotteryTooltip = false
        }

        override fun onTooltipFailed(view: TooltipView) {
            isShowingCoinLotteryTooltip = false
        }

        override fun onTooltipHidden(view: TooltipView) {
            isShowingCoinLotteryTooltip = false
        }

        override fun onTooltipShown(view: TooltipView) {}
    }

    /**
     * Holder for the title row: member count, online count, reputation pill, and the member search
     * field with its clear button. As an inner class it can rebind itself through updateUsersTitle
     * when the field is cleared.
     */
    inner class TitleViewHolder(
        itemBinding: ClubInfoTitleItemBinding,
        listener: Listener
    ) : BaseBindingViewHolder<ClubInfoTitleItemBinding, Listener>(itemBinding, listener) {
        /**
         * The watcher added on the last bind, kept so the next bind can detach it before adding a
         * new one.
         */
        private var textWatcher: SimpleTextWatcher? = null

        /**
         * Seeds the field once, at creation, from the stored search text and puts the cursor at
         * its end. bindView never sets the text, so typing in progress survives rebinds.
         */
        init {
            binding.search.setText(dataProvider.searchText)
            binding.search.setSelection(binding.search.text!!.length)
        }

        /**
         * The clear button appears only for a loaded club with non-empty search text.
         */
        internal fun updateClearButtonVisibility(clubInfo: ClubInfo) {
            binding.clear.setVisible(clubInfo.isLoaded && !TextUtils.isEmpty(clubInfo.searchText))
        }

        fun bindView(club: ClubInfo) = super.bindView().also {
            binding.run {
                if (club.isLoaded) {
                    title.text = getQuantityString(R.plurals.member_count, club.membersCount, club.membersCount)
                    title.setTextColor(Config.getSurfaceContrastColor(club.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())))
                    title.show()

                    subtitle.text = string(R.string.online_count, club.onlineCount)
                    // The online line is hidden for counts of 0 or 1.
                    subtitle.setVisible(club.onlineCount > 1)

                    // Reputation is shortened by getMinimizedTextForNumber and shown in the accent
                    // color on a pill of the background color blended at 9%.
                    reputation.text = Config.getMinimizedTextForNumber(Locale.ENGLISH, club.reputation)
                    val foregroundColor = club.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())
                    val backgroundColor = club.getBlendedThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, 0.09f, getContext())
                    reputation.setTextColor(foregroundColor)
                    TextViewCompat.setCompoundDrawableTintList(reputation, ColorStateList.valueOf(foregroundColor))
                    reputation.background = DrawableBuilder.gradient()
                        .color(backgroundColor)
                        .cornersDp(99f)
                        .build()
                    reputation.show()

                    search.show()
                    // The hint is shown only to viewers who can kick members or assign roles.
                    hint.setVisible(club.permissions.hasAnyOf(ClubPermissions.KICK_MEMBERS, ClubPermissions.ASSIGN_ROLES))
                } else {
                    title.hide()
                    subtitle.hide()

                    reputation.hide()
                    search.hide()
                    hint.hide()
                }

                // On each focus change the search icon is re-tinted: the accent color when
                // focused, the background color otherwise, each blended halfway toward its own
                // contrast color.
                search.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                    val accentColor = club.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()).let { backgroundColor ->
                        val foregroundColor = club.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())
                        when (hasFocus) {
                            true -> foregroundColor
                            else -> backgroundColor
                        }.let {
                            ColorUtils.blendARGB(it, Config.getContrastColor(it), 0.5f)
                        }
                    }
                    search.setCompoundDrawablesRelativeWithIntrinsicBounds(Config.tintDrawable(getContext(), R.drawable.search_gray, accentColor), null, null, null)

                    ImageViewCompat.setImageTintList(clear, ColorStateList.valueOf(club.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())))

                    // Focus also opens the keyboard and, after 200 ms, asks the listener to scroll
                    // to position 1, the title row.
                    if (hasFocus) {
                        search.openInputMethod()
                        view.postDelayed({ listener.scrollToPosition(1) }, 200L)
                    }
                }

                search.setCustomThemeProvider(club)
                // The watcher from the previous bind is removed, so only the current club's
                // watcher fires searchMembers.
                textWatcher?.let { search.removeTextChangedListener(it) }
                // Each change stores the text on the club, which is what the init block reads when
                // a new title holder is created, and refreshes the clear button before searching.
                val watcher = object : SimpleTextWatcher() {
                    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                        val searchText = text.toString()
                        club.searchText = searchText
                        updateClearButtonVisibility(club)
                        // Trimming drops spaces and control characters at both ends. Example: "
                        // ali " searches "ali", while an emptied field still calls searchMembers
                        // with an empty string.
                        val trimmedText = searchText.trim { it <= ' ' }
                        // Whitespace-only input does not trigger a new search
                        if (trimmedText.isEmpty() && searchText.length != trimmedText.length) return
                        (listener as Listener).searchMembers(trimmedText)
                    }
                }
                search.addTextChangedListener(watcher)
                textWatcher = watcher
                updateClearButtonVisibility(club)
                // The clear icon is the club's themed close asset, tinted to contrast with the
                // background.
                clear.setImageDrawable(Config.tintDrawable(getContext(), club.getThemeAsset("close"), Config.getSurfaceContrastColor(club.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()))))
                // Clearing drops the stored search text, hides the clear button, rebinds the title
                // row, and requests a search with an empty string.
                clear.setOnClickListener {
                    search.text!!.clear()
                    club.searchText = null
                    updateClearButtonVisibility(club)
                    updateUsersTitle()
                    (listener as Listener).searchMembers("")
                }
            }
        }
    }

    /**
     * Holder for the invite button row. It is a nested class, so it receives the ClubInfo only
     * through bindView.
     */
    class InviteViewHolder(itemView: View, listener: Listener): BaseViewHolder<Listener>(itemView, listener) {
        private val button: MaterialButton = itemView.findViewById(R.id.button)

        init {
            button.setOnClickListener { listener.onInviteMembersClicked() }
        }

        fun bindView(clubInfo: ClubInfo) = super.bindView().also {
            button.icon = Config.tintDrawable(button.context, clubInfo.getThemeAsset("add_member"), clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, button.context))
            button.setTextColor(Config.getSurfaceContrastColor(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, button.context)))
            // The button is visible only for a loaded club when the viewer has INVITE_MEMBERS; the
            // row itself is still present otherwise.
            button.setVisible(clubInfo.isLoaded && clubInfo.permissions.has(ClubPermissions.INVITE_MEMBERS))
        }
    }

    /**
     * Holder for one member row, colored from the club theme.
     */
    class MemberViewHolder(itemBinding: ClubInfoMemberItemBinding, listener: Listener) : BaseBindingViewHolder<ClubInfoMemberItemBinding, Listener>(itemBinding, listener) {

        fun bindView(clubInfo: ClubInfo, member: ClubMember) {
            super.bindView()
            binding.run {
                imageRequestManager
                    .load(member.pictureFull)
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(avatar)

                val backgroundColor = clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())
                // Secondary text uses the background blended 50% toward its contrast color; the
                // neutral role pill uses a 12% blend.
                val userNameColor = ColorUtils.blendARGB(backgroundColor, Config.getContrastColor(backgroundColor), 0.5f)
                val disabledColor = ColorUtils.blendARGB(backgroundColor, Config.getContrastColor(backgroundColor), 0.12f)
                val foreground = clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())

                title.run {
                    text = member.name
                    setTextColor(Config.getSurfaceContrastColor(backgroundColor))
                    // Resource id 0 means no drawable, so unverified members get no badge and a
                    // recycled row loses an old one.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(if (member.userFlags.has(UserFlags.VERIFIED)) R.drawable.verified_badge else 0, 0, 0, 0)
                }

                rank.run {
                    // The rank is shown only when positive, with its digits grouped by
                    // separateBy3Digits.
                    if (member.globalRank > 0) {
                        text = string(R.string.rank_count, member.globalRank.separateBy3Digits())
                        show()
                    } else hide()
                }

                username.run {
                    text = String.format(Locale.ENGLISH, "\u200E@%s", member.username)
                    setTextColor(userNameColor)
                }

                lastSeen.run {
                    text = Config.getLastSeenString(binding.getContext(), member.lastSeen, false)
                    // Online members get the accent color; others share the username color.
                    setTextColor(if (member.isOnline) foreground else userNameColor)
                }

                role.run {
                    // A non-empty custom title wins; otherwise the label comes from the member's
                    // role.
                    text = member.title?.takeIf { it.isNotEmpty() } ?: member.getTitleBasedOnRole(context)
                    // Role 2 gets a fixed gold pill with black text and the creator icon, role 1
                    // an accent-tinted pill, and every other role the muted 12% pill. The last two
                    // reset the start drawable so recycled rows lose the icon.
                    when (member.role.toInt()) {
                        2 -> {
                            setBackgroundResource(R.drawable.gold_role_rounded_background)
                            setTextColor(Config.getColor(context, R.color.black))
                            setDrawableStartRes(R.drawable.creator_indicator)
                        }

                        1 -> {
                            background = Config.tintDrawable(context, R.drawable.gold_role_rounded_background, foreground)
                            setTextColor(Config.getContrastColor(foreground))
                            setDrawableStartRes(0)
                        }

                        else -> {
                            background = Config.tintDrawable(context, R.drawable.gold_role_rounded_background, disabledColor)
                            setTextColor(Config.getContrastColor(backgroundColor))
                            setDrawableStartRes(0)
                        }
                    }
                }

                reputation.let {
                    it.text = Config.getMinimizedTextForNumber(Locale.ENGLISH, member.reputation)
                    it.setTextColor(foreground)
                    TextViewCompat.setCompoundDrawableTintList(it, ColorStateList.valueOf(foreground))
                }

                separator.setBackgroundColor(ColorUtils.blendARGB(backgroundColor, Config.getSurfaceContrastColor(backgroundColor), 0.1f))

                // The click listener is set on every bind so it captures the current member.
                // Viewers with ASSIGN_ROLES, or with KICK_MEMBERS when member.`is`(0) holds, get
                // member options; everyone else opens the profile.
                itemView.setOnClickListener {
                    if (clubInfo.permissions.has(ClubPermissions.ASSIGN_ROLES) || (clubInfo.permissions.has(ClubPermissions.KICK_MEMBERS) && member.`is`(0)))
                        listener.onMemberOptionsClicked(member)
                    else
                        listener.onUserClicked(member.id, null, member.picture, member.name)
                }
            }
        }

        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }

    /**
     * Holder for the last row, which shows either a spinner or the no-members message.
     */
    class FooterLoadingViewHolder(itemView: View, listener: Listener) : BaseViewHolder<Listener>(itemView, listener) {
        private val progressBar: ProgressBar = itemView.findViewById(R.id.bottom_progress_bar)
        private val messageText: TextView = itemView.findViewById(R.id.message_text)

        init {
            // This holder never shows its failure layout, so it is hidden once at creation.
            itemView.findViewById<View>(R.id.failed_footer_layout).hide()
        }

        fun bindView(dataProvider: ClubInfo, ended: Boolean) {
            super.bindView()

            // The spinner shows while the club is not loaded or more pages may come. Example:
            // loaded, ended and no members gives no spinner and the message; loaded and ended with
            // members shows neither.
            progressBar.setVisible(!dataProvider.isLoaded || !ended)

            messageText.setText(R.string.no_members_found)
            messageText.setVisible(dataProvider.isLoaded && !dataProvider.hasMembers() && ended)
            messageText.setTextColor(Config.getColor(context, R.color.secondaryColor))
        }
    }

    /**
     * Callbacks through which the rows hand user actions to the host; scrollToPosition and
     * searchMembers are driven by the search field.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun hideSoftInputMethod(): Boolean
        fun scrollToPosition(position: Int)
        fun searchMembers(text: String?)
        fun onMemberOptionsClicked(member: ClubMember)
        fun onUserClicked(userId: String?, userName: String?, userPicture: String?, userFullName: String?)
        fun onClubInfoClicked(groupId: Long, groupTag: String?, groupPicture: String?, groupTitle: String?)
        fun onInviteMembersClicked()
        fun onTagClicked(tag: String)
        fun onGroupInfoClicked(groupUrl: String)
        fun onCollectBonusClicked()
        fun onCoinLotteryClicked()
        fun onCoinDonationClicked(flag: Int, id: Long, name: String, mediaProvider: ClubProperties, first: Boolean)
    }

    companion object {
        /**
         * View type ids. TYPE_MEMBERS_TITLE equals its fixed position 1, which updateUsersTitle
         * and updateOnlineCount rely on.
         */
        private const val TYPE_PROGRESS = 4
        private const val TYPE_MEMBER = 3
        private const val TYPE_INVITE = 2
        private const val TYPE_MEMBERS_TITLE = 1
        private const val TYPE_HEADER = 0

        /**
         * Picks a stable diagonal gradient for a club cover from two parallel color arrays. A
         * positive id chooses index id % count, so the same club always gets the same gradient,
         * while ids of 0 or below get a random index. Example: with 8 colors, id 19 picks index 3.
         * Entries without a color fall back to gray, and both typed arrays are recycled after
         * reading.
         */
        @JvmStatic
        fun getClubCoverPlaceholderDrawableBasedOnId(context: Context?, id: Long): Drawable {
            // A null context falls back to the application context.
            val themeContext = context ?: MainApplication.getAppContext()
            val topEndToBottomStartColors = themeContext.resources.obtainTypedArray(R.array.club_cover_placeholder_gradient_top_end_backgrounds)
            val bottomStartToTopEndColors = themeContext.resources.obtainTypedArray(R.array.club_cover_placeholder_gradient_bottom_start_backgrounds)
            val colorsNumber = topEndToBottomStartColors.length()
            val position = when {
                id <= 0L -> Random().nextInt(colorsNumber)
                else -> (id % colorsNumber).toInt()
            }
            val drawable: GradientDrawable = DrawableBuilder.gradient().topEndToBottomStart(topEndToBottomStartColors.getColor(position, Color.GRAY), bottomStartToTopEndColors.getColor(position, Color.GRAY)).build()
            topEndToBottomStartColors.recycle()
            bottomStartToTopEndColors.recycle()
            return drawable
        }
    }
}
