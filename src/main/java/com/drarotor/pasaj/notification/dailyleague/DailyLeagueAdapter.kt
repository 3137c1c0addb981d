/*
 * Drives a RecyclerView list for a daily league screen. resetAdapter flattens a
 * DailyLeagueResponse into rows, getItemViewType picks a holder kind for each row, and
 * onCreateViewHolder and onBindViewHolder build and fill the matching view holder. Rows 0 and 1
 * are always the network-failed header and the countdown timer. After them, each league adds one
 * header row followed by its participants. The failed header is refreshed through isFailed and
 * notifyItemChanged(0), and the timer through a partial update of row 1, so resetAdapter must run
 * first to create those rows.
 */
package com.drarotor.pasaj.notification.dailyleague

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.isNotNullOrEmpty
import com.drarotor.pasaj.component.setBackgroundColor
import com.drarotor.pasaj.component.setElevationCompat
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.DailyTopUserItemBinding
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.databinding.LeagueHeaderItemBinding
import com.drarotor.pasaj.databinding.SecondsRemainingItemBinding
import com.drarotor.pasaj.databinding.TopUserEllipsisItemBinding
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueModel
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueParticipant
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueResponse
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ProfileAvatarDecoration
import java.util.Locale

class DailyLeagueAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<DailyLeagueAdapter.Listener, BaseViewHolder<*>, DailyLeagueAdapter.ListItem>(listener) {
    /**
     * The five view-type values must stay distinct, because getItemViewType, onCreateViewHolder
     * and both onBindViewHolder overloads switch on them.
     */
    companion object {
        const val VIEW_TYPE_HEADER_PROGRESS_FAILED = 0
        const val VIEW_TYPE_TIMER = 1
        const val VIEW_TYPE_ELLIPSIS = 2
        const val VIEW_TYPE_USERS = 3
        const val VIEW_TYPE_HEADER = 4
    }

    /**
     * The action listener of interaction between the adapter and the views
     */
    interface Listener : BaseRecyclerAdapterListener {
        /**
         * The sId is passed on straight from the participant and may be null.
         */
        fun onUserClicked(sId: Int?)
        fun onRetryClicked()
        fun onDetailsClicked()
    }

    /**
     * The data model to expose to the rows
     */
    data class ListItem(
        val leagueParticipant: DailyLeagueParticipant? = null,
        val isHeader: Boolean = false,
        val leagueModel: DailyLeagueModel? = null,
        val isTime: Boolean = false,
        val isFailedDialog: Boolean = false
    )

    /**
     * Whether the adapter is in the failed state for retrying
     */
    var isFailed : Boolean = false

    /**
     * The user current details
     */
    var me: DailyLeagueParticipant? = null

    /**
     * Our position in the list
     */
    var myPosition: Int = -1

    /**
     * This is the backing list returned by getList, and resetAdapter replaces it as a whole with a
     * newly built list.
     */
    private var dataProvider : ArrayList<ListItem> = ArrayList()

    /**
     * The count is zero until the first resetAdapter call. After that it is at least 2, because of
     * the fixed failed-header and timer rows.
     */
    override fun getItemCount(): Int = getList().size

