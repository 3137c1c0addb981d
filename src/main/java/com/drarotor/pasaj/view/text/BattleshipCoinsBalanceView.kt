/*
 * Restyles the shared coins balance widget for battleship. It swaps in a battleship button
 * background, text colors, sizes and an add-coins icon, and it adjusts margins. It also gives all
 * four parts the same elevation. Balance updates, click handling and lifecycle stay with the base
 * class.
 */
package com.drarotor.pasaj.view.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.backgroundRes
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.drawableRes
import com.drarotor.pasaj.component.elevationRes
import com.drarotor.pasaj.component.margin
import com.drarotor.pasaj.component.textColorRes
import com.drarotor.pasaj.component.textSizeRes

open class BattleshipCoinsBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CoinsBalanceView(context, attrs, defStyleAttr) {

    init {
        // The base class inflates binding in its own initializer, which runs before this init, so
        // every child view already exists here.
        binding.run {
            coinsClickableView.run {
                backgroundRes = R.drawable.battleship_simple_button_background
                // Clearing the tint after setting the background lets the drawable show its own
                // colors instead of any tint from the theme or layout.
                backgroundTintList = null
            }
            coinsBalanceText.run {
                textSizeRes = R.dimen.huge_header_font_size
                textColorRes = R.color.battleship_on_button_color
            }
            coinsBalanceTitle.run {
                textSizeRes = R.dimen.medium_font_size
                textColorRes = R.color.battleship_profile_coins_title_text_color

                // A 2 dp start margin and a 7 dp end margin set the title's distance from the
                // number and from the add icon.
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = 2.dp(context)
                    marginEnd = 7.dp(context)
                }
            }
            coinsAddIcon.run {
                drawableRes = R.drawable.battleship_add_coins
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    margin = 1.dp(context)
                }
            }
            // Elevation also sets the drawing order among siblings, so if only the clickable
            // background were raised, it could draw on top of the text and icon. Raising all four
            // together keeps them visible above it.
            arrayOf<View>(coinsClickableView, coinsBalanceText, coinsBalanceTitle, coinsAddIcon).forEach {
                it.elevationRes = R.dimen.battleship_buttons_elevation
            }
        }
    }
}
