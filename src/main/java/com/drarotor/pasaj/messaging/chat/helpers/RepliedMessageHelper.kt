/*
 * Binds the quoted-reply block of a chat message row: the replied message's sender name, a preview
 * text, an optional thumbnail and a colored indicator bar. bindView decides which parts are
 * visible and loads the thumbnail through the holder's Glide request manager. The inbound and
 * outbound binds color the block and set the preview text. Tapping the block asks the listener to
 * navigate to the replied message by its id, and recycleView cancels a pending image load when the
 * row is recycled.
 */
package com.drarotor.pasaj.messaging.chat.helpers

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.messaging.chat.ConversationAdapter
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.ArrayList

/**
 * A reply container view binder.
 */
internal class RepliedMessageHelper(viewHolder: ConversationAdapter<*>.MessageViewHolder) :
    MessageHelper(viewHolder) {
    /**
     * The views are stored as non-null types, so a layout lacking any of these ids fails when the
     * helper is constructed.
     */
    private val replyIndicator: View = itemView.findViewById(R.id.reply_indicator)
    private val replyLayout: View = itemView.findViewById(R.id.reply_layout)
    private val replyNameText: TextView = itemView.findViewById(R.id.reply_name_text)
    private val replyText: TextView = itemView.findViewById(R.id.reply_content_text)
    private val replyImage: ImageView = itemView.findViewById(R.id.reply_image_view)

    init {
        // navigating to the replied message
        replyLayout.setOnClickListener {
            // The message is read at tap time, and a message without a reply id ignores the tap.
            // adapterPosition tells the listener which row started the navigation.
            message?.let { message ->
                if (message.hasInReplyToId()) listener.navigateToMessage(adapterPosition, message.inReplyToId)
            }
        }
        replyLayout.setOnLongClickListener { onMessageLongClicked() }
    }

    override fun bindInboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindInboundView(payloads, message, payloadsEmpty)

        val replyTextColor = Config.getARGBColor(getReplyColor(true), 0.65f)
        val replyHintColor = getReplyHintColor(true)

        replyIndicator.setBackgroundColor(replyTextColor)
        replyNameText.setTextColor(replyTextColor)
        // The preview text is only replaced when the message has both a reply id and reply data.
        // Otherwise, whatever bindView left there, such as the ellipsis placeholder, stays.
        replyText.setTextColor(replyTextColor)

        // binding the reply texts if this message is a reply message
        if (message.hasInReplyToId() && message.hasReply()) replyText.text = message.replyMessage?.getDisplayText(context, false, replyHintColor)

        logBindingPerformance(payloads)
    }

    override fun bindOutboundView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindOutboundView(payloads, message, payloadsEmpty)

        val replyTextColor = Config.getARGBColor(getReplyColor(false), 0.65f)
        val replyHintColor = getReplyHintColor(false)

        // Unlike the inbound side, the outbound indicator bar takes the theme's accent color
        // instead of the reply color.
        replyIndicator.setBackgroundColor(listener.themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context))
        replyNameText.setTextColor(replyTextColor)
        replyText.setTextColor(replyTextColor)

        // binding the reply texts if this message is a reply message
        if (message.hasInReplyToId() && message.hasReply())
            replyText.text = message.replyMessage?.getDisplayText(context, false, replyHintColor)

        logBindingPerformance(payloads)
    }

    override fun bindView(payloads: ArrayList<String>?, message: Message, payloadsEmpty: Boolean) {
        startBindingLog()
        super.bindView(payloads, message, payloadsEmpty)

        // binding the reply container if this message is a reply message
        if (message.hasInReplyToId()) {
            replyIndicator.show()

            val reply = message.replyMessage
            if (reply != null) {
                // Only the name is set here; the preview text comes from the inbound or outbound
                // bind.
                replyNameText.text = reply.userName

                // the image shown beside the reply if the replied message has a non-voice attachment
                if (reply.hasAttachment() && reply.`is`(MessageType.VOICE).not()) {
                    if (!reply.isExpired) {
                        // Video, music and story-reply previews load attachmentThumbFull, while
                        // every other attachment type loads attachmentFull.
                        val url = if (reply.`is`(MessageType.VIDEO, MessageType.MUSIC, MessageType.STORY_REPLY)) reply.attachmentThumbFull
                        else reply.attachmentFull
                        // music attachments get a music note drawable on a tinted background
                        val musicDrawable = if (reply.`is`(MessageType.MUSIC)) {
                            // The music placeholder uses the row's own bubble color, outbound when
                            // isOwn(false) is true. Its 4dp rounded background is blended 30%
                            // toward the contrast color, and the note is tinted with that contrast
                            // color.
                            val bubbleColor = if (message.isOwn(false)) {
                                outboundBubbleColor
                            } else {
                                inboundBubbleColor
                            }
                            val tint = Config.getARGBColor(Config.getContrastColor(bubbleColor), 0.65f)
                            val acrylColor = ColorUtils.blendARGB(bubbleColor, Config.getContrastColor(bubbleColor), 0.3f)

                            DrawableBuilder.layer().add(DrawableBuilder.gradient().color(acrylColor).cornersDp(4f).build()).build()
                                    .add(Config.tintDrawable(context, R.drawable.music_note, tint)).build().build()
                        } else null
                        // For non-music replies the placeholder is null. DATA caches the
                        // downloaded source data, so later binds of the same reply can read it
                        // from disk.
                        imageRequestManager.load(url).placeholder(musicDrawable).diskCacheStrategy(DiskCacheStrategy.DATA).into(replyImage)
                    } else {
                        // binding expired attachments
                        val size = 40.dp(context)
                        // The expired icon is centered on a 40dp square by insetting half the
                        // leftover space plus 12dp on each side. For example, at density 1 with a
                        // 16px icon, the vertical inset is (40 - 16) / 2 + 12 = 24px.
                        val padding = 12.dp(context)
                        val expiredDrawable = DrawableBuilder.ofResource(context, R.drawable.expired)
                        replyImage.setImageDrawable(DrawableBuilder.layer().add(DrawableBuilder.gradient().color(R.color.colorPrimaryDark.toColorInt(context)).sizePx(size)).build().add(expiredDrawable).verticalInsetsPx((size - expiredDrawable.intrinsicHeight) / 2 + padding).horizontalInsetsPx((size - expiredDrawable.intrinsicWidth) / 2 + padding).build().build())
                    }

                    // photos and videos fill their container, other attachments are centered inside it
                    replyImage.scaleType = if (reply.`is`(MessageType.PHOTO, MessageType.VIDEO, MessageType.STORY_REPLY)) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
                    replyImage.show()
                } else {
                    // Voice replies and replies without attachments get no thumbnail.
                    replyImage.hide()
                }

                replyNameText.show()
                replyText.show()
            } else {
                // when the reply data is not loaded yet, a loading text and hint are displayed
                replyNameText.setText(R.string.loading)
                replyText.setText(R.string.ellipsis)
                // The thumbnail is hidden so a recycled row does not show a previous reply's image
                // while the reply data is missing.
                replyImage.hide()
                replyNameText.show()
                replyText.show()
            }

            replyLayout.show()
        } else {
            // hide the reply container if the message is not a reply message
            hide(replyIndicator, replyNameText, replyText, replyImage, replyLayout)
        }

        logBindingPerformance(payloads)
    }

    override fun recycleView() {
        super.recycleView()
        // Clearing cancels any pending Glide load into replyImage, so a late result cannot land on
        // a row that now shows another message.
        imageRequestManager.clear(replyImage)
    }
}