    /**
     * Positions 0 and 1 are typed by position alone. Later rows are typed by content: the header
     * flag wins, then a row whose participant or sId is null, or whose sId is 0, becomes an
     * ellipsis, and anything else is a user row. For example, one league with participants whose
     * sIds are 7, 0 and 9 gives the types 0, 1, 4, 3, 2, 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER_PROGRESS_FAILED
            1 -> VIEW_TYPE_TIMER
            else -> {
                when {
                    getList()[position].isHeader -> VIEW_TYPE_HEADER
                    getList()[position].leagueParticipant?.sId == null -> VIEW_TYPE_ELLIPSIS
                    else -> {
                        when (getList()[position].leagueParticipant?.sId) {
                            0 -> VIEW_TYPE_ELLIPSIS
                            else -> VIEW_TYPE_USERS
                        }
                    }
                }
            }
        }
    }

    override fun getList(): ArrayList<ListItem> {
        return dataProvider
    }

    /**
     * Builds the new row list and records the own participant. It then diffs the old rows against
     * the new ones, so that only the changed rows are notified instead of the whole list.
     */
    fun resetAdapter(data: DailyLeagueResponse) {
        val list = ArrayList<ListItem>()
        // These two rows must come first, because getItemViewType maps positions 0 and 1 to the
        // failed header and the timer whatever they contain.
        list.add(ListItem(isFailedDialog = true))
        list.add(ListItem(isTime = true))
        data.leagues.forEach {
            list.add(ListItem(leagueModel = it, isHeader = true))
            it.participant.forEach { item ->
                list.add(ListItem(leagueParticipant = item).also { model ->
                    model.leagueParticipant?.leagueColor = it.color
                })
                // myPosition counts every row in the list, including the two fixed rows and the
                // header rows. If several participants are own, the last one wins. If none is, me
                // and myPosition keep their previous values.
                if (item.isOwn()) {
                    me = item
                    myPosition = list.lastIndex
                }
            }
        }
        // Snapshot the rows before and after the swap to dispatch only the differences
        val oldItemCount = itemCount
        val oldViewTypes = ArrayList<Int>(oldItemCount)
        val oldItems = ArrayList<Any>(oldItemCount)
        // The old snapshot must be taken before dataProvider is reassigned, because itemCount and
        // getItemViewType read whichever list is current.
        val oldList = getList()
        for (i in 0 until oldItemCount) {
            oldViewTypes.add(getItemViewType(i))
            // Each adapter position is mapped through toIndex. A position that lands outside the
            // list is recorded as NonDataItem instead of throwing.
            val index = toIndex(i)
            oldItems.add(if (index in oldList.indices) oldList[index] else BaseModeledRecyclerAdapter.NonDataItem)
        }
        dataProvider = list
        val newItemCount = itemCount
        val newViewTypes = ArrayList<Int>(newItemCount)
        val newItems = ArrayList<Any>(newItemCount)
        val newList = getList()
        for (i in 0 until newItemCount) {
            newViewTypes.add(getItemViewType(i))
            val index = toIndex(i)
            newItems.add(if (index in newList.indices) newList[index] else BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Move detection is off, so reordered rows are reported as removals plus insertions.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldItemCount, oldViewTypes, oldItems,
                newItemCount, newViewTypes, newItems
            ),
            false
        ).dispatchUpdatesTo(this)
    }

    fun showNetworkFailed() {
        // Only row 0 is rebound, and onBindViewHolder reads the flag there.
        isFailed = true
        updateNetworkFailedHeader()
    }

    fun showNormalState() {
        isFailed = false
        updateNetworkFailedHeader()
    }

    /**
     * The action string must match the one checked in the partial onBindViewHolder, otherwise the
     * timer row is not refreshed through that path.
     */
    fun updateSecondsRemaining() = notifyItemPartiallyChanged(1, "secondsRemaining")

    private fun updateNetworkFailedHeader() = notifyItemChanged(0)

    /**
     * In the full bind, the timer gets the raw expiry and subtracts the current time itself. The
     * partial bind below passes an already computed remaining time instead.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> (holder as HeaderProgressFailedViewHolder).bindView(isFailed = isFailed)
            VIEW_TYPE_HEADER -> (holder as LeagueHeaderViewHolder).bind(getList()[position].leagueModel)
            VIEW_TYPE_TIMER -> (holder as SecondsRemainingViewHolder).bind(
                Config.getDailyLeagueExpiry()
            )
            VIEW_TYPE_USERS -> (holder as DailyUserViewHolder).bindView(getList()[position].leagueParticipant)
            VIEW_TYPE_ELLIPSIS -> (holder as EllipsisViewHolder).bindView()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> HeaderProgressFailedViewHolder(parent, listener)
            VIEW_TYPE_TIMER -> SecondsRemainingViewHolder(parent, listener)
            VIEW_TYPE_HEADER -> LeagueHeaderViewHolder(parent, listener)
            VIEW_TYPE_ELLIPSIS -> EllipsisViewHolder(parent, listener)
            else -> DailyUserViewHolder(parent, listener)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean {
        // Returns true only for the timer update on a timer holder. Any other holder or action
        // returns false, so it is not counted as handled here.
        if (holder is SecondsRemainingViewHolder && action == "secondsRemaining") {
            // Both sides are in seconds, because the current time in milliseconds is divided by
            // 1000 before the subtraction.
            holder.updateSecondsRemaining(
                Config.getDailyLeagueExpiry() - (System.currentTimeMillis() / 1000L)
            )
            return true
        }
        return false
    }

    /**
     * View Holders ---------------------------------------------------------------
     */

