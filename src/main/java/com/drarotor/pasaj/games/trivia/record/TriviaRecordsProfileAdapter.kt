/*
 * Shows a single header row with a trivia record profile: name, username, daily, weekly and
 * all-time records, avatar, cover and a guide text. The adapter keeps the current profile in
 * dataProvider and binds it to its one HeaderViewHolder. onProfileUpdated and resetAdapter refresh
 * that row after the profile changes. Taps in the holder go to the Listener: the three record
 * containers each open a leaderboard, and the record view reports its centre in window
 * coordinates.
 */
package com.drarotor.pasaj.games.trivia.record

import android.graphics.Point
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.TriviaRecordsProfileHeaderItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaRecordProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

class TriviaRecordsProfileAdapter(
    listener: Listener,
    private var dataProvider: TriviaRecordProfile
) :
    BaseRecyclerAdapter<TriviaRecordsProfileAdapter.Listener, BaseViewHolder<*>>(listener) {

    /**
     * Every row reports view type 0, so binding always reaches the header branch.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * There is exactly one row, the header at position 0, which every notify call in this class
     * targets.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            TriviaRecordsProfileHeaderItemBinding.inflate(parent.inflater, parent, false),
            listener
        )
    }

    /**
     * The when has only an else branch, so any holder is cast to HeaderViewHolder. The cast holds
     * because onCreateViewHolder creates no other holder type.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            else -> (holder as HeaderViewHolder).bindView(dataProvider)
        }
    }

    /**
     * Call this after the current profile object has changed in place. dataProvider is not
     * replaced here, so only a partial change of row 0 is signalled.
     */
    fun onProfileUpdated() {
        notifyItemPartiallyChanged(0)
    }

    /**
     * The profile is replaced in both branches, and the branch only picks the notification. While
     * the old profile is not loaded, a partial change of row 0 is sent. Otherwise the whole data
     * set is marked changed.
     */
    fun resetAdapter(profile: TriviaRecordProfile) {
        if (!dataProvider.isLoaded()) {
            dataProvider = profile
            notifyItemPartiallyChanged(0)
        } else {
            dataProvider = profile
            notifyDataSetChanged()
        }
    }

    class HeaderViewHolder(itemBinding: TriviaRecordsProfileHeaderItemBinding, listener: Listener) :
        BaseBindingViewHolder<TriviaRecordsProfileHeaderItemBinding, Listener>(itemBinding, listener) {

        /**
         * Click listeners are set once per holder here rather than in bindView, so rebinding never
         * adds them again. They use only the listener, never the bound profile.
         */
        init {
            binding.run {
                // Each container passes its own fixed digest value to the same listener method.
                dailyContainer.setOnClickListener {
                    listener.onLeaderboardClicked(TriviaLeaderboardDigest(4))
                }
                weeklyContainer.setOnClickListener {
                    listener.onLeaderboardClicked(TriviaLeaderboardDigest(5))
                }
                totalContainer.setOnClickListener {
                    listener.onLeaderboardClicked(TriviaLeaderboardDigest(3))
                }
                recordClickableView.setOnClickListener { view ->
                    // Center of the clicked view in window coordinates
                    val loc = IntArray(2)
                    // getLocationInWindow fills loc with the top-left corner, and half the size is
                    // added to reach the centre. For example, a 200x80 view at (40, 600) reports
                    // (140, 640).
                    view.getLocationInWindow(loc)
                    listener.onStartNewRecordClicked(
                        Point(
                            loc[0] + view.width / 2,
                            loc[1] + view.height / 2
                        )
                    )
                }
            }
        }

        fun bindView(profile: TriviaRecordProfile) {
            super.bindView()
            binding.run {
                name.text = profile.name
                // The leading left-to-right mark keeps the @ before the username in right-to-left
                // layouts. Locale.ENGLISH keeps the format independent of the device locale.
                username.text = String.format(Locale.ENGLISH, "\u200E@%s", profile.username)
                daily.apply {
                    // Until the profile is loaded, each record field shows the not-ready text
                    // instead of a number.
                    if (profile.isLoaded())
                        text = Config.separateCurrencyByThreeDigits(profile.dailyRecord)
                    else
                        setTextRes(R.string.not_ready_info)
                }
                weekly.apply {
                    if (profile.isLoaded())
                        text = Config.separateCurrencyByThreeDigits(profile.weeklyRecord)
                    else
                        setTextRes(R.string.not_ready_info)
                }
                total.apply {
                    if (profile.isLoaded())
                        text = Config.separateCurrencyByThreeDigits(profile.allTimeRecord)
                    else
                        setTextRes(R.string.not_ready_info)
                }
                // The avatar gets a placeholder drawable while it loads, and the cover gets none.
                imageRequestManager.run {
                    load(profile.pictureFull)
                        .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                        .into(avatar)
                    load(profile.coverFull).into(cover)
                }
                // The guide is shown only for a loaded profile. reputationPerQuestion both selects
                // the plural form and fills in the count.
                if (profile.isLoaded()) {
                    if (guideContainer != null) {
                        guideDescription.text = getQuantityString(
                            R.plurals.trivia_record_guide_description, profile.reputationPerQuestion,
                            profile.reputationPerQuestion
                        )
                    }
                    guideContainer.show()
                } else {
                    guideContainer.hide()
                }
            }
        }

        /**
         * After the base recycling, the avatar and cover are cleared through imageRequestManager.
         */
        override fun recycleView() {
            super.recycleView()
            binding.run {
                imageRequestManager.clear(avatar, cover)
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Receives the digest of the tapped record container.
         */
        fun onLeaderboardClicked(digest: TriviaLeaderboardDigest)
        /**
         * Receives the centre of the tapped record view in window coordinates.
         */
        fun onStartNewRecordClicked(buttonLocation: Point)
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
    }
}
