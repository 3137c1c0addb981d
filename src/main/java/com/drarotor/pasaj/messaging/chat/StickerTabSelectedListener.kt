package com.drarotor.pasaj.messaging.chat

import com.google.android.material.tabs.TabLayout
import com.drarotor.pasaj.messaging.chat.sticker.StickersPagerAdapter
import androidx.viewpager2.widget.ViewPager2

/** A class for listening on the stickers selection from the tabs as well. */
class StickerTabSelectedListener(
    private val fragment: ConversationFragment<*, *>,
    private val pager: ViewPager2
) : TabLayout.OnTabSelectedListener {
    companion object {
        /**
         * Scroll to the pack that is associated with the given [tab] in the current management
         * response data of the [adapter].
         */
        private fun scrollToPackTab(adapter: StickersPagerAdapter, tab: TabLayout.Tab) {
            // tab.position is used as the pack index, so the tabs must keep the same order as the
            // packs.
            adapter.scrollStickersPanelToPackIndex(tab.position)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.apply {
            val adapter = stickersPagerAdapter

            // The pager has to be on the stickers panel first, and the pack scroll is posted so it
            // runs after that page has attached.
            pager.setCurrentItem(adapter.stickersPanelPosition, false)
            pager.post { scrollToPackTab(adapter, tab) }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Reselecting scrolls back to the pack again, for example after the user scrolled away
        // from it.
        onTabSelected(tab)
    }
}
