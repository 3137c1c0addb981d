/*
 * Builds a RecyclerView list of top users for a time period. The rows are a retry header, the
 * first user, a VIP membership row, podium and regular user rows, then an optional rival block
 * with ellipsis rows before and after it. Row positions are worked out by arithmetic on the
 * current TopUsers, so getItemCount, getItemViewType and onBindViewHolder must all use the same
 * offsets. dataProvider and isFailed are the only state: resetAdapter swaps the data and redraws
 * every row, while the failed and VIP helpers rebind only their fixed row. User taps, retries and
 * VIP taps go to the Listener.
 */
package com.drarotor.pasaj.explore.top.users.intime

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.backgroundColor
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setElevationCompat
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.takeUnlessThis
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.HeaderProgressFailedLayoutBinding
import com.drarotor.pasaj.databinding.TopUser1ItemBinding
import com.drarotor.pasaj.databinding.TopUserEllipsisItemBinding
import com.drarotor.pasaj.databinding.VipMembershipItemBinding
import com.drarotor.pasaj.model.explore.top.users.TopUser
import com.drarotor.pasaj.model.explore.top.users.TopUsers
import com.drarotor.pasaj.model.user.UserFlags
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.image.CircleImageView
import java.text.NumberFormat
import java.util.Locale

class TopUsersInTimeAdapter(
    listener: TopUsersInTimeAdapter.Listener, private var dataProvider: TopUsers? = null
) : BaseRecyclerAdapter<TopUsersInTimeAdapter.Listener, BaseViewHolder<*>>(listener) {

    /**
     * Read when row 0 is bound, to decide whether the retry layout is visible.
     */
    private var isFailed = false

    /**
     * Is 2 once data is loaded and 1 before that, and is read by BaseRecyclerAdapter.
     */
    override val indexedItemsPositionShift get() = if (dataProvider != null) 2 else 1
    /**
     * Users are indexed from position 2, so position 3 maps to users[1] and 4 to users[2].
     * users[0] is drawn by the fixed row 1, and row 2 stays the VIP row even though it falls
     * inside the users range.
     */
    private val preUsersSize get() = 2
    /**
     * Rivals start after the users block plus one separator row, so with 5 users rivals[0] sits at
     * 2 + 5 + 1 = 8.
     */
    private val preRivalsSize get() = preUsersSize + usersSectionCount + 1
    private val usersSectionCount get() = dataProvider?.users.size
    private val rivalsSectionCount get() = dataProvider?.rivals.size
    /**
     * The count is one header, then users plus one, then rivals plus two (separator and trailing
     * ellipsis), or a single trailing row when takeUnlessThis yields null. With 5 users and 3
     * rivals this is 1 + 6 + 5 = 12, with no rivals 1 + 6 + 1 = 8, and with no data only the
     * header.
     */
    override fun getItemCount(): Int {
        return 1 + dataProvider.let { d ->
            if (d != null)
                (d.users.size + 1) + (d.rivals.takeUnlessThis { isEmpty() }
                    .let { it?.size?.plus(2) } ?: 1)
            else 0
        }
    }

    /**
     * Fixed slots are checked before the user/rival ranges, so row 2 is always the VIP row and
     * rows 1, 3 and 4 use the podium layouts when they fall inside the users range.
     */
    override fun getItemViewType(position: Int): Int {
        // With 5 users and 3 rivals: 0 header, 1 first, 2 VIP, 3 and 4 podium, 5 and 6 users[3]
        // and users[4], 7 separator ellipsis (neither range matches), 8 to 10 rivals, 11 trailing
        // ellipsis. The header test comes first, so a data-less list of one row shows only the
        // header.
        return if (position == 0) VIEW_TYPE_HEADER_PROGRESS_FAILED
        else if (position == itemCount - 1) VIEW_TYPE_ELLIPSIS
        else if (position == 2) VIEW_TYPE_VIP_MEMBERSHIP
        else if (position == 1) VIEW_TYPE_1ST_REPUTABLE_USER
        else if (position == 3 && isUser(position)) VIEW_TYPE_2ND_REPUTABLE_USER
        else if (position == 4 && isUser(position)) VIEW_TYPE_3RD_REPUTABLE_USER
        else if (isUser(position) || isRival(position)) VIEW_TYPE_NTH_REPUTABLE_USER
        else VIEW_TYPE_ELLIPSIS
    }

    /**
     * True only when data exists and position - 2 is a valid users index; false before any data
     * arrives.
     */
    private fun isUser(position: Int) = dataProvider?.users?.let { users ->
        val size = users.size
        toUserIndex(position).let { it >= 0 && it < size }
    } ?: false

    /**
     * Same check against the rivals list, using the rival offset that follows the users block.
     */
    private fun isRival(position: Int) = dataProvider?.rivals?.let { rivals ->
        val size = rivals.size
        toRivalIndex(position).let { it >= 0 && it < size }
    } ?: false

    private fun toUserIndex(position: Int) = position - preUsersSize
    private fun toRivalIndex(position: Int) = position - preRivalsSize
    /**
     * Inverse of toUserIndex and toRivalIndex, turning a list index back into an adapter position.
     */
    fun toUserPosition(index: Int) = preUsersSize + index
    fun toRivalPosition(index: Int) = preRivalsSize + index

    /**
     * Rebinding row 2 makes VIPMembershipViewHolder read Config.isMembershipExpired again, and
     * that value sets the row's visibility.
     */
    fun onVIPMembershipStatusChanged(isMember: Boolean) {
        notifyItemChanged(2)
    }

    /**
     * Second, third and nth rows share TopUserViewHolder and differ only by layout, so each of
     * those layouts must contain the view ids that holder looks up in its init.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> = when (viewType) {
        VIEW_TYPE_HEADER_PROGRESS_FAILED -> HeaderProgressFailedViewHolder(parent, listener)
        VIEW_TYPE_VIP_MEMBERSHIP -> VIPMembershipViewHolder(parent, listener)
        VIEW_TYPE_ELLIPSIS -> EllipsisViewHolder(parent, listener)
        VIEW_TYPE_1ST_REPUTABLE_USER -> FirstTopUserViewHolder(parent, listener)
        VIEW_TYPE_2ND_REPUTABLE_USER -> TopUserViewHolder(parent.inflater.inflate(R.layout.top_user_2_item, parent, false), listener)
        VIEW_TYPE_3RD_REPUTABLE_USER -> TopUserViewHolder(parent.inflater.inflate(R.layout.top_user_3_item, parent, false), listener)
        else -> TopUserViewHolder(parent.inflater.inflate(R.layout.top_user_n_item, parent, false), listener)
    }

    /**
     * Dispatches on holder.itemViewType. The fallback branch relies on getItemViewType giving user
     * types only to user or rival positions: it takes the users list when the position is in that
     * range, and the rivals list otherwise.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> (holder as HeaderProgressFailedViewHolder).bindView(isFailed)
            VIEW_TYPE_VIP_MEMBERSHIP -> (holder as VIPMembershipViewHolder).bindView()
            // The first row always shows users[0], whatever the position.
            VIEW_TYPE_1ST_REPUTABLE_USER -> (holder as FirstTopUserViewHolder).bindView(dataProvider?.hint, dataProvider!!.users[0])
            VIEW_TYPE_ELLIPSIS -> (holder as EllipsisViewHolder).bindView()
            else -> (holder as TopUserViewHolder).bindView(if (isUser(position)) dataProvider!!.users[toUserIndex(position)] else dataProvider!!.rivals[toRivalIndex(position)])
        }
    }

    private fun updateNetworkFailedHeader() = notifyItemChanged(0)
    /**
     * The flag is set before notifying so that the rebind of row 0 sees it.
     */
    fun showNetworkFailed() {
        isFailed = true
        updateNetworkFailedHeader()
    }

    fun showNormalState() {
        isFailed = false
        updateNetworkFailedHeader()
    }

    /**
     * A full refresh is used because new list sizes move every computed position, including where
     * the rivals and the trailing ellipsis fall.
     */
    fun resetAdapter(topUsers: TopUsers) {
        this.dataProvider = topUsers
        notifyDataSetChanged()
    }

    class EllipsisViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<TopUserEllipsisItemBinding, Listener>(TopUserEllipsisItemBinding.inflate(parent.inflater, parent, false), listener)

    /**
     * Shows the top user with an optional localized hint title; one minimized score string fills
     * both score views.
     */
    class FirstTopUserViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<TopUser1ItemBinding, Listener>(TopUser1ItemBinding.inflate(parent.inflater, parent, false), listener) {
        fun bindView(hint: String?, user: TopUser) {
            super.bindView()
            binding.run {
                if (hint != null) {
                    title.text = hint.toLocalized()
                    title.show()
                } else {
                    title.hide()
                }
                // Formatted with Locale.ENGLISH, while TopUserViewHolder formats rank with the
                // default locale.
                val reputationGained = Config.getMinimizedTextForNumber(Locale.ENGLISH, user.reputationGained)
                score1.text = reputationGained
                score2.text = reputationGained
                name.text = user.name
                // Resource id 0 clears the start drawable, so a reused view drops the badge it
                // showed before.
                name.setCompoundDrawablesRelativeWithIntrinsicBounds(if (user.userFlags.has(UserFlags.VERIFIED)) R.drawable.verified_badge else 0, 0, 0, 0)
                imageRequestManager.load(user.pictureFull).placeholder(DrawableBuilder.ofResource(this.context, R.drawable.user_avatar_placeholder)).into(avatar)
                // The tap passes null as uniqueId and passes user.picture, not the pictureFull
                // loaded into the avatar.
                clickableView.setOnClickListener { listener.onUserClicked(user.id, null, user.picture, user.name) }
            }
        }

        /**
         * Clears the avatar request so that a pending image cannot land on the view after it is
         * reused.
         */
        override fun recycleView() {
            super.recycleView()
            binding.avatar.run {
                imageRequestManager.clear(this)
            }
        }
    }

    /**
     * Used by the second, third and nth layouts; its child views are looked up once in init and
     * reused on every bind.
     */
    class TopUserViewHolder(itemView: View, listener: Listener) : BaseViewHolder<Listener>(itemView, listener) {
        private val container: View
        private val rank: TextView
        private val badRank: ImageView
        private val avatar: CircleImageView
        private val name: TextView
        private val score: TextView
        fun bindView(user: TopUser) {
            super.bindView()
            // Without a rank, the bad_rank image is shown in place of the number.
            if (user.hasRank()) {
                rank.text = NumberFormat.getInstance(Locale.getDefault()).format(user.rank)
                rank.show()
                badRank.hide()
            } else {
                rank.hide()
                badRank.show()
            }
            name.text = user.name
            name.setCompoundDrawablesRelativeWithIntrinsicBounds(if (user.userFlags.has(UserFlags.VERIFIED)) R.drawable.verified_badge else 0, 0, 0, 0)
            score.text = Config.getMinimizedTextForNumber(Locale.ENGLISH, user.reputationGained)
            imageRequestManager.load(user.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(avatar)
            container.setOnClickListener { listener.onUserClicked(user.id, null, user.picture, user.name) }
            // Both branches set background and elevation because holders are reused. The own
            // user's row gets the accent color at 0.25 alpha and elevation 12; every other row is
            // reset to transparent and 0.
            itemView.apply {
                if (user.isOwn()) {
                    backgroundColor = Config.getARGBColor(Config.getAccentColor(context), 0.25f)
                    setElevationCompat(12)
                } else {
                    backgroundColor = Color.TRANSPARENT
                    setElevationCompat(0)
                }
            }
        }

        override fun recycleView() {
            super.recycleView()
            avatar.run {
                imageRequestManager.clear(this)
            }
        }

        init {
            container = itemView.findViewById(R.id.container)
            rank = itemView.findViewById(R.id.rank)
            badRank = itemView.findViewById(R.id.bad_rank)
            avatar = itemView.findViewById(R.id.avatar)
            name = itemView.findViewById(R.id.name)
            score = itemView.findViewById(R.id.score)
        }
    }

    class HeaderProgressFailedViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<HeaderProgressFailedLayoutBinding, Listener>(HeaderProgressFailedLayoutBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * The retry tap is wired once in init; bindView only switches visibility from isFailed.
         */
        private val failedNetworkHeaderLayout: LinearLayout = itemView.findViewById(R.id.failed_network_header_layout)
        fun bindView(isFailed: Boolean) {
            super.bindView()
            failedNetworkHeaderLayout.setVisible(isFailed)
        }

        init {
            failedNetworkHeaderLayout.setOnClickListener { listener.onRetryClicked() }
        }
    }

    class VIPMembershipViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<VipMembershipItemBinding, Listener>(VipMembershipItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * Shows the VIP prompt only while Config reports the membership as expired; the tap
         * listener is set once in init.
         */
        override fun bindView() {
            binding.vipContainer.setVisible(Config.isMembershipExpired())
        }

        init {
            binding.vipClickableView.setOnClickListener { listener.showVipDialog() }
        }
    }

    /**
     * Callbacks for row taps. Both user holders pass null as uniqueId to onUserClicked.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onUserClicked(userId: String?, uniqueId: String?, pictureUrl: String?, name: String?)
        fun showVipDialog()
        fun onRetryClicked()
    }

    /**
     * View type ids, which must be distinct. VIEW_TYPE_ELLIPSIS serves both the separator row and
     * the trailing row.
     */
    companion object {
        const val VIEW_TYPE_HEADER_PROGRESS_FAILED = 0
        const val VIEW_TYPE_1ST_REPUTABLE_USER = 1
        const val VIEW_TYPE_VIP_MEMBERSHIP = 2
        const val VIEW_TYPE_2ND_REPUTABLE_USER = 3
        const val VIEW_TYPE_3RD_REPUTABLE_USER = 4
        const val VIEW_TYPE_NTH_REPUTABLE_USER = 5
        const val VIEW_TYPE_ELLIPSIS = 6
    }
}
