/*
 * Restyles the shared coins balance widget for bingo. It uses a stroked button background, black
 * balance text, a title color meant for dark backgrounds and a bingo add-coins icon. Unlike the
 * battleship variant, it changes no elevation, so the parts keep the order set by the base layout.
 * Data binding, click handling and balance refresh still come from CoinsBalanceView.
 */
package com.drarotor.pasaj.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.backgroundRes
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.drawableRes
import com.drarotor.pasaj.component.margin
import com.drarotor.pasaj.component.textColorRes
import com.drarotor.pasaj.component.textSizeRes

open class BingoCoinsBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CoinsBalanceView(context, attrs, defStyleAttr) {

    init {
        // binding is created by CoinsBalanceView's initializer, which finishes before this block
        // runs.
        binding.run {
            coinsClickableView.run {
                backgroundRes = R.drawable.bingo_stroked_button_background
                // The tint is nulled after the background is set, so the stroked drawable keeps
                // its own colors.
                backgroundTintList = null
            }
            coinsBalanceText.run {
                textSizeRes = R.dimen.huge_header_font_size
                textColorRes= R.color.black
            }
            coinsBalanceTitle.run {
                textSizeRes = R.dimen.medium_font_size
                textColorRes = R.color.colorOnCustomDarkBackground

                // Only the title's horizontal margins change, 2 dp before it and 7 dp after it.
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = 2.dp(context)
                    marginEnd = 7.dp(context)
                }
            }
            coinsAddIcon.run {
                // Only the icon drawable changes here, and the icon gets a 1 dp margin on every
                // side.
                drawableRes = R.drawable.bingo_add_coins_test
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    margin = 1.dp(context)
                }
            }
        }
    }
}
