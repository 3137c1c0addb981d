/*
 * Binds a single text message bubble in the conversation list and routes taps on it. bindView
 * decides what the text view shows and whether it and the edited icon are visible. bindInboundView
 * and bindOutboundView call the shared base binding first and then apply direction-specific text,
 * link and icon colours. Every bind call starts with startBindingLog and ends with
 * logBindingPerformance, so any new bind step belongs between the two. Once init registers this
 * helper as the text view's listener, clicks, presses and link taps come back through the override
 * methods.
 */
package com.drarotor.pasaj.messaging.chat.helpers

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView
import com.drarotor.pasaj.view.text.spannable.LinkClickListener
import com.drarotor.pasaj.view.text.spannable.LinkPressStateChangeListener
import com.drarotor.pasaj.view.text.spannable.TextClickListener
import com.drarotor.pasaj.view.text.spannable.TextPressStateChangeListener

internal class TextMessageHelper(viewHolder: ConversationAdapter<*>.MessageViewHolder) :
    MessageHelper(viewHolder), TextClickListener,
    LinkClickListener, TextPressStateChangeListener, LinkPressStateChangeListener {
    /**
     * Shows either the message caption with detected links or the unsupported-message placeholder.
     * It is looked up once per view holder and reused each time the holder is bound.
     */
    private val messageText = itemView.findViewById<ClippingLinkableTextView>(R.id.message_text)
    private val editedIcon = itemView.findViewById<ImageView>(R.id.edited_image)

    /**
     * Wires this helper as the text view's handler for text clicks, link clicks and both
     * press-state callbacks. A long press is handed to onMessageLongClicked.
     */
    init {
        messageText.apply {
            // link detection flags
            flags = 5
            underlineLinks = true
            textClickListener = this@TextMessageHelper
            linkClickListener = this@TextMessageHelper
            textPressStateChangeListener = this@TextMessageHelper
            linkPressStateChangeListener = this@TextMessageHelper
            setOnLongClickListener { onMessageLongClicked() }
        }
    }

    /**
     * True only for supported messages whose type cannot drop its caption, or whose caption is
     * non-empty. For example, a supported type where canRemoveCaption() is true and the caption is
     * empty gives false, so bindView hides the text.
     */
    private fun isTextVisible(message: Message): Boolean {
        return message.isSupported && (!message.type.canRemoveCaption() || !message.captionText.isNullOrEmpty())
    }

    override fun bindInboundView(
        payloads: ArrayList<String>?, message: Message, isInSelectMode: Boolean
    ) {
        startBindingLog()
        super.bindInboundView(payloads, message, isInSelectMode)
        // Colours are applied only when the text is visible. Links take the same colour as the
        // body text, and underlineLinks is what sets them apart.
        if (isTextVisible(message)) messageText.apply {
            setTextColor(inboundTextColor)
            linksColor = inboundTextColor
        }
        // The tint is set only for edited messages, with true for inbound and false for outbound;
        // bindView shows or hides the icon itself.
        if (message.isEdited) ImageViewCompat.setImageTintList(
            editedIcon, ColorStateList.valueOf(getEditedIconColor(true))
        )
        logBindingPerformance(payloads)
    }

    override fun bindOutboundView(
        payloads: ArrayList<String>?, message: Message, isInSelectMode: Boolean,
    ) {
        startBindingLog()
        super.bindOutboundView(payloads, message, isInSelectMode)
        if (isTextVisible(message)) messageText.apply {
            setTextColor(outboundTextColor)
            linksColor = outboundTextColor
        }
        if (message.isEdited) ImageViewCompat.setImageTintList(
            editedIcon,
            ColorStateList.valueOf(getEditedIconColor(false))
        )
        logBindingPerformance(payloads)
    }

    /**
     * A supported message gets its links gathered from the caption. An unsupported one has its
     * text replaced by a placeholder in the secondary colour and its tap forwarded to the
     * listener.
     */
    override fun bindView(
        payloads: ArrayList<String>?, message: Message, isInSelectMode: Boolean
    ) {
        startBindingLog()
        message.also {
            if (it.isSupported) messageText.apply {
                if (isTextVisible(it)) {
                    gatherLinksForText(it.captionText)
                    show()
                } else hide()
            } else messageText.apply {
                setText(R.string.unsupported_message)
                setTextColor(
                    R.color.secondaryColor.toColorInt(
                        context
                    )
                )
                // Clearing the movement method stops the placeholder from handling link or scroll
                // touches, so the click listener below receives the tap.
                setMovementMethod(null)
                setOnClickListener { listener!!.onUnsupportedMessageClicked() }
                show()
            }
            editedIcon.setVisible(it.isEdited)
        }
        logBindingPerformance(payloads)
    }

    /**
     * A tap on plain text behaves like a tap on the whole row.
     */
    override fun onTextClicked(textView: View) {
        itemView.performClick()
    }

    override fun onTextPressStateChanged(pressing: Boolean) =
        onMessagePressStateChanged(pressing, false)

    /**
     * While a link is held, long-click is switched off, so holding a link does not also trigger
     * the message long-press. It is switched back on when the press ends.
     */
    override fun onLinkPressStateChanged(pressing: Boolean) =
        messageText.setLongClickable(!pressing)

    override fun onLinkClicked(textView: View, clickedString: String) {
        val value = clickedString.substring(1)
        val listener = listener
        when (clickedString[0]) {
            'h', 'H', 'w', 'W' -> listener.onWebsiteClicked(
                clickedString
            )
            '@' -> if (value[0] == '_') listener.onClubInfoClicked(
                0L, value, null, null
            )
            else listener.onUserClicked(0, value, null, null)
            '#' -> listener.onTagClicked(value)
        }
    }
}
