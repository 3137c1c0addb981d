/*
 * Feeds a looping carousel of six guide slides to a pager. The item count is Int.MAX_VALUE and
 * each adapter position maps to a slide index by modulo SLIDES_COUNT, so paging keeps cycling
 * through the same six slides. Each holder picks a Lottie animation and a text by slide index. A
 * "resetAnimation" partial change is handled by the action overload, which replays the holder's
 * animation. SLIDES_COUNT also sizes the page indicator.
 */
package com.drarotor.pasaj.games.battleship.dialog.guide

import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.BattleshipGuideSlideItemBinding

class BattleshipGuideAdapter(listener: Listener) : BaseRecyclerAdapter<BattleshipGuideAdapter.Listener, BattleshipGuideAdapter.SlideViewHolder>(listener) {

    interface Listener : BaseRecyclerAdapterListener

    override fun getItemCount() = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SlideViewHolder(parent, listener)

    /**
     * bindView receives toIndex(position), and its when-branches treat that value as a slide index
     * from 0 to 5.
     */
    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) = holder.bindView(toIndex(position))

    /**
     * Returns true only for "resetAnimation", which replays the animation without rebinding
     * content; any other action returns false.
     */
    override fun onBindViewHolder(holder: SlideViewHolder, position: Int, action: String, vararg data: Any?): Boolean {
        return when (action) {
            "resetAnimation" -> {
                holder.resetAnimation()
                true
            }
            else -> false
        }
    }

    /**
     * Identity mapping: slide index 2 is adapter position 2.
     */
    override fun getPosition(index: Int): Int = index

    /**
     * For example, position 13 gives 13 % 6 = 1, the arrangement slide.
     */
    override fun getIndex(position: Int): Int = position % SLIDES_COUNT

    fun onPageSelected(position: Int) {
        // Asks for a partial rebind of that position with the "resetAnimation" action so its
        // animation starts again.
        notifyItemPartiallyChanged(position, "resetAnimation")
    }

    class SlideViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BattleshipGuideSlideItemBinding, Listener>(BattleshipGuideSlideItemBinding.inflate(parent.inflater, parent, false), listener) {

        /**
         * Both whens use the same index order; any value outside 1 to 5, including 0, shows the
         * class-selection slide.
         */
        fun bindView(position: Int) {
            super.bindView()
            binding.animation.setAnimation(
                when (position) {
                    1 -> R.raw.battleship_guide_arrangement_slide
                    2 -> R.raw.battleship_guide_mine_slide
                    3 -> R.raw.battleship_guide_game_slide
                    4 -> R.raw.battleship_guide_helpers_slide
                    5 -> R.raw.battleship_guide_finish_game_slide
                    else -> R.raw.battleship_guide_class_selection_slide // 0
                }
            )
            binding.message.setTextRes(
                when (position) {
                    1 -> R.string.battleship_guide_arrangement
                    2 -> R.string.battleship_guide_mine
                    3 -> R.string.battleship_guide_game
                    4 -> R.string.battleship_guide_helpers
                    5 -> R.string.battleship_guide_finish_game
                    else -> R.string.battleship_guide_class_selection // 0
                }
            )
        }

        fun resetAnimation() {
            // post runs playAnimation after the view's pending work on the UI thread; the cast
            // requires the animation view in the layout to be a LottieAnimationView.
            binding.animation.post { (binding.animation as LottieAnimationView).playAnimation() }
        }
    }

    companion object {
        const val SLIDES_COUNT = 6
    }
}
