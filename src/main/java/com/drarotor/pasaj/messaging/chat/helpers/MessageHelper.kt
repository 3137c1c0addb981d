package com.drarotor.pasaj.messaging.chat.helpers

import android.content.Context
import android.view.View
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message
import java.util.ArrayList

/**
 * The base class for every message view binder helper.
 */
internal abstract class MessageHelper(var viewHolder: ConversationAdapter<*>.MessageViewHolder) {
    /**
     * Marker annotations naming the helper kinds; they have no members here.
     */
    annotation class Replied

    annotation class Forwarded

    annotation class Text

    annotation class Expirable

    annotation class AuthorName

    /**
     * The message currently bound to the view holder.
     */
    open val message: Message?
        get() = viewHolder.message

    /**
     * These getters read through to the view holder on each access, so they follow the holder's
     * current state rather than a copy taken at construction.
     */
    val itemView: View
        get() = viewHolder.itemView

    val context: Context
        get() = viewHolder.context

    val listener
        get() = viewHolder.listener

    val imageRequestManager: RequestManager
        get() = viewHolder.imageRequestManager

    /**
     * The position is read when asked for, so click handlers get the holder's current adapter
     * position, not the one at bind time.
     */
    val adapterPosition
        get() = viewHolder.adapterPosition

    /** Gets the reply color for the current message helper. */
    fun getReplyColor(inbound: Boolean) = viewHolder.getReplyColor(inbound)
    /** Gets the reply hint text color for the current message helper. */
    fun getReplyHintColor(inbound: Boolean) = viewHolder.getReplyHintColor(inbound)
    /** Gets the reply hint text color for the current message helper if it is a story reply. */
    fun getStoryReplyHintColor(inbound: Boolean) = viewHolder.getStoryReplyHintColor(inbound)
    /** Gets the edited text's icon color for the current message helper. */
    fun getEditedIconColor(inbound: Boolean) = viewHolder.getEditedIconColor(inbound)
    /** Gets the expiry text color for the current message helper. */
    fun getExpiryColor(inbound: Boolean) = viewHolder.getExpiryColor(inbound)
    /** Gets the time text color for the current message helper. */
    fun getTimeColor(inbound: Boolean) = viewHolder.getTimeColor(inbound)
    /** Gets the inbound bubble color of the current renderer. */
    val inboundBubbleColor
        get() = viewHolder.inboundBubbleColor
    /** Gets the text color of the inbound view of the current renderer. */
    val inboundTextColor
        get() = viewHolder.inboundTextColor
    /** Gets the outbound bubble color of the current renderer. */
    val outboundBubbleColor
        get() = viewHolder.outboundBubbleColor
    /** Gets the text color of the outbound view of the current renderer. */
    val outboundTextColor
        get() = viewHolder.outboundTextColor

    /** Gets a string resource. */
    fun string(@StringRes id: Int): String = viewHolder.string(id)
    /** Gets a plurals resource for the given quantity. */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String = viewHolder.getQuantityString(id, quantity)
    /** Gets a formatted string resource. */
    fun string(@StringRes id: Int, vararg formatArgs: Any): String = viewHolder.string(id, *formatArgs)
    /** Gets a formatted plurals resource for the given quantity. */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String = viewHolder.getQuantityString(id, quantity, *formatArgs)
    /** Handles the click of the message view. */
    fun onMessageClicked() = viewHolder.onMessageClicked()
    /** Handles the long-click of the message view. */
    fun onMessageLongClicked() = viewHolder.onMessageLongClicked()
    /** Handles the pressing state of the message view. */
    fun onMessagePressStateChanged(down: Boolean, skipAnimation: Boolean) {
        // Forwards the press state to the view holder, which owns the message-level press
        // handling.
        viewHolder.onMessagePressStateChanged(down, skipAnimation)
    }
    /** Handles the click event on the user. */
    fun onUserClicked() = viewHolder.onUserClicked()

    /**
     * Never written or read in this class, since both logging markers are empty.
     */
    private var bindingStartNanoSecs: Long = 0L

    /** Marks the start of a binding; currently does nothing. */
    fun startBindingLog() {}

    /** Marks the end of a binding; currently does nothing. */
    fun logBindingPerformance(payloads: ArrayList<String>?) {}

    /** Runs the given binding between the start and end binding log markers. */
    fun logBinding(payloads: ArrayList<String>?, bindingBlock: () -> Unit) {
        // Gives the same start and end markers as the explicit calls the helpers make around their
        // bind code.
        startBindingLog()
        bindingBlock()
        logBindingPerformance(payloads)
    }

    /** Binds the inbound-specific parts of the view. */
    open fun bindInboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {}

    /** Binds the outbound-specific parts of the view. */
    open fun bindOutboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {}

    /** Binds the message to the view. */
    open fun bindView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {}

    /** Instructs the helper to recycle some views that might need it. */
    open fun recycleView() {}
}
