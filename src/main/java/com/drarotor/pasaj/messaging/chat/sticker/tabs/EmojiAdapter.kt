package com.drarotor.pasaj.messaging.chat.sticker.tabs

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayoutManager
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.textColor
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.EmojiGroupTitleItemBinding
import com.drarotor.pasaj.databinding.EmojiItemBinding
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.EmojiManager

/**
 * Shows the emoji picker by reading EmojiManager.LIST directly, where Int entries are group-title
 * string resources and String entries are emojis. View types follow each entry's class. Titles are
 * tinted from the listener's theme, and emojis at group start indices begin a new flex line. Taps
 * are reported through listener.onItemSelected.
 */
class EmojiAdapter(listener: Listener) : BaseRecyclerAdapter<EmojiAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * No local copy is kept; count and items always come from the shared list.
     */
    override fun getItemCount() = EmojiManager.LIST.size
    /**
     * Any non-Int entry counts as an emoji, and binding then casts it to String.
     */
    override fun getItemViewType(position: Int) = if (getItemAt(position) is Int) VIEW_TYPE_TITLE else VIEW_TYPE_EMOJI
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // An emoji whose position is in GROUPS_STARTING_INDICES is bound with wrapBefore set, so
        // each group starts on its own line.
        if (holder.itemViewType == VIEW_TYPE_TITLE)
            (holder as TitleViewHolder).bindView(getItemAt(position) as Int)
        else
            (holder as EmojiViewHolder).bindView(EmojiManager.LIST[position] as String, EmojiManager.GROUPS_STARTING_INDICES.contains(position))
    }
    private fun getItemAt(position: Int): Any = EmojiManager.LIST[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> =
        if (viewType == VIEW_TYPE_TITLE)
            TitleViewHolder(EmojiGroupTitleItemBinding.inflate(parent.inflater, parent, false), listener)
        else
            EmojiViewHolder(EmojiItemBinding.inflate(parent.inflater, parent, false), listener)

    interface Listener : BaseRecyclerAdapterListener {
        fun onItemSelected(emoji: String)
        // Supplies the background color used to tint group titles.
        val themeProvider: ClubProperties
    }

    class TitleViewHolder(itemBinding: EmojiGroupTitleItemBinding, listener: Listener) : BaseBindingViewHolder<EmojiGroupTitleItemBinding, Listener>(itemBinding, listener) {
        fun bindView(@StringRes title: Int) {
            super.bindView()
            val titleTv = binding.title
            titleTv.setTextRes(title)
            val color = listener.themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, titleTv.context)
            // Mixes the background color halfway toward its contrast color for a muted title; if
            // black yields white, the result is mid grey.
            titleTv.textColor = ColorUtils.blendARGB(color, Config.getContrastColor(color), .5f)
        }
    }

    class EmojiViewHolder(itemBinding: EmojiItemBinding, listener: Listener) : BaseBindingViewHolder<EmojiItemBinding, Listener>(itemBinding, listener) {
        fun bindView(emoji: String, wrapBefore: Boolean) {
            super.bindView()
            val emojiTv = binding.emoji
            (emojiTv.layoutParams as? FlexboxLayoutManager.LayoutParams)?.setWrapBefore(wrapBefore)
            emojiTv.text = emoji
            // Replacing the listener on every bind keeps recycled views reporting their current
            // emoji.
            emojiTv.setOnClickListener {
                try {
                    // Listener exceptions are printed instead of escaping the click handler.
                    listener.onItemSelected(emoji)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_EMOJI = 1
    }
}
