package com.drarotor.pasaj.messaging.chat

import android.graphics.Color
import com.drarotor.pasaj.databinding.ChatLayoutBinding
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.util.UniversalInstanceStateProvider
import androidx.viewpager2.widget.ViewPager2

/**
 * A class for listening on the stickers pagers pages' callbacks to change the style of the
 * view pager when its state changes.
 */
class StickersPageChangeCallback(
    private val properties: ClubProperties,
    private val pager: ViewPager2,
    private val fragment: ConversationFragment<*, *>,
    private val binding: ChatLayoutBinding
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val themeColor = properties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT,
            pager.context
        )
        // Any page other than the stickers panel counts as the emoji page, so exactly one of the
        // two is marked selected.
        val stickersSelected = position == fragment.stickersPagerAdapter.stickersPanelPosition
        binding.emojiButton.isSelected = !stickersSelected
        // A transparent indicator hides the sticker tab underline while emoji are showing.
        binding.stickersTab.setSelectedTabIndicatorColor(if (stickersSelected) themeColor else Color.TRANSPARENT)
        fragment.updateStickersTabIconsSelectedState()

        // save and cache the position of the panel
        UniversalInstanceStateProvider.getInstance().setStickersPagerPosition(position)
    }
}
