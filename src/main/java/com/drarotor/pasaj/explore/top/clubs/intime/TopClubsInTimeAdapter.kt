/*
 * Backs a ranked list of top clubs: a header row that can show a network-failure retry bar, then
 * the first club as a large card, the second and third with their own layouts, the rest with a
 * shared layout, and a trailing padding row. The caller hands in a TopClubs snapshot through
 * resetAdapter, which redraws everything, and toggles the failed and footer flags, which redraw
 * only the header or padding row. listType picks whether scores show bonus coins (0) or reputation
 * (anything else). Clicks go back through Listener.
 */
package com.drarotor.pasaj.explore.top.clubs.intime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.TopClub1ItemBinding
import com.drarotor.pasaj.databinding.TopClubNItemBinding
import com.drarotor.pasaj.model.explore.top.clubs.TopClubs
import com.drarotor.pasaj.model.im.club.Club
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.image.CircleImageView
import java.text.NumberFormat
import java.util.Locale

/**
 * listType is fixed for the adapter's lifetime, so one instance always shows either coins or
 * reputation.
 */
class TopClubsInTimeAdapter(
    listener: Listener, private val listType: Int
) : BaseRecyclerAdapter<TopClubsInTimeAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * Null until resetAdapter is first called; only the header row is counted until then.
     */
    private var dataProvider: TopClubs? = null
    private var isFailed = false
    private var isFooterVisible = false

    /**
     * Position 0 is the header, so club rows start one position later: position 1 shows clubs[0].
     */
    override val indexedItemsPositionShift get() = 1

    // Header, the clubs and a trailing padding item; only the header while there are no clubs
    override fun getItemCount() = indexedItemsPositionShift +
            if (dataProvider?.clubs.isNullOrEmpty()) 0 else dataProvider?.clubs.getSize() + 1

    /**
     * Replaces the whole snapshot and rebinds every row, because the number of rows can change.
     */
    fun resetAdapter(topClubs: TopClubs) {
        dataProvider = topClubs
        notifyDataSetChanged()
    }

    /**
     * The padding check comes before positions 1 to 3, so a short list ends with padding. With one
     * club, itemCount is 3 and position 2 becomes padding, not the second-club layout. With no
     * clubs, position 0 matches the header first.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> VIEW_TYPE_HEADER_PROGRESS_FAILED
        itemCount - 1 -> VIEW_TYPE_PADDING
        1 -> VIEW_TYPE_1ST_CLUB
        2 -> VIEW_TYPE_2ND_CLUB
        3 -> VIEW_TYPE_3RD_CLUB
        else -> VIEW_TYPE_NTH_CLUB
    }

    /**
     * Rebinds only on a real change, to avoid needless redraws of the last row.
     */
    fun setFooterVisibility(isFooterVisible: Boolean) {
        if (this.isFooterVisible != isFooterVisible) {
            this.isFooterVisible = isFooterVisible
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Only the header row reads isFailed, so only position 0 is rebound.
     */
    fun showNetworkFailed() {
        isFailed = true
        notifyItemChanged(0)
    }

    fun showNormalState() {
        isFailed = false
        notifyItemChanged(0)
    }

    fun updateHeader() {
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> (holder as HeaderProgressFailedViewHolder).bindView(isFailed)
            VIEW_TYPE_PADDING -> (holder as PaddingViewHolder).bindView(isFooterVisible)
            // The hint is passed only to the first club, which is the only row with a title. The
            // !! relies on these rows existing only while clubs is non-empty.
            VIEW_TYPE_1ST_CLUB -> (holder as FirstClubViewHolder).bindView(dataProvider?.hint, dataProvider!!.clubs[0])
            else -> (holder as ClubViewHolder).bindView(dataProvider!!.clubs[getIndex(position)])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> {
        return when (viewType) {
            VIEW_TYPE_HEADER_PROGRESS_FAILED -> HeaderProgressFailedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.header_progress_failed_layout, parent, false), listener)
            // The padding row below reuses the nth-club binding, so it takes up the same height as
            // a club row.
            VIEW_TYPE_1ST_CLUB -> FirstClubViewHolder(TopClub1ItemBinding.inflate(parent.getInflater(), parent, false), listener)
            VIEW_TYPE_2ND_CLUB -> ClubViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.top_club_2_item, parent, false), listener)
            VIEW_TYPE_3RD_CLUB -> ClubViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.top_club_3_item, parent, false), listener)
            VIEW_TYPE_PADDING -> PaddingViewHolder(TopClubNItemBinding.inflate(parent.getInflater(), parent, false), listener)
            else -> ClubViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.top_club_n_item, parent, false), listener)
        }
    }

    /**
     * Holds the second, third and nth club rows; those layouts must all define the same view ids.
     */
    inner class ClubViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener) {
        private val container = itemView.findViewById<View>(R.id.container)
        private val rank = itemView.findViewById<TextView>(R.id.rank)
        private val badRank = itemView.findViewById<ImageView>(R.id.bad_rank)
        private val avatar = itemView.findViewById<CircleImageView>(R.id.avatar)
        private val name = itemView.findViewById<TextView>(R.id.name)
        private val score = itemView.findViewById<TextView>(R.id.score)

        fun bindView(club: Club) {
            super.bindView()

            // Clubs with no rank show the bad_rank image in place of a number. A rank of 1234
            // shows as "1,234" in an English default locale.
            if (club.hasRank()) {
                rank.text = NumberFormat.getInstance(Locale.getDefault()).format(club.rank.toLong())
                rank.show()
                badRank.hide()
            } else {
                rank.hide()
                badRank.show()
            }
            // A placeholder shows until the picture loads.
            imageRequestManager.load(club.getPictureFull()).placeholder(DrawableBuilder.ofResource(context, R.drawable.club_avatar_placeholder)).into(avatar)
            name.text = club.name
            val isCoinsType = listType == 0
            val score = if (isCoinsType) club.bonusCoins else club.reputation
            // The short form always uses English formatting, whatever the device locale.
            this.score.text = Config.getMinimizedTextForNumber(Locale.ENGLISH, score)
            if (isCoinsType) {
                this.score.setTextColor(Config.getColor(context, R.color.light_orange))
                this.score.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.bonus_coins, 0)
            } else {
                this.score.setTextColor(Config.getAccentColor(context))
                this.score.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.rep_accent, 0)
            }
            // No cover picture is available here, so null is passed for it.
            container.setOnClickListener { listener.onClubInfoClicked(club.id, null, club.name, club.picture) }
        }

        /**
         * Clearing the pending load stops an image meant for the previous club from landing in a
         * reused row.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(avatar)
        }
    }

    class PaddingViewHolder(itemBinding: TopClubNItemBinding, listener: Listener) :
        BaseBindingViewHolder<TopClubNItemBinding, Listener>(itemBinding, listener) {
        fun bindView(isFooterVisible: Boolean) {
            super.bindView()
            // INVISIBLE keeps the row's height to make room for a footer; GONE collapses it when
            // there is no footer.
            binding.container.visibility = if (isFooterVisible) View.INVISIBLE else View.GONE
        }
    }

    inner class FirstClubViewHolder(itemBinding: TopClub1ItemBinding, listener: Listener) :
        BaseBindingViewHolder<TopClub1ItemBinding, Listener>(itemBinding, listener) {

        fun bindView(hint: String?, club: Club) {
            super.bindView()

            // With no hint, the title is hidden so no stale text from an earlier bind remains.
            hint?.let {
                binding.title.text = it.toLocalized()
                binding.title.show()
            } ?: binding.title.hide()
            val score = if (listType == 0) club.bonusCoins else club.reputation
            // Both score views get the same text, formatted the same way as in the other club
            // rows.
            Config.getMinimizedTextForNumber(Locale.ENGLISH, score).also {
                binding.score1.text = it
                binding.score2.text = it
            }
            imageRequestManager.load(club.getPictureFull()).placeholder(DrawableBuilder.ofResource(context, R.drawable.club_avatar_placeholder)).into(binding.avatar)
            binding.name.text = club.name
            binding.clickableView.setOnClickListener { listener.onClubInfoClicked(club.id, null, club.name, club.picture) }
        }

        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }

    class HeaderProgressFailedViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener) {
        private val failedNetworkHeaderLayout =
            itemView.findViewById<LinearLayout>(R.id.failed_network_header_layout)

        /**
         * The retry click does not depend on bound data, so it is set once when the holder is
         * created.
         */
        init {
            failedNetworkHeaderLayout.setOnClickListener { listener.onRetryClicked() }
        }

        fun bindView(isFailed: Boolean) {
            super.bindView()
            // Only the failure bar is toggled here; the progress state is handled elsewhere.
            failedNetworkHeaderLayout.setVisible(isFailed)
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onRetryClicked()
        /**
         * Both club holders pass null for coverPicture.
         */
        fun onClubInfoClicked(id: Long, coverPicture: String?, name: String?, picture: String?)
    }

    /**
     * These ids key getItemViewType to onCreateViewHolder. The second and third types map to
     * different layouts but the same holder class.
     */
    companion object {
        private const val VIEW_TYPE_HEADER_PROGRESS_FAILED = 0
        private const val VIEW_TYPE_1ST_CLUB = 1
        private const val VIEW_TYPE_2ND_CLUB = 2
        private const val VIEW_TYPE_3RD_CLUB = 3
        private const val VIEW_TYPE_NTH_CLUB = 4
        private const val VIEW_TYPE_PADDING = 5
    }
}
