/*
 * Drives a notifications list with a fixed row layout: a network-failure header at row 0, a banner
 * at row 1, a horizontal follow-request strip at row 2, notification and native-ad rows from row
 * 3, and a loading, retry or empty-state footer as the last row. The hosting screen does the
 * loading and then calls the insert, reset, show and notify methods. These turn each change into
 * RecyclerView notifications, many of them partial updates keyed by action strings that the
 * payload onBindViewHolder sends to the matching holder. Flags such as isNotificationsFailed,
 * isNotificationsEnded, isNetworkFailed and clearingAllNotifications are adapter state that the
 * header, footer and notification holders read when they bind. Taps and other user actions in the
 * rows go back out through the Listener interface, which also supplies the activity, image loader
 * and counters the rows display.
 */
package com.drarotor.pasaj.notification.fragment

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adivery.sdk.AdiveryNativeCallback
import com.bumptech.glide.RequestBuilder
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.preload.BasePreloadingRecyclerAdapter
import com.drarotor.pasaj.databinding.NotificationsNativeAdiveryAdItemBinding
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.content.story.StoryReaction
import com.drarotor.pasaj.model.market.ad.AdProvider
import com.drarotor.pasaj.model.notification.FollowRequest
import com.drarotor.pasaj.model.notification.Notification
import com.drarotor.pasaj.util.AccentDrawables
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ItemOffsetDecoration
import com.drarotor.pasaj.util.ad.Ad
import com.drarotor.pasaj.util.ad.AdiveryNativeAd
import com.drarotor.pasaj.util.ad.TapsellNativeAd
import com.drarotor.pasaj.view.image.CircleImageView
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView
import com.drarotor.pasaj.view.text.spannable.LinkClickListener
import com.drarotor.pasaj.view.text.spannable.TextClickListener
import ir.tapsell.plus.AdHolder
import ir.tapsell.plus.TapsellPlus
import ir.tapsell.plus.model.TapsellPlusAdModel
import ir.tapsell.plus.model.TapsellPlusErrorModel
import java.text.NumberFormat
import java.util.Locale

/**
 * Builds on the preloading base adapter so Glide requests for avatars and object thumbnails can
 * start before rows scroll into view. Example: with 5 notifications, itemCount is 5 + 3 + 1 = 9,
 * rows 3 to 7 hold notifications and row 8 holds the footer.
 */