    /**
     * The View Holder used to show the time remaining of the current league
     */
    class SecondsRemainingViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<SecondsRemainingItemBinding, Listener>(
            SecondsRemainingItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        init {
            binding.details.setOnClickListener { listener.onDetailsClicked() }
        }

        /**
         * Here timeLeft is the expiry in seconds, and it is turned into seconds remaining before
         * formatting.
         */
        fun bind(timeLeft: Long) = updateSecondsRemaining(timeLeft - (System.currentTimeMillis() / 1000L))

        fun updateSecondsRemaining(timeLeft: Long) {
            // The thresholds are in seconds. Above 3600 and from 61 to 3600 the remaining label is
            // shown with getDescriptivePreciseTime called with 2 or 1, from 1 to 60 the new-league
            // message is shown, and at 0 or below the row asks the user to pull down. For example,
            // 5400 takes the first branch, 3600 the second and 60 the third.
            binding.timeRemaining.text = when {
                timeLeft > 3600 -> context.getString(R.string.remaining).let {
                    binding.remaining.text = it
                    Config.getDescriptivePreciseTime(context, timeLeft, 2)
                }
                timeLeft > 60 -> context.getString(R.string.remaining).let {
                    binding.remaining.text = it
                    Config.getDescriptivePreciseTime(context, timeLeft, 1)
                }
                timeLeft in 1..60 -> {
                    // The label is cleared in the last two branches, so a refreshed or recycled
                    // row does not keep the remaining text.
                    binding.remaining.text = ""
                    context.getString(R.string.starting_new_league)
                }
                else -> {
                    binding.remaining.text = ""
                    context.getString(R.string.pull_down_to_see_new_league)
                }
            }
        }
    }

