/*
 * Shows a row of hearts for a trivia record round, each drawn filled or empty from the heartsLeft
 * count of the shared TriviaRecord. A wrong, unskipped answer makes onAnswered lower heartsLeft on
 * that record and rebind only the hearts whose look changed, while resetAdapter swaps in a new
 * record and rebinds them all. Each HeartViewHolder works out its state from its index, and the
 * first heart runs two looping animators while exactly one heart remains.
 */
package com.drarotor.pasaj.games.trivia.round.record

import android.animation.Animator
import android.animation.AnimatorInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.TriviaRecordRoundHeartItemBinding
import com.drarotor.pasaj.games.trivia.round.TriviaRoundTopAdapter
import com.drarotor.pasaj.model.games.trivia.TriviaRecord
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView
import java.text.NumberFormat
import java.util.Locale

class TriviaRecordRoundHeartsAdapter(
    listener: Listener,
    private var dataProvider: TriviaRecord
) : TriviaRoundTopAdapter<TriviaRecordRoundHeartsAdapter.Listener, TriviaRecordRoundHeartsAdapter.HeartViewHolder>(listener) {

    /**
     * Requires the host to be a SingleTouchRecyclerView, and the cast throws for any other
     * RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView as SingleTouchRecyclerView).setItemOffset(0)
    }

    override fun onAnswered(position: Int) {
        val record = dataProvider

        val question = record.questions[position]
        // Skipped and correct answers cost nothing. The decremented count is also the index of the
        // heart just lost: with 3 hearts left, a wrong answer leaves 2, and index 2 binds as heart
        // 3, which is now empty.
        if (!question.isSkipped && !question.isAnswerCorrect) {
            val heartPosition = --record.heartsLeft
            notifyItemPartiallyChanged(heartPosition)
            if (heartPosition == HeartViewHolder.CRITICAL_HEARTS_COUNT) // the last heart switches to its critical state
                notifyItemPartiallyChanged(0)
        }
    }

    /**
     * Replaces the record, so later onAnswered calls decrement the new record's heartsLeft, then
     * rebinds every heart from the first position.
     */
    fun resetAdapter(record: TriviaRecord) {
        dataProvider = record
        notifyItemRangePartiallyChanged(toPosition(0), itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeartViewHolder {
        val binding = TriviaRecordRoundHeartItemBinding.inflate(parent.getInflater(), parent, false)
        return HeartViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: HeartViewHolder, position: Int) {
        // The adapter position goes through toIndex first, because bindView works from the heart's
        // index.
        holder.bindView(dataProvider.heartsLeft, toIndex(position))
    }

    /**
     * The listener interface of [TriviaRecordRoundHeartsAdapter].
     */
    interface Listener : TriviaRoundTopAdapter.Listener

    /**
     * Binds one heart. The enabled state of its three views marks it filled or empty, and its
     * critical animators live as long as the holder.
     */
    class HeartViewHolder(itemBinding: TriviaRecordRoundHeartItemBinding, listener: Listener) : BaseBindingViewHolder<TriviaRecordRoundHeartItemBinding, Listener>(itemBinding, listener) {

        init {
            binding.heart.isEnabled = false
        }

        /**
         * Created on first use. Once started, it replays itself from onAnimationEnd while
         * isAnimationRunning stays true, which keeps heartBackground looping.
         */
        private val criticalHeartAnimator by lazy {
            AnimatorInflater.loadAnimator(context, R.animator.trivia_record_critical_heart_animator).apply {
                setTarget(binding.heartBackground)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        // restart to keep looping while the critical state lasts
                        if (isAnimationRunning) {
                            animator.start()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }
        }

        /**
         * Uses the same replay loop as criticalHeartAnimator, applied to heartUnderlay.
         */
        private val criticalHeartFadeAnimator by lazy {
            AnimatorInflater.loadAnimator(context, R.animator.trivia_record_critical_heart_fade_animator).apply {
                setTarget(binding.heartUnderlay)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        // restart to keep looping while the critical state lasts
                        if (isAnimationRunning) {
                            animator.start()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                })
            }
        }

        fun bindView(heartsLeft: Int, index: Int) {
            super.bindView()
            val binding = binding
            val heartCount = index + 1
            // heartCount is 1-based, so with heartsLeft 2, indexes 0 and 1 are filled and index 2
            // is empty.
            val isFilled = heartsLeft >= heartCount
            // Only heart 1 animates, and only while it is the last one filled: heartsLeft 1 plays
            // the animation, and heartsLeft 0 leaves the heart empty and stops it.
            val playAnimation = isFilled && heartCount == CRITICAL_HEARTS_COUNT && heartsLeft <= CRITICAL_HEARTS_COUNT

            binding.heart.text = NumberFormat.getInstance(Locale.getDefault()).format(heartCount)

            val views = arrayOf(binding.heart, binding.heartBackground, binding.heartUnderlay)

            views.forEach { it.isEnabled = isFilled }

            if (playAnimation) {
                // The isRunning check keeps a rebind of a heart that is already critical from
                // restarting the loop mid-cycle.
                if (!criticalHeartAnimator.isRunning) {
                    isAnimationRunning = true
                    criticalHeartAnimator.start()
                    criticalHeartFadeAnimator.start()
                }
            } else {
                // The flag is cleared before end() because end() fires onAnimationEnd, which would
                // otherwise start the animator again.
                isAnimationRunning = false
                criticalHeartAnimator.end()
                criticalHeartFadeAnimator.end()
            }
        }

        /**
         * Both animator listeners read this to decide whether to replay, and bindView is the only
         * code that writes it.
         */
        private var isAnimationRunning = false

        companion object {
            const val CRITICAL_HEARTS_COUNT = 1
        }
    }
}
