/*
 * Animates story pages in a ViewPager2 so that the page leaving toward the start stays in place
 * under a shade that darkens as it leaves, while the next page, raised higher, slides over it.
 * Every other page is reset to a neutral state.
 */
package com.drarotor.pasaj.content.view.story.set.util

import android.view.View
import androidx.core.view.ViewCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.util.Config
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class StorySlidingPageTransformer : ViewPager2.PageTransformer {
    companion object {
        private const val SLIDE_ELEVATION = 8

        private fun Float.isStartPage(): Boolean = this < 0
        private fun Float.isEndPage(): Boolean = this > 0
        private fun Float.inRange(): Boolean = -1.0 <= this && this <= 1.0
    }

    /**
     * Pages are recycled, so each branch sets translation, elevation and shade alpha again instead
     * of relying on earlier values. findViewById returns null when a page has no shade view, so
     * the alpha writes are skipped in that case.
     */
    override fun transformPage(page: View, position: Float) {
        Logger.log(StorySlidingPageTransformer::class.java, "$page: $position")
        val shade = page.findViewById<View>(R.id.sliding_shade)

        position.run {
            if (inRange()) {
                val rtl = Config.isRtl()
                when {
                    isStartPage() -> { // slides the page out and darkens it by its offset
                        // At position -0.4 in a left-to-right layout this gives width times 0.4,
                        // which cancels the pager's own scroll so the page seems to stay still.
                        // Right-to-left flips the sign.
                        page.translationX = page.width * this * if (rtl) 1 else -1
                        // This elevation is lower than the one other pages get, so the incoming
                        // page draws on top.
                        ViewCompat.setElevation(page, SLIDE_ELEVATION.dp(page.context).toFloat())
                        shade?.alpha = abs(position)
                    }
                    isEndPage() -> {
                        page.translationX = 0F
                        ViewCompat.setElevation(page, 16.dp(page.context).toFloat())
                        shade?.alpha = 0F
                    }
                    else -> {
                        page.translationX = 0F
                        ViewCompat.setElevation(page, 16.dp(page.context).toFloat())
                        shade?.alpha = 0F
                    }
                }
            } else {
                page.translationX = 0F
                ViewCompat.setElevation(page, 16.dp(page.context).toFloat())
                shade?.alpha = 0F
            }
        }
    }
}
