/*
 * Shows one button for each action of a single Notification and routes taps on those buttons to a
 * Listener. The item count comes from dataProvider.getActionsCount(). Before bindView runs,
 * onBindViewHolder stores the slot in boundPosition, and bindView clears it afterwards. As a
 * result, actionPosition gives the slot being bound during binding and adapterPosition at any
 * later time. The default methods of NotificationActionBinder read the notification's title, icon
 * and color lists at actionPosition to style the button. On a tap, they choose a Listener callback
 * by notification.action.
 */
package com.drarotor.pasaj.notification.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.model.notification.Notification
import com.drarotor.pasaj.model.notification.NotificationAction
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

class NotificationActionsAdapter(
    listener: Listener,
    private val dataProvider: Notification
) :
    BaseRecyclerAdapter<NotificationActionsAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * replyingId is read on every bind and passed to getActionColors, so a rebind picks up its
     * current value.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onInspectorClicked()
        fun onReportPostClicked(postId: Long, notificationId: Long)
        fun onCompeteHomeClicked()
        fun followUser(notification: Notification, position: Int)
        fun onVoteComment(notification: Notification, isUpvote: Boolean)
        fun onCommentReplyClicked(notification: Notification)
        fun onCommentOptionsClicked(notification: Notification)
        fun extendMembership()
        val replyingId: Long
    }

    interface NotificationActionBinder {
        /**
         * A missing title list or icon list yields 0, which means no text or no icon. The color
         * list has no such fallback and must be non-null. When both a title and an icon are
         * present, the icon gets 6dp of padding. When only one is present, the padding is 0.
         */
        fun bindActionView(notification: Notification) {
            val titleResId = notification.getActionTitles()?.get(actionPosition) ?: 0
            val iconResId = notification.getActionIcons()?.get(actionPosition) ?: 0
            val color =
                notification.getActionColors(context, actionListener.replyingId)!![actionPosition]
            actionContainer.background =
                DrawableBuilder.gradient().color(color).cornersDp(24f).build()
            // Disabled actions are shown at half opacity, and the button is also disabled below,
            // so both states come from the same flag.
            actionContainer.alpha = if (notification.areActionsDisabled) .5f else 1f
            if (titleResId != 0) actionText.setText(titleResId)
            else actionText.text = null
            // The text color and the icon tint are both derived from the background color, so they
            // stay readable on it.
            actionText.setTextColor(Config.getContrastColor(color))
            actionText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (iconResId != 0) Config.getContrastDrawable(context, iconResId, color) else null,
                null,
                null,
                null
            )
            actionText.compoundDrawablePadding =
                if (titleResId != 0 && iconResId != 0) 6.dp() else 0
            actionButton.isEnabled = !notification.areActionsDisabled
            // The click looks up actionPosition again when it fires, rather than using the value
            // it had at bind time. If the holder has moved, it acts on its new slot. A click while
            // the holder has no position does nothing.
            actionButton.setOnClickListener {
                if (actionPosition >= 0) onActionClicked(notification)
            }
        }

        /**
         * REPORT_POST needs linkedObjectId to be non-null. For REACT_TO_COMMENT the slot picks the
         * action: slot 0 upvotes (isUpvote is true), slot 1 downvotes, slot 2 replies and slot 3
         * opens options. Any other slot, or any action not listed here, does nothing.
         */
        private fun onActionClicked(notification: Notification) {
            when (notification.action) {
                NotificationAction.INSPECTOR -> actionListener.onInspectorClicked()
                NotificationAction.REPORT_POST -> actionListener.onReportPostClicked(
                    notification.linkedObjectId!!.toLong(), notification.id
                )
                NotificationAction.CHALLENGES -> actionListener.onCompeteHomeClicked()
                NotificationAction.FOLLOW_USER -> actionListener.followUser(
                    notification,
                    actionPosition
                )
                NotificationAction.EXTEND_MEMBERSHIP -> actionListener.extendMembership()
                NotificationAction.REACT_TO_COMMENT -> {
                    when (actionPosition) {
                        0, 1 -> actionListener.onVoteComment(
                            notification,
                            actionPosition == 0
                        )
                        2 -> actionListener.onCommentReplyClicked(notification)
                        3 -> actionListener.onCommentOptionsClicked(notification)
                    }
                }
            }
        }

        /**
         * These are supplied by the implementing holder. actionPosition is evaluated again on
         * every read, so it must not be cached.
         */
        val context: Context
        val actionContainer: View
        val actionButton: View
        val actionText: TextView
        val actionPosition: Int
        val actionListener: Listener
    }

    override fun getItemCount() = dataProvider.getActionsCount()

    /**
     * This rebinds a single slot, which re-reads the notification's lists, areActionsDisabled and
     * replyingId.
     */
    fun updatePosition(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ActionViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as ActionViewHolder).boundPosition = position
        holder.bindView(dataProvider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = ActionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.notification_action_item, parent, false), listener
    )

    class ActionViewHolder(itemView: View, listener: Listener) :
        BaseViewHolder<Listener>(itemView, listener),
        NotificationActionBinder {

        override val actionContainer: View =
            itemView.findViewById(R.id.action_container)
        override val actionButton: View =
            itemView.findViewById(R.id.action_button)
        override val actionText: TextView =
            itemView.findViewById(R.id.action_text)
        // Set only while binding, to the position the adapter is binding.
        var boundPosition = -1

        // While binding, this is the position being bound. Otherwise it is the current adapter
        // position, which can be -1 while the holder isn't attached to a position.
        override val actionPosition: Int
            get() = if (boundPosition >= 0) boundPosition else adapterPosition
        override val actionListener: Listener get() = super.listener

        // The finally block resets boundPosition even if binding throws, so later clicks always
        // fall back to adapterPosition.
        fun bindView(notification: Notification) {
            super.bindView()
            try {
                bindActionView(notification)
            } finally {
                boundPosition = -1
            }
        }
    }
}