    /**
     * The View Holder used to inform the user of the current League
     */
    class LeagueHeaderViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LeagueHeaderItemBinding, Listener>(
            LeagueHeaderItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        /**
         * This is captured once from the inflated layout, so bind can restore the default
         * background after a colored league has replaced it on a recycled holder. newDrawable
         * gives each restore its own instance.
         */
        private val defaultHeaderBackground = binding.leagueHeader.background?.constantState

        fun bind(model: DailyLeagueModel?) {

            // A null model changes nothing, so the views keep whatever this holder showed last.
            model ?: return
            binding.leagueName.text = model.title

            // Shows the hint as it is, so a '%' inside the hint stays plain text.
            binding.leagueHint.text = model.hint

            // This expects coinPrizes to hold at least three entries, and fewer throws an
            // IndexOutOfBoundsException. Each count chooses the plural form and is shown with
            // thousands separators.
            listOf(
                binding.firstPrize,
                binding.secondPrize,
                binding.thirdPrize
            ).forEachIndexed { index, textView ->
                textView.text = String.format(
                    Locale.getDefault(), "%s",
                    getQuantityString(R.plurals.count_coins, model.coinPrizes[index],
                        Config.separateCurrencyByThreeDigits(model.coinPrizes[index])))
            }

            // Color and image are set only when both are present. Otherwise the header returns to
            // its default background and shows no image.
            if (model.color.isNotEmpty() && model.image.isNotBlank()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so model.color must be a valid color string.
                binding.leagueHeader.setBackgroundColor(Color.parseColor(model.color))
                // The same solid color is shown at once and also serves as the Glide placeholder
                // while the league image loads.
                val drawable = DrawableBuilder
                    .ofColor(Color.parseColor(model.color))
                binding.leagueImage.setImageDrawable(drawable)
                imageRequestManager
                    .load(Endpoints.bindContent(model.image))
                    .priority(Priority.IMMEDIATE)
                    .placeholder(drawable)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.leagueImage)
            } else {
                binding.leagueHeader.background = defaultHeaderBackground?.newDrawable()
                // Clearing the Glide request stops an earlier load from filling the image after it
                // has been emptied.
                imageRequestManager.clear(binding.leagueImage)
                binding.leagueImage.setImageDrawable(null)
            }
        }
    }

    /**
     * The View Holder used to inform the user of the daily user participant
     */
    class DailyUserViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<DailyTopUserItemBinding, Listener>(
            DailyTopUserItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        @SuppressLint("UseCompatLoadingForDrawables")
        fun bindView(user: DailyLeagueParticipant?) {
            user ?: return
            // The click listener is set again on every bind, so a recycled row reports the sId of
            // its current user.
            binding.container.setOnClickListener { listener.onUserClicked(user.sId) }

            // Each branch sets both the background and the elevation, so a recycled row never
            // keeps the own-user highlight.
            itemView.apply {
                if (user.isOwn()) {
                    // The own user gets the accent color passed through getARGBColor with 0.25f,
                    // plus an elevation of 12.
                    setBackgroundColor(
                        Config.getARGBColor(
                            Config.getAccentColor(context),
                            0.25f
                        )
                    )
                    setElevationCompat(12)
                } else {
                    // Other users get the league color with an alpha byte spliced in after '#'.
                    // For example, '#FF8800' becomes '#26FF8800' in dark mode and '#0DFF8800'
                    // otherwise. This expects a six-digit '#RRGGBB' value, because an eight-digit
                    // one yields ten digits and parseColor throws.
                    setBackgroundColor(
                        if (user.leagueColor.isEmpty()) Color.TRANSPARENT else Color.parseColor(
                            user.leagueColor.replace(
                                "#",
                                if (Config.isOnDarkMode(context)) "#26" else "#0D"
                            )
                        )
                    )
                    setElevationCompat(0)
                }
            }

            // A null or non-positive rank hides the number and shows badRank instead.
            if ((user.rank ?: 0) > 0) {
                binding.rank.text = String.format(Locale.getDefault(), "%d", user.rank)
                binding.rank.visible()
                binding.badRank.gone()
            } else {
                binding.rank.gone()
                binding.badRank.visible()
            }

            binding.apply {
                name.text = user.name
                imageRequestManager
                    .load(Endpoints.bindContent(user.picture))
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatar)

                // The avatar decoration is loaded into imageDecoration with the same request
                // manager.
                imageRequestManager.apply {
                    ProfileAvatarDecoration.bind(this, imageDecoration, user.decoration)
                }

                //////////////////// POSITION /////////////////////////
                if (user.designation?.isNotNullOrEmpty() == true) {
                    // The circle is mutated before tinting, so the tint does not spread to other
                    // users of the same drawable resource. It is then shown at once and reused as
                    // the placeholder for the designation icon.
                    val circle = AppCompatResources.getDrawable(
                        getContext(binding),
                        R.drawable.simple_circle
                    )?.also {
                        DrawableCompat.wrap(it.mutate())
                        if (user.leagueColor.isNotEmpty()) DrawableCompat.setTint(it, user.getLeagueColorInt)

                        positionImage.setImageDrawable(it)
                    }

                    imageRequestManager
                        .load(Endpoints.bindContent(user.designationIcon))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(circle)
                        .into(positionImage)

                    position.text = user.designation
                    position.visible()
                    positionImage.visible()
                } else {
                    positionImage.gone()
                    position.gone()
                }
                //////////////////// SCORE /////////////////////////
                if (user.earnedReputation == null)
                    binding.score.gone()
                else {
                    binding.score.visible()
                    // The score is shortened with English number formatting, whatever the device
                    // locale is.
                    user.earnedReputation?.toLong()?.let {
                        binding.score.text =
                            Config.getMinimizedTextForNumber(Locale.ENGLISH, it)
                        if (it == 0L) {
                            binding.position.text =
                                getContext(binding).getString(R.string.right_now_get_reputation)
                            binding.position.visible()
                        }
                    }
                }
            }
        }
    }

    /**
     * This holder has no bind logic of its own, and onBindViewHolder calls the inherited
     * bindView().
     */
    class EllipsisViewHolder(
        parent: ViewGroup,
        listener: Listener
    ) : BaseBindingViewHolder<TopUserEllipsisItemBinding, Listener>(
        TopUserEllipsisItemBinding.inflate(parent.inflater, parent, false),
        listener
    )

    /**
     * The View Holder used to show the network failed header with a retry action
     */
    class HeaderProgressFailedViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(
            HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false),
            listener
        ) {

        /**
         * The layout is looked up by id on itemView rather than read from the binding.
         */
        private val failedNetworkHeaderLayout: LinearLayout = itemView.findViewById(R.id.failed_network_header_layout)

        init {
            failedNetworkHeaderLayout.setOnClickListener { listener.onRetryClicked() }
        }

        /**
         * Only the failed layout's visibility changes. Tapping it calls onRetryClicked through the
         * listener set in init.
         */
        fun bindView(isFailed: Boolean) {
            super.bindView()

            failedNetworkHeaderLayout.setVisible(isFailed)
        }
    }
}
