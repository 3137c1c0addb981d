/*
 * Restyles the coin balance view from CoinsBalanceView for the snakes look. All the work runs
 * once, in the initializer, on the binding views that the base class provides. It gives the
 * clickable area, the balance text and title, and the add-coins icon their own drawables, text
 * sizes, colours and margins.
 */
package com.drarotor.pasaj.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setMargin
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextSizeRes
import metadata.CreatorAnnotation

@CreatorAnnotation
open class SnakesCoinsBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    CoinsBalanceView(context, attrs, defStyle) {
    init {
        binding.run {
            coinsClickableView.run {
                // The background tint is removed after the background is set, so the snakes
                // drawable is drawn with its own colours.
                setBackgroundRes(R.drawable.snakes_button_background)
                backgroundTintList = null
            }
            coinsBalanceText.setTextSizeRes(R.dimen.more_plus_huge_header_font_size)
            coinsBalanceText.setTextColorRes(R.color.snakes_on_stroked_button_color)
            coinsBalanceTitle.setTextSizeRes(R.dimen.huge_header_font_size)
            coinsBalanceTitle.setTextColorRes(R.color.snakes_on_stroked_button_color)
            // This cast requires the title's parent to be a ConstraintLayout, or a
            // ClassCastException is thrown. The params are assigned back to the view so the new
            // start and end margins are laid out.
            coinsBalanceTitle.layoutParams = (coinsBalanceTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = 2.dp(context)
                marginEnd = 7.dp(context)
            }
            coinsAddIcon.run {
                setDrawableRes(R.drawable.snakes_add_coins)
                // The icon's margin goes through the same cast and reassignment as the title's.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargin(3.dp(context))
                }
            }
        }
    }
}