class NotificationsAdapter(listener: Listener) :
    BasePreloadingRecyclerAdapter<NotificationsAdapter.Listener, BaseViewHolder<*>, Notification>(listener) {
    companion object {
        /**
         * Indexes into the list that getPreloadingItems returns. getPreloadingRequestBuilder and
         * getPreloadingSize switch on the same index to choose either the avatar URL at 48dp or
         * the linked-object URL at 40dp.
         */
        const val PRELOADING_ITEM_POSITION_AVATAR = 0
        const val PRELOADING_ITEM_POSITION_OBJECT = 1
        /**
         * View type ids returned by getItemViewType and switched on in both onBindViewHolder and
         * onCreateViewHolder. INSPECTOR_BANNER is used as a view type like the others, and
         * onCreateViewHolder gives any unlisted value a notification holder.
         */
        const val VIEW_TYPE_FOLLOW_REQUESTS = 0
        const val VIEW_TYPE_NETWORK_FAIL_MESSAGE = 1
        const val VIEW_TYPE_NOTIFICATION = 2
        const val VIEW_TYPE_NATIVE_AD = 3
        const val VIEW_TYPE_END_PROGRESS_BAR = 4
        const val INSPECTOR_BANNER = 5

        // Strips direction marks and normalizes dash characters before parsing the id
        @JvmStatic
        fun parseLinkedObjectId(s: String?): Long? {
            // Returns null for null, empty or blank input, and for anything toLongOrNull rejects
            // after the clean-up, so callers can bail out with ?:. Example: a value padded with
            // spaces and written with one of the replaced dash characters before 42 returns -42.
            if (s == null || s.isBlank()) return null
            return s.trim().replace("\u200E", "").replace("\u200F", "")
                .replace('\u2212', '-').replace('\u2013', '-').replace('\u2014', '-').toLongOrNull()
        }
    }

    /**
     * Read by HeaderProgressFailedViewHolder at bind time and written only by
     * showNetworkFailedHeader and hideNetworkFailedHeader, each of which rebinds row 0.
     */
    private var isNetworkFailed: Boolean = false
    private var isFollowRequestsFailed: Boolean = false
    /**
     * Together with isNotificationsEnded, this chooses the footer state and stops onBindViewHolder
     * from asking for more notifications while either flag is set.
     */
    private var isNotificationsFailed: Boolean = false
    private var isFollowRequestsEnded: Boolean = false
    private var isNotificationsEnded: Boolean = false
    /**
     * Set only by resetNotificationsAdapter. When both lists are empty, it chooses the two-row
     * layout (header plus footer) over the single header row.
     */
    private var isListEmpty: Boolean = false
    /**
     * Dims every notification row to 0.35 alpha while a clear-all runs. resetNotificationsAdapter
     * switches it off again.
     */
    private var clearingAllNotifications: Boolean = false
    /**
     * Handed by reference to the strip holder on each bind. resetFollowRequestsAdapter replaces
     * the whole list object.
     */
    private var followRequestsDataProvider: java.util.ArrayList<FollowRequest> = arrayListOf()
    /**
     * Backing list of notification and ad entries, returned to the base adapter by getList.
     * resetNotificationsAdapter stores the caller's list object itself.
     */
    private var dataProvider: ArrayList<Notification> = arrayListOf()
    /**
     * One pool shared by the action recyclers inside every NotificationViewHolder, so action views
     * from one row can be reused in another.
     */
    private val actionsSharedPool = RecyclerView.RecycledViewPool()

    /**
     * Number of fixed rows before the first notification: the header at 0, the banner at 1 and the
     * follow-request strip at 2.
     */
    override val indexedItemsPositionShift get() = 3

    /**
     * Row 0 is matched before itemCount - 1, so when only one row exists it is the header, not the
     * footer. Example: with both lists empty and isListEmpty true, itemCount is 2, so row 0 is the
     * header and row 1 the footer. With 3 notifications, itemCount is 7, rows 3 to 5 are
     * notifications or ads depending on isAd, and row 6 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_NETWORK_FAIL_MESSAGE
            itemCount - 1 -> VIEW_TYPE_END_PROGRESS_BAR
            2 -> VIEW_TYPE_FOLLOW_REQUESTS
            1 -> INSPECTOR_BANNER
            else -> if (getItem(position)!!.isAd) VIEW_TYPE_NATIVE_AD else VIEW_TYPE_NOTIFICATION
        }
    }

    /**
     * When either list has data, counts the notifications plus the four fixed rows. Follow
     * requests add no rows because they all sit inside the strip at row 2. Example: 0
     * notifications and 4 follow requests give 0 + 3 + 1 = 4 rows.
     */
    override fun getItemCount(): Int {
        val notificationsCount = dataProvider.size
        return if (notificationsCount + followRequestsDataProvider.size == 0) {
            // isListEmpty changes only in resetNotificationsAdapter, so an empty adapter shows
            // just the header row until the first reset reports an empty list.
            if (isListEmpty) 2 else 1
        } else notificationsCount + indexedItemsPositionShift + 1
    }

    override fun getList(): ArrayList<Notification> = dataProvider

    /**
     * Returns one or two entries, both the same notification. Index 0 requests its avatar; index 1
     * is added only for post, club and story links, which show an object thumbnail. If getItem
     * returns null, the base implementation decides.
     */
    override fun getPreloadingItems(itemPosition: Int): List<Notification> {
        val item = getItem(itemPosition) ?: return super.getPreloadingItems(itemPosition)
        val items = ArrayList<Notification>(3)
        items.add(PRELOADING_ITEM_POSITION_AVATAR, item)
        if (item.linkedObjectType.`is`(UsernameTypes.POST, UsernameTypes.CLUB, UsernameTypes.STORY))
            items.add(PRELOADING_ITEM_POSITION_OBJECT, item)
        return items
    }

    /**
     * Builds the Glide request for one preload entry: the avatar URL for index 0, the
     * linked-object URL for index 1, and null for any other index.
     */
    override fun getPreloadingRequestBuilder(
        item: Notification,
        position: Int,
        itemPosition: Int
    ): RequestBuilder<Drawable>? = when (itemPosition) {
        PRELOADING_ITEM_POSITION_AVATAR -> imageRequestManager.load(item.subjectPictureFull)
        PRELOADING_ITEM_POSITION_OBJECT -> imageRequestManager.load(item.linkedObjectPictureFull)
        else -> null
    }

    /**
     * Target sizes in pixels, converted from 48dp for the avatar and 40dp for the object image.
     * Any other index uses the base size.
     */
    override fun getPreloadingSize(item: Notification, position: Int, itemPosition: Int) =
        when (itemPosition) {
            PRELOADING_ITEM_POSITION_AVATAR -> {
                val size = Config.convertDpToPx(48)
                intArrayOf(size, size)
            }
            PRELOADING_ITEM_POSITION_OBJECT -> {
                val size = Config.convertDpToPx(40)
                intArrayOf(size, size)
            }
            else -> super.getPreloadingSize(item, position)
        }

    /**
     * Binding any row among the last six asks the listener for more notifications, unless the list
     * has ended or the last load failed. Example: with itemCount 20, binding any of rows 14 to 19
     * calls requestMoreNotification, and it is called again on each such bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        if (!isNotificationsEnded && !isNotificationsFailed) {
            if (position >= itemCount - 6)
                listener.requestMoreNotification()
        }
        // The casts hold because onCreateViewHolder builds the holder class that matches each view
        // type.
        when (holder.itemViewType) {
            VIEW_TYPE_FOLLOW_REQUESTS -> (holder as FollowRequestsViewHolder).bindView(
                followRequestsDataProvider
            )
            VIEW_TYPE_NETWORK_FAIL_MESSAGE -> (holder as HeaderProgressFailedViewHolder).bindView()
            VIEW_TYPE_NOTIFICATION -> (holder as NotificationViewHolder).bindView(
                getItem(position)!!
            )
            VIEW_TYPE_NATIVE_AD -> (holder as NativeAdViewHolder).bindView(
                getItem(position)!!
            )
            // The footer receives both lists and both flags because it chooses between the retry,
            // progress and empty-state views.
            VIEW_TYPE_END_PROGRESS_BAR -> (holder as FooterLoadingViewHolder).bindView(
                dataProvider,
                followRequestsDataProvider,
                isNotificationsFailed,
                isNotificationsEnded,
            )
            INSPECTOR_BANNER -> (holder as InspectorViewHolder).bindView()
        }
    }

    /**
     * Inflates the layout for each view type and passes the adapter's listener to the holder. Any
     * other type, including VIEW_TYPE_NOTIFICATION, becomes a NotificationViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Listener> {
        return when (viewType) {
            VIEW_TYPE_FOLLOW_REQUESTS -> FollowRequestsViewHolder(
                parent.inflater.inflate(
                    R.layout.notifications_follow_requests_item,
                    parent,
                    false
                ), listener
            )
            VIEW_TYPE_NETWORK_FAIL_MESSAGE -> HeaderProgressFailedViewHolder(
                parent.inflater.inflate(
                    R.layout.header_progress_failed_layout,
                    parent,
                    false
                ), listener
            )
            VIEW_TYPE_END_PROGRESS_BAR -> FooterLoadingViewHolder(
                parent.inflater.inflate(
                    R.layout.footer_message_empty_loading_layout,
                    parent,
                    false
                ), listener
            )
            VIEW_TYPE_NATIVE_AD -> NativeAdViewHolder(
                parent.inflater.inflate(
                    R.layout.notifications_native_ad_empty_item,
                    parent,
                    false
                ), listener
            )
            INSPECTOR_BANNER -> InspectorViewHolder(
                parent.inflater.inflate(
                    R.layout.inspector_banner_layout,
                    parent,
                    false
                ), listener
            )
            else -> NotificationViewHolder(
                parent.inflater.inflate(
                    R.layout.notifications_notification_item,
                    parent,
                    false
                ), listener
            )
        }
    }

    /**
     * Payload variant of binding: it applies a named action to an already bound holder instead of
     * a full bind, and returns a Boolean to the base adapter. Notification rows handle only
     * updateTime and the banner only InspectorUpdate. Unknown strip actions go to the base class,
     * and every other case returns false.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?
    ) = when {
        // Refreshes only the elapsed-time text, which lets updateTimes tick visible rows without
        // reloading their images.
        holder is NotificationViewHolder && action == "updateTime" -> {
            holder.updateTime(getItem(position)!!); true
        }
        holder is FollowRequestsViewHolder -> when (action) {
            "insertDataAtPosition" -> {
                // data holds the insert index and the batch size, in the order
                // insertFollowRequestsDataAtPosition passes them. The result is false only when
                // the batch size equals the size of the whole strip list, as with a first batch
                // into an empty strip.
                holder.insertDataAtPosition(data[0] as Int, data[1] as Int)
                followRequestsDataProvider.size != data[1] as Int
            }
            "updateDataAtPosition" -> {
                holder.updateDataAtPosition(data[0] as Int); true
            }
            "removeDataAtPosition" -> {
                // Returns false once the shared follow-request list is empty after the removal.
                holder.removeDataAtPosition(data[0] as Int)
                !followRequestsDataProvider.isEmpty()
            }
            "resetAdapter" -> {
                // Hands the strip the adapter's current list object, which
                // resetFollowRequestsAdapter has just replaced.
                holder.resetAdapter(followRequestsDataProvider); true
            }
            "showLoadMore" -> {
                holder.showLoadMore(); true
            }
            "showFailed" -> {
                holder.showFailed(); true
            }
            "showNormalState" -> {
                holder.showNormalState(); true
            }
            "showEnded" -> {
                holder.showEnded(); true
            }
            else -> super.onBindViewHolder(holder, position, action, *data)
        }
        holder is InspectorViewHolder && action == "InspectorUpdate" -> {
            holder.updateInspectorBanner()
            true
        }
        else -> false
    }

    /**
     * Announces rows for the notifications from list index position to the end of the list.
     * Example: after 10 items are appended at index 20 to make 30, 30 - 20 = 10 rows are inserted,
     * starting at getPosition(20).
     */
    fun insertNotificationsDataAtPosition(position: Int) =
        notifyItemRangeInserted(getPosition(position), dataProvider.size - position)


    /**
     * Row 2 is the follow-request strip. The inserted range goes to its inner adapter as a payload
     * instead of as a full bind of row 2. Unless perserveEndedState is true, the ended and failed
     * flags are cleared first.
     */
    fun insertFollowRequestsDataAtPosition(
        position: Int, dataSize: Int, perserveEndedState: Boolean
    ) {
        if (!perserveEndedState) {
            isFollowRequestsEnded = false
            isFollowRequestsFailed = false
        }
        notifyItemPartiallyChanged(
            2,
            "insertDataAtPosition",
            position,
            dataSize,
        )
    }

    /**
     * Passes one changed follow-request index to the strip's inner adapter through a row-2
     * payload.
     */
    fun updateFollowRequestsDataAtPosition(position: Int) =
        notifyItemPartiallyChanged(
            2,
            "updateDataAtPosition",
            position,
        )

    /**
     * The footer is always the last row, so changing itemCount - 1 reruns
     * FooterLoadingViewHolder.bindView with the new flags.
     */
    fun showNotificationsProgressBar() {
        isNotificationsFailed = false
        notifyItemChanged(itemCount - 1)
    }

    fun showNotificationsFailed() {
        isNotificationsFailed = true
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Writes both flags, so the footer drops the retry view. If both lists are empty, it shows the
     * full-height empty layout instead.
     */
    fun showNotificationsEnded() {
        isNotificationsEnded = true
        isNotificationsFailed = false
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Each of the four strip-state methods updates the follow-request flags and sends a named
     * payload, which the strip holder forwards to its inner adapter.
     */
    fun showFollowRequestsNormalState() {
        isFollowRequestsFailed = false
        notifyItemPartiallyChanged(2, "showNormalState")
    }

    fun showFollowRequestsLoadMore() {
        isFollowRequestsFailed = false
        notifyItemPartiallyChanged(2, "showLoadMore")
    }

    fun showFollowRequestsFailed() {
        isFollowRequestsFailed = true
        notifyItemPartiallyChanged(2, "showFailed")
    }

    fun showFollowRequestsEnded() {
        isFollowRequestsFailed = false
        isFollowRequestsEnded = true
        notifyItemPartiallyChanged(2, "showEnded")
    }

    /**
     * Row 0 is the header whatever the list sizes, so it can be changed directly.
     */
    fun showNetworkFailedHeader() {
        isNetworkFailed = true
        notifyItemChanged(0)
    }

    fun hideNetworkFailedHeader() {
        isNetworkFailed = false
        notifyItemChanged(0)
    }

    /**
     * Prepends newer notifications at index 0. If the list was empty before, the row layout may
     * switch from the one- or two-row empty form, so a full refresh is used. Otherwise the new
     * range is inserted at getPosition(0); for example, 3 items prepended to 10 insert 3 rows
     * there.
     */
    fun addNewNotifications(newList: List<Notification>) {
        val isDataProviderEmpty = dataProvider.isEmpty()
        dataProvider.addAll(0, newList)

        if (isDataProviderEmpty)
            notifyDataSetChanged()
        else
            notifyItemRangeInserted(getPosition(0), newList.size)
    }

    /**
     * Takes the caller's list object, records whether it is empty for getItemCount, and ends any
     * clear-all dimming. When preserveEndedState is true, the failed and ended flags survive, so
     * the footer and the load-more check in onBindViewHolder keep their state.
     */
    fun resetNotificationsAdapter(
        newList: ArrayList<Notification>, preserveEndedState: Boolean
    ) {
        dataProvider = newList
        isListEmpty = newList.isEmpty()
        clearingAllNotifications = false
        if (!preserveEndedState) {
            isNotificationsFailed = false
            isNotificationsEnded = false
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces the follow-request list and clears its flags, then sends the resetAdapter payload
     * so the inner adapter takes the new list. It also marks row 2 changed, so a full bind shows
     * or hides the strip container depending on whether the new list is empty.
     */
    fun resetFollowRequestsAdapter(newList: ArrayList<FollowRequest>) {
        followRequestsDataProvider = newList
        isFollowRequestsEnded = false
        isFollowRequestsFailed = false
        notifyItemPartiallyChanged(
            2,
            "resetAdapter",
        )
        notifyItemChanged(2)
    }

    /**
     * When the last follow request goes and no notification is listed, the row count drops to the
     * empty layout (1 or 2 rows), so a full refresh is used, as addNewNotifications does.
     */
    fun removeFollowRequestAtPosition(position: Int) {
        if (dataProvider.size + followRequestsDataProvider.size == 0) notifyDataSetChanged()
        else notifyItemPartiallyChanged(
            2, "removeDataAtPosition",
            position
        )
    }

    /**
     * indexOf matches by equals, and a notification not in the list is ignored. A full refresh is
     * used when nothing remains in either list, because the row count then drops to the empty
     * layout.
     */
    fun deleteNotification(notification: Notification) {
        val position = dataProvider.indexOf(notification)
        if (position >= 0) {
            dataProvider.removeAt(position)
            if (dataProvider.size + followRequestsDataProvider.size == 0) notifyDataSetChanged()
            else notifyItemRemoved(getPosition(position))
        }
    }

    /**
     * Sets the pending-deletion flag, which bindView shows at 0.35 alpha. The flag is set on the
     * passed object even if it is no longer listed, but only a listed notification triggers a row
     * refresh.
     */
    fun notifyDeletingNotification(notification: Notification) {
        notification.isBeingDeleted = true
        val position = dataProvider.indexOf(notification)
        if (position >= 0) {
            notifyItemChanged(getPosition(position))
        }
    }

    /**
     * Clears the pending-deletion flag on the listed entry found by equals, so the row returns to
     * full alpha when it is rebound.
     */
    fun failedToDeleteNotification(notification: Notification) {
        val position = dataProvider.indexOf(notification)
        if (position >= 0) {
            dataProvider[position].isBeingDeleted = false
            notifyItemChanged(getPosition(position))
        }
    }

    /**
     * Every notification row reads this flag at bind, so the whole list is refreshed.
     */
    fun setClearingAllNotifications(value: Boolean) {
        clearingAllNotifications = value
        notifyDataSetChanged()
    }

    /**
     * Marks the first contiguous run of unseen notifications as seen and partially refreshes only
     * that run. Example: seen flags true, false, false, true, false give min 1 and max 3, so
     * indexes 1 and 2 are marked and 3 - 1 = 2 rows refresh, while index 4 stays unseen. With
     * nothing unseen, min and max stay -1 and the count is 0.
     */
    fun setNotificationsAsSeen() {
        var min = -1
        var max = -1
        for (i in 0 until dataProvider.size) {
            val notification = dataProvider[i]
            if (!notification.isSeen) {
                if (min == -1) min = i
                notification.isSeen = true
            } else if (min != -1) {
                max = i
                break
            }
        }
        // Unseen notifications reach the end of the list
        if (min != -1 && max == -1) max = dataProvider.size
        notifyItemRangePartiallyChanged(getPosition(min), max - min)
    }

    /**
     * The four ad methods pass list indexes through getPosition, so callers give indexes into the
     * notification list, not adapter rows.
     */
    fun notifyAdInserted(position: Int) = notifyItemInserted(getPosition(position))

    fun notifyAdMoved(fromPosition: Int, toPosition: Int) =
        notifyItemMoved(getPosition(fromPosition), getPosition(toPosition))

    fun notifyAdChanged(position: Int) = notifyItemChanged(getPosition(position))

    fun notifyAdRemoved(position: Int) = notifyItemRemoved(getPosition(position))

    /**
     * Unlike the ad methods, the vote and follow responses pass position on unchanged, without
     * getPosition.
     */
    fun notifyVoteCommentResponse(position: Int) {
        notifyItemPartiallyChanged(position)
    }

    fun notifyFollowUserResponse(position: Int) {
        notifyItemPartiallyChanged(position)
    }

    /**
     * Row 1 is the banner. The InspectorUpdate payload refreshes its texts without a full bind of
     * the row.
     */
    fun updateInspectorBanner() {
        notifyItemPartiallyChanged(1, "InspectorUpdate")
    }

    /**
     * Both bounds are inclusive and passed without getPosition. Example: firstIndex 3 and
     * lastIndex 7 give a count of 7 - 3 + 1 = 5 updateTime payloads.
     */
    fun updateTimes(firstIndex: Int, lastIndex: Int) {
        val count = lastIndex - firstIndex + 1
        notifyItemRangePartiallyChanged(firstIndex, count, "updateTime")
    }

    /**
     * Last row of the list. It shows a retry row after a failed load, either nothing or a
     * full-height empty message once loading has ended, and a progress bar otherwise.
     */
    class FooterLoadingViewHolder(view: View, listener: Listener) :
        BaseViewHolder<Listener>(view, listener) {
        var progressBar: ProgressBar = view.findViewById(R.id.bottom_progress_bar)
        var failedFooterLayout: LinearLayout = view.findViewById(R.id.failed_footer_layout)

        init {
            // Tapping retry switches the footer to its progress bar at once and asks for the next
            // page. The adapter flags stay as they were until a state method rebinds the footer.
            failedFooterLayout.setOnClickListener {
                failedFooterLayout.hide()
                progressBar.show()
                listener.requestMoreNotification()
            }
        }

        private val noItemsLayout: ViewGroup = view.findViewById(R.id.empty_list_container)

        /**
         * Every branch sets the layout params, because a recycled footer may still carry the
         * MATCH_PARENT height from the empty state.
         */
        fun bindView(
            dataProvider: ArrayList<Notification>,
            followRequestsDataProvider: ArrayList<FollowRequest>,
            isNotificationsFailed: Boolean,
            isNotificationsEnded: Boolean
        ) {
            super.bindView()
            if (isNotificationsFailed) {
                failedFooterLayout.show()
                progressBar.hide()
                noItemsLayout.hide()
                itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else if (isNotificationsEnded) {
                failedFooterLayout.hide()
                progressBar.hide()
                // The footer stretches to MATCH_PARENT only when both lists are empty, so the
                // empty message fills the space below the fixed rows. If follow requests exist, it
                // stays WRAP_CONTENT.
                if (dataProvider.isEmpty() && followRequestsDataProvider.isEmpty()) {
                    noItemsLayout.show()
                    itemView.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                } else {
                    noItemsLayout.hide()
                    itemView.layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            } else {
                failedFooterLayout.hide()
                progressBar.show()
                noItemsLayout.hide()
                itemView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    /**
     * Inner class, because bindView reads the adapter's isNetworkFailed flag directly.
     */
    inner class HeaderProgressFailedViewHolder(view: View, listener: Listener) :
        BaseViewHolder<Listener>(view, listener) {
        private val failedNetworkHeaderLayout: LinearLayout =
            view.findViewById(R.id.failed_network_header_layout)

        private fun onFailHeaderClicked(view: View) = listener.onFailHeaderRetryClicked()

        /**
         * Visibility follows isNetworkFailed at bind time, so a change shows only after row 0 is
         * rebound. A tap calls onFailHeaderRetryClicked.
         */
        override fun bindView() {
            super.bindView()
            failedNetworkHeaderLayout.setVisible(isNetworkFailed)
            failedNetworkHeaderLayout.setOnClickListener(::onFailHeaderClicked)
        }
    }

    /**
     * Row 2: hosts a horizontal FollowRequestsAdapter, relays commands from the outer adapter into
     * it, and forwards the strip's user actions back to the outer Listener.
     */
    class FollowRequestsViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener) {
        private val mainContainer: LinearLayout = itemView.findViewById(R.id.main_container)
        private val recyclerView: SingleTouchRecyclerView = itemView.findViewById(R.id.recycler_view)
        // The strip's listener is an object: a holder cannot override the listener's getter.
        private val adapter = FollowRequestsAdapter(object : FollowRequestsAdapter.Listener {
            // Only the image loader comes straight from the outer listener. The other callbacks go
            // through the holder's own methods, and the accept and decline ones set flags and
            // refresh the strip item before reaching the outer listener.
            override fun getImageRequestManager() = listener.imageRequestManager
            override fun loadMoreFollowRequests() = this@FollowRequestsViewHolder.loadMoreFollowRequests()
            override fun onRequestAccepted(followRequest: FollowRequest, position: Int) = this@FollowRequestsViewHolder.onRequestAccepted(followRequest, position)
            override fun onRequestDeclined(followRequest: FollowRequest, logPos: Int) = this@FollowRequestsViewHolder.onRequestDeclined(followRequest, logPos)
            override fun onUserClicked(id: String?, username: String?, picture: String?, name: String?) = this@FollowRequestsViewHolder.onUserClicked(id, username, picture, name)
        })

        init {
            // Horizontal layout manager for the strip. An IndexOutOfBoundsException during layout
            // is printed instead of thrown, and predictive item animations are off, so no
            // pre-layout pass runs for item changes.
            val layoutManager = object : LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }

                override fun supportsPredictiveItemAnimations() = false
            }
            // Number of strip items to prefetch when the nested strip comes into view inside the
            // outer list.
            layoutManager.initialPrefetchItemCount = 4
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                ItemOffsetDecoration(
                    recyclerView.context,
                    R.dimen.mini_grid_item_offset
                )
            )
        }

        fun insertDataAtPosition(position: Int, dataSize: Int) {
            adapter.insertDataAtPosition(position, dataSize)
        }


        fun updateDataAtPosition(position: Int) {
            adapter.updateDataAtPosition(position)
        }

        fun removeDataAtPosition(position: Int) {
            adapter.removeDataAtPosition(position)
        }

        fun showNormalState() {
            adapter.showNormalState()
        }

        fun showLoadMore() {
            adapter.showLoadMore()
        }

        fun showFailed() {
            adapter.showFailed()
        }

        fun showEnded() {
            adapter.showEnded()
        }

        fun resetAdapter(followRequestsList: ArrayList<FollowRequest>) {
            adapter.resetAdapter(followRequestsList, false)
        }

        /**
         * The container is hidden when there are no follow requests. Otherwise
         * checkAndResetAdapter receives the outer adapter's list each time row 2 is bound.
         */
        fun bindView(followRequestsDataProvider: java.util.ArrayList<FollowRequest>) {
            super.bindView()
            if (followRequestsDataProvider.isNotEmpty()) {
                adapter.checkAndResetAdapter(followRequestsDataProvider)
                mainContainer.show()
            } else {
                mainContainer.hide()
            }
        }

        /**
         * Sets the sending flag before refreshing the item, so the strip redraws in its pending
         * state, then hands the request to the outer listener. The position is an index within the
         * strip.
         */
        fun onRequestAccepted(request: FollowRequest, position: Int) {
            request.isSendingRequest = true
            adapter.updateDataAtPosition(position)
            listener.onRequestAccepted(request)
        }

        /**
         * Same order for decline: set the deletion flag, refresh the strip item, then notify the
         * outer listener.
         */
        fun onRequestDeclined(request: FollowRequest, position: Int) {
            request.isBeingDeleted = true
            adapter.updateDataAtPosition(position)
            listener.onRequestDeclined(request)
        }

        fun loadMoreFollowRequests() {
            listener.loadMoreFollowRequests()
        }

        fun onUserClicked(
            id: String?, username: String?, picture: String?, name: String?,
        ) = listener.onUserClicked(id, username, picture, name)

        /**
         * Restores the strip layout manager's state from the key that onSaveInstanceState writes.
         */
        override fun onRestoreInstanceState(savedInstanceState: Bundle) {
            super.onRestoreInstanceState(savedInstanceState)
            recyclerView.layoutManager?.onRestoreInstanceState(
                savedInstanceState.getParcelable(
                    "FollowRequestsRecyclerState"
                )
            )
        }

        /**
         * Saves the horizontal layout manager's state, which includes its scroll position, under
         * the key onRestoreInstanceState reads.
         */
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putParcelable(
                "FollowRequestsRecyclerState",
                recyclerView.layoutManager?.onSaveInstanceState()
            )
        }
    }

    /**
     * Row 1: shows a purchase prompt when the inspector period has expired, or else the remaining
     * time and the unseen count from the listener.
     */
    class InspectorViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener) {
        var tvInspectorAction: TextView = itemView.findViewById(R.id.inspector_action)
        var tvInspectorSubtitle: TextView = itemView.findViewById(R.id.inspector_subtitle)
        var inspectorHolder: View = itemView.findViewById(R.id.inspector_holder)
        var tvStalkers: TextView = itemView.findViewById(R.id.stalkers)

        init {
            inspectorHolder.setOnClickListener(::onInspectorBannerClicked)
        }

        private fun onInspectorBannerClicked(view: View) = listener.onInspectorClicked()

        override fun bindView() {
            super.bindView()
            updateInspectorBanner()
        }

        /**
         * Also reached through the InspectorUpdate payload, so it sets every text itself. The
         * remaining time is in seconds: expiry minus the current time in seconds, so an expiry
         * 7200 seconds away passes 7200. The count uses the default locale's number format, so
         * 1234 shows as 1,234 in an English locale.
         */
        fun updateInspectorBanner() {
            if (Config.isInspectorExpired()) {
                tvInspectorAction.text = context.getString(R.string.purchase)
                tvInspectorSubtitle.text = context.getString(R.string.inspector_subtitle)
                tvStalkers.gone()
            } else {
                tvInspectorAction.text = context.getString(R.string.details)
                val time = Config.getInspectorExpiry() - System.currentTimeMillis() / 1000
                tvInspectorSubtitle.text = string(
                    R.string.count_remaining,
                    Config.getDescriptivePreciseTime(context, time, 2)
                )
                tvStalkers.visible()
                tvStalkers.text = NumberFormat.getInstance(Locale.getDefault())
                    .format(listener.inspectorUnseenCount)
            }
        }
    }

    /**
     * Shows one native ad entry, trying the advert's current provider and moving to the next one
     * when loading or showing fails.
     */
    class NativeAdViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener) {
        private var adHolder: AdHolder? = null
        private var adiveryAdLayout: NotificationsNativeAdiveryAdItemBinding? = null
        private val adContainer: LinearLayout = itemView.findViewById(R.id.ad_container)

        /**
         * For expired memberships, both provider views are created up front. Otherwise each is
         * created on first use in bindView.
         */
        init {
            if (Config.isMembershipExpired()) {
                initAdiveryAdHolder()
                initTapsellAdHolder()
            }
        }

        /**
         * The Adivery layout is inflated into the container at most once per holder.
         */
        private fun initAdiveryAdHolder() {
            if (adiveryAdLayout != null) return
            adiveryAdLayout =
                NotificationsNativeAdiveryAdItemBinding.inflate(adContainer.inflater, adContainer, true)
        }

        /**
         * The Tapsell holder is likewise created at most once per holder, in the same container.
         */
        private fun initTapsellAdHolder() {
            if (adHolder != null) return
            adHolder =
                TapsellPlus.createAdHolder(listener.getActivity(), adContainer, R.layout.notifications_native_ad_item)
        }

        /**
         * Rebinds with the advert's new provider only when switchToNextProvider reports a switch.
         * A false result or a missing advert leaves the row as it is, which ends the chain of
         * retries.
         */
        fun switchToNextProvider(notification: Notification) {
            if (notification.advert?.switchToNextProvider() == true) bindView(notification)
        }

        /**
         * advert must be non-null for ad entries. Each failure callback calls
         * switchToNextProvider, which may rebind this holder with the next provider, and an
         * unknown provider moves on at once.
         */
        fun bindView(notification: Notification) {
            super.bindView()
            when (notification.advert!!.provider) {
                AdProvider.ADIVERY -> {
                    initAdiveryAdHolder()
                    AdiveryNativeAd.show(context,
                        adiveryAdLayout!!.root,
                        notification,
                        AdiveryNativeAd.AdZones.NOTIFICATIONS,
                        object : AdiveryNativeCallback() {
                            override fun onAdLoadFailed(reason: String) = switchToNextProvider(
                                notification
                            )
                            override fun onAdShowFailed(reason: String) = switchToNextProvider(
                                notification
                            )
                        })
                }
                AdProvider.TAPSELL -> {
                    initTapsellAdHolder()
                    // The container's first child is hidden here and shown again only from
                    // onOpened.
                    val adHolderRoot = adContainer?.getChildAt(0)?.apply { hide() }
                    TapsellNativeAd.show(listener.getActivity(),
                        adHolder,
                        notification,
                        TapsellNativeAd.AdZones.NOTIFICATIONS_PLUS,
                        object : Ad.SimpleAdRequestCallback() {
                            override fun error(error: String) = switchToNextProvider(
                                notification
                            )
                        },
                        object : Ad.SimpleAdShowListener() {
                            override fun onError(tapsellPlusErrorModel: TapsellPlusErrorModel) =
                                switchToNextProvider(notification)

                            override fun onOpened(tapsellPlusAdModel: TapsellPlusAdModel?) {
                                adHolderRoot?.show()
                            }

                        },
                    )
                }
                else -> switchToNextProvider(notification)
            }
        }
    }

    /**
     * Inner class because it reads getItem, the shared action view pool and the clear-all flag
     * from the adapter. It binds single-action rows through the action binder and receives text
     * and link clicks from the body text.
     */
    inner class NotificationViewHolder(itemView: View, listener: Listener) :
        BasePreloadingRecyclerAdapter.BasePreloadingViewHolder<Listener, Notification>(itemView, listener) ,
        NotificationActionsAdapter.NotificationActionBinder,
        TextClickListener, LinkClickListener {
        // The inner adapter's listener is an object: a holder cannot override the listener's getter.
        private val actionsListener = object : NotificationActionsAdapter.Listener {
            // Each callback from the actions adapter goes through the holder's own method; several
            // of these parse actionData or disable the row's actions before reaching the outer
            // Listener.
            override fun getImageRequestManager() = this@NotificationViewHolder.imageRequestManager
            override fun onInspectorClicked() = this@NotificationViewHolder.onInspectorClicked()
            override fun onReportPostClicked(postId: Long, notificationId: Long) = this@NotificationViewHolder.onReportPostClicked(postId, notificationId)
            override fun onCompeteHomeClicked() = this@NotificationViewHolder.onCompeteHomeClicked()
            override fun followUser(notification: Notification, position: Int) = this@NotificationViewHolder.followUser(notification, position)
            override fun onVoteComment(notification: Notification, isUpvote: Boolean) = this@NotificationViewHolder.onVoteComment(notification, isUpvote)
            override fun onCommentReplyClicked(notification: Notification) = this@NotificationViewHolder.onCommentReplyClicked(notification)
            override fun onCommentOptionsClicked(notification: Notification) = this@NotificationViewHolder.onCommentOptionsClicked(notification)
            override fun extendMembership() = this@NotificationViewHolder.extendMembership()
            override val replyingId get() = this@NotificationViewHolder.replyingId
        }

        /**
         * Always 0. bindActionView is used only for notifications with exactly one action.
         */
        override val actionPosition: Int = 0

        private val unseenIndicator = itemView.findViewById<View>(R.id.unseen_indicator)
        private val avatar: CircleImageView = itemView.findViewById(R.id.avatar)
        private val titleText: TextView = itemView.findViewById(R.id.title)
        private val reputation: TextView = itemView.findViewById(R.id.reputation)
        private val coin: TextView = itemView.findViewById(R.id.coin)
        private val timeText: TextView = itemView.findViewById(R.id.time)

        override val actionContainer: ConstraintLayout = itemView.findViewById(R.id.action_container)
        override val actionButton: View = itemView.findViewById(R.id.action_button)
        override val actionText: TextView = itemView.findViewById(R.id.action_text)

        private val objectImage: CircleImageView = itemView.findViewById(R.id.object_image)
        private val reactionContainer: Group = itemView.findViewById(R.id.reaction_container)
        private val reactionIcon: ImageView = itemView.findViewById(R.id.reaction_icon)
        private val bodyText: ClippingLinkableTextView = itemView.findViewById(R.id.content_text)
        private val quoteText: TextView = itemView.findViewById(R.id.quote_text)

        private val actionsRecycler: RecyclerView = itemView.findViewById(R.id.actions_recycler)

        init {
            avatar.setOnClickListener(::onAvatarClicked)
            objectImage.setOnClickListener(::onObjectClicked)
            bodyText.textClickListener = this
            bodyText.linkClickListener = this
            bodyText.flags = 7

            // A span count of 100 lets each action's span size act as a percentage of the row
            // width. Both scroll directions are off, so the grid never scrolls inside the list.
            actionsRecycler.layoutManager = object : GridLayoutManager(actionsRecycler.context, 100) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }.also { gm ->
                gm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Reads the percentages from the holder's current notification. With no
                    // notification or no percentage list, each action takes all 100 spans.
                    // Example: percentages 60 and 40 place two actions side by side at 60 and 40
                    // percent.
                    override fun getSpanSize(position: Int): Int {
                        val notification = notification ?: return 100
                        val actionsPercentage = notification.getActionsPercentage()
                        return if (actionsPercentage != null) actionsPercentage[position] else 100
                    }
                }
            }
            actionsRecycler.setNestedScrollingEnabled(false)
            actionsRecycler.addItemDecoration(
                ItemOffsetDecoration(
                    actionsRecycler.context,
                    R.dimen.tiny_grid_item_offset
                )
            )
            // Uses the adapter-wide pool so action views are recycled across notification rows.
            actionsRecycler.setRecycledViewPool(actionsSharedPool)
            // A row tap opens the notification's full link if it has one. A long press returns
            // false when there is no current notification, leaving the event unconsumed.
            itemView.setOnClickListener { onItemLinkClicked(listener, it) }
            itemView.setOnLongClickListener { listener.onNotificationLongClicked(notification ?: return@setOnLongClickListener false) }
        }

        override val actionListener: NotificationActionsAdapter.Listener get() = actionsListener

        /**
         * Looked up from the adapter by the holder's current position on each access rather than
         * stored at bind, so click handlers act on the item the row holds at click time.
         */
        val notification: Notification?
            get() = this@NotificationsAdapter.getItem(adapterPosition)

        /**
         * Opens the linked object by its type. Post, club and story ids go through
         * parseLinkedObjectId and the tap is dropped when parsing fails, while user links pass the
         * raw id string.
         */
        private fun onObjectClicked(view: View) {
            val notification = notification ?: return
            when (notification.linkedObjectType) {
                UsernameTypes.USER -> listener.onUserClicked(
                    notification.linkedObjectId, null, notification.linkedObjectPicture, null
                )
                UsernameTypes.POST -> listener.onPostClicked(
                    parseLinkedObjectId(notification.linkedObjectId) ?: return
                )
                UsernameTypes.CLUB -> listener.onClubInfoClicked(
                    parseLinkedObjectId(notification.linkedObjectId) ?: return, null, null,
                    notification.linkedObjectPicture
                )
                UsernameTypes.STORY -> listener.onStoryClicked(
                    parseLinkedObjectId(notification.linkedObjectId) ?: return
                )
            }
        }

        private fun onItemLinkClicked(listener: Listener, view: View) {
            val notification = notification ?: return
            val link = notification.linkFull ?: return
            listener.onInternalLinkClicked(link)
        }

        /**
         * Opens the subject's profile when the notification has a subject id. Otherwise the tap
         * counts as a tap on the whole row.
         */
        private fun onAvatarClicked(view: View) {
            val notification = notification
            if (notification == null)
                return
            else if (notification.hasSubjectId())
                listener.onUserClicked(
                    notification.subjectId, null, notification.subjectPicture,
                    notification.subjectName
                )
            else
                itemView.performClick()
        }

        /**
         * Rebinds every part of the row from the notification, hiding each optional view when its
         * data is missing, so a recycled holder carries nothing over from its previous item.
         */
        fun bindView(notification: Notification) {
            super.bindView()
            unseenIndicator.setVisible(!notification.isSeen)
            // Notifications with a subject id get the user placeholder; those without one get the
            // generic placeholder.
            imageRequestManager.load(notification.subjectPictureFull).placeholder(
                DrawableBuilder.ofResource(
                    context,
                    if (notification.hasSubjectId()) R.drawable.user_avatar_placeholder else R.drawable.generic_notif
                )
            ).into(avatar)

            titleText.text = notification.resolvedTitle

            // Shows the reputation change with a plus sign for gains, formatted with the English
            // locale. Example: 5 shows +5 in the accent style, -3 shows -3 on the disabled
            // background, and 0 hides the badge.
            reputation.run {
                if (notification.reputationBalance != 0) {
                    if (reputation != null) {
                        reputation.text = String.format(
                            Locale.ENGLISH, if (notification.reputationBalance > 0) {
                                "+"
                            } else {
                                ""
                            } + "%d", notification.reputationBalance
                        )
                        reputation.setTextColor(if (notification.reputationBalance > 0) Config.getAttrColor(
                            context, R.attr.colorOnAccent
                        ) else Config.getColor(
                            context, R.color.colorOnSurface
                        ))
                        reputation.background =
                            if (notification.reputationBalance > 0) AccentDrawables.get(
                                context, R.drawable.reputation_background
                            ) else DrawableBuilder.ofResource(context, R.drawable.disabled_background)
                    }
                    show()
                } else
                    hide()
            }

            // Same scheme for coins: 10 shows +10 in black on the coins background, negative
            // values use the disabled look, and 0 hides the badge.
            coin.run {
                if (notification.coinBalance != 0) {
                    if (coin != null) {
                        coin.text = String.format(
                            Locale.ENGLISH, if (notification.coinBalance > 0) {
                                "+"
                            } else {
                                ""
                            } + "%d", notification.coinBalance
                        )
                        coin.setTextColor(Config.getColor(context, if (notification.coinBalance > 0) R.color.black else R.color.colorOnSurface))
                        coin.setBackgroundResource(if (notification.coinBalance > 0) R.drawable.coins_background else R.drawable.disabled_background)
                    }
                    show()
                } else
                    hide()
            }

            // Shared with the updateTime payload, so periodic refreshes touch only the time text.
            updateTime(notification)

            // Exactly one action is shown inline through bindActionView, with a minimum button
            // width of 72dp. Two or more actions go into the actions grid, and zero hides both.
            actionContainer.run {
                if (notification.getActionsCount() == 1) {
                    if (actionContainer != null) {
                        bindActionView(notification)
                        actionButton.minimumWidth =
                            Config.convertDpToPx(actionContainer.context, 72f)
                    }
                    show()
                } else
                    hide()
            }

            // Clubs are drawn as circles with a border overlay and a club placeholder; posts and
            // stories are drawn square on a surface-colored placeholder. Any other link type hides
            // both the image and the reaction badge.
            objectImage.run {
                if (notification.linkedObjectType.`is`(
                        UsernameTypes.POST, UsernameTypes.CLUB, UsernameTypes.STORY
                    )
                ) {
                    if (notification.linkedObjectType == UsernameTypes.CLUB) {
                        setDisableCircularTransformation(false)
                        objectImage.setBorderOverlay(true)
                    } else {
                        setDisableCircularTransformation(true)
                        objectImage.setBorderOverlay(false)
                    }
                    imageRequestManager.load(
                        notification.linkedObjectPictureFull
                    ).placeholder(
                        if (notification.linkedObjectType == UsernameTypes.CLUB) DrawableBuilder.ofResource(
                            context, R.drawable.club_avatar_placeholder
                        ) else DrawableBuilder.ofColor(
                            context, R.color.colorSurface
                        )
                    ).into(objectImage)
                    // The story reaction badge appears only when the resolved action data is a
                    // StoryReaction other than NONE.
                    if (notification.linkedObjectType == UsernameTypes.STORY) {
                        val storyReaction = notification.resolvedActionData as? StoryReaction
                        if (storyReaction != null && storyReaction != StoryReaction.NONE) {
                            reactionIcon.setImageResource(storyReaction.getResourceId(context, true))
                            reactionContainer.show()
                        } else {
                            reactionContainer.hide()
                        }
                    } else {
                        reactionContainer.hide()
                    }
                    objectImage.show()
                } else {
                    objectImage.hide()
                    reactionContainer.hide()
                }
            }

            quoteText.run {
                if (notification.hasQuote()) {
                    if (quoteText != null) {
                        quoteText.text = notification.normalizedQuote
                    }
                    show()
                } else
                    hide()
            }

            bodyText.run {
                if (notification.hasBody()) {
                    if (bodyText != null) {
                        bodyText.gatherLinksForText(notification.normalizedBody)
                    }
                    show()
                } else
                    hide()
            }

            // Each bind builds a fresh NotificationActionsAdapter from the holder's forwarding
            // listener and this notification.
            actionsRecycler.run {
                if (notification.getActionsCount() > 1) {
                    if (actionsRecycler != null) {
                        actionsRecycler.adapter = NotificationActionsAdapter(actionsListener, notification)
                    }
                    show()
                } else
                    hide()
            }

            // Rows are dimmed while a clear-all runs or while this notification is being deleted.
            // A row is clickable only when its notification has a link.
            itemView.run {
                alpha = if (clearingAllNotifications || notification.isBeingDeleted) 0.35f else 1f
                isClickable = notification.hasLink()
            }
        }

        /**
         * Elapsed seconds are the current time in seconds minus the notification date. Example: a
         * date 90 seconds in the past passes 90 to the formatter.
         */
        fun updateTime(notification: Notification) {
            timeText.text = Config.getFormattedElapsedTime(
                context,
                System.currentTimeMillis() / 1000 - notification.date
            )
        }

        /**
         * Passed on to the actions adapter through actionsListener.
         */
        val replyingId: Long get() = listener.replyingId

        /**
         * The comment id is the first colon-separated field of actionData. A null actionData
         * throws at !!, and that or an unparsable id becomes 0, which shows a generic error
         * instead of opening options. Example: actionData 1234:1 gives comment id 1234.
         */
        fun onCommentOptionsClicked(notification: Notification) {
            val commentId = try {
                parseLinkedObjectId(notification.actionData!!.split(":")[0]) ?: 0L
            } catch (e: Throwable) {
                e.printStackTrace()
                0L
            }
            if (commentId == 0L) {
                listener.showErrorMessage(R.string.an_error_occurred)
                return
            }
            listener.onCommentOptionsClicked(commentId, notification)
        }

        fun onReportPostClicked(postId: Long, commentId: Long) =
            listener.onReportPostClicked(postId, commentId)

        fun onCompeteHomeClicked() = listener.onCompeteHomeClicked()

        fun onInspectorClicked() = listener.onInspectorClicked()

        /**
         * actionData holds the comment id and the current vote, separated by a colon. An upvote
         * sends 0 if the current vote is 1 and 1 otherwise; a downvote sends 0 if it is -1 and -1
         * otherwise. Example: 77:1 with an upvote sends 0, and 77:-1 with an upvote sends 1. If
         * the id parses but the vote field does not, vote stays 0.
         */
        fun onVoteComment(notification: Notification, upvote: Boolean) {
            var commentId = 0L
            var vote: Byte = 0
            try {
                val actionData = notification.actionData!!.split(":")
                commentId = parseLinkedObjectId(actionData[0]) ?: 0L
                vote = actionData[1].toByte()
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            if (commentId == 0L) {
                listener.showErrorMessage(R.string.an_error_occurred)
                return
            }
            // Actions are disabled and the row refreshed before the listener call, so the row
            // redraws in its disabled state first.
            notification.areActionsDisabled = true
            notifyItemPartiallyChanged(adapterPosition)
            listener.voteComment(
                commentId, if (upvote) {
                    if (vote.toInt() == 1) 0 else 1
                } else {
                    if (vote.toInt() == -1) 0 else -1
                }.toByte(), notification, adapterPosition
            )
        }

        /**
         * The reply target is the first colon-separated field of actionData, and 0 after a failure
         * shows an error. subjectName and body are asserted non-null for the reply call.
         */
        fun onCommentReplyClicked(notification: Notification) {
            var parentId = 0L
            try {
                parentId = parseLinkedObjectId(notification.actionData!!.split(":")[0])
                    ?: 0L
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (parentId == 0L) {
                listener.showErrorMessage(R.string.an_error_occurred)
                return
            }
            listener.onReplyClicked(
                parentId, notification.subjectName!!,
                notification.body!!
            )
        }

        /**
         * Disables the row's actions, passes the holder's adapterPosition to the listener, then
         * refreshes that row.
         */
        fun followUser(notification: Notification, position: Int) {
            notification.areActionsDisabled = true
            listener.followUser(notification, adapterPosition)
            notifyItemPartiallyChanged(adapterPosition)
        }

        fun extendMembership() = listener.extendMembership()

        override fun onLinkClicked(textView: View, clickedString: String) {
            val string = clickedString.substring(1)
            when (clickedString[0]) {
                '@' -> if (string[0] == '_')
                    listener.onClubInfoClicked(0, string, null, null)
                else
                    listener.onUserClicked(null, string, null, null)
                'H', 'W', 'h', 'w' -> listener.onWebsiteClicked(clickedString)
                '#' -> listener.onTagClicked(string)
            }
        }

        /**
         * A tap on plain body text acts as a tap on the whole row, which opens the notification's
         * link.
         */
        override fun onTextClicked(textView: View) {
            itemView.performClick()
        }

        /**
         * Clears pending Glide loads on both images so a late result cannot land in a recycled
         * row.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(avatar)
            imageRequestManager.clear(objectImage)
        }
    }

    /**
     * Callbacks from every holder to the hosting screen, plus values the rows read: the activity
     * for Tapsell, the unseen inspector count and the comment id being replied to.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun getActivity(): Activity?
        val inspectorUnseenCount: Int
        val replyingId: Long
        fun onInspectorClicked()
        fun extendMembership()
        fun onUserClicked(id: String?, username: String?, picture: String?, name: String?)
        fun onClubInfoClicked(id: Long, username: String?, name: String?, picture: String?)
        fun onTagClicked(tag: String)
        fun onWebsiteClicked(url: String)
        fun onInternalLinkClicked(url: String)
        fun showErrorMessage(message: Any?)
        fun onReplyClicked(commentId: Long, subjectName: String, body: String)
        fun followUser(
            notification: Notification,
            position: Int,
        )

        /**
         * vote is the value to set, 1, 0 or -1, already toggled by onVoteComment.
         */
        fun voteComment(
            commentId: Long,
            vote: Byte,
            notification: Notification,
            position: Int,
        )

        fun onCommentOptionsClicked(commentId: Long, notification: Notification)
        fun onStoryClicked(storyId: Long)
        fun onPostClicked(id: Long)
        fun onReportPostClicked(postId: Long, commentId: Long)
        /**
         * Called from onBindViewHolder near the end of the list and from the footer's retry tap.
         */
        fun requestMoreNotification()
        fun loadMoreFollowRequests()
        fun onFailHeaderRetryClicked()
        fun onRequestAccepted(request: FollowRequest)
        fun onRequestDeclined(request: FollowRequest)
        /**
         * Its result is returned from the row's long-click listener, so true consumes the long
         * press.
         */
        fun onNotificationLongClicked(notification: Notification): Boolean
        fun onCompeteHomeClicked()
    }
}
