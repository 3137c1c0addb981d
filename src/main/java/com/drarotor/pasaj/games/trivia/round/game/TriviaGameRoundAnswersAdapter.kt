/*
 * Shows one badge per question of a trivia game round, colored by how the player answered it. The
 * fragment passes the round's question list at construction, and the adapter reads it by index on
 * every bind without copying it. The adapter converts between adapter positions and question
 * indices with toIndex and toPosition, so binding and partial refresh both resolve to the same
 * question. When a question is answered, onAnswered redraws only that badge.
 */
package com.drarotor.pasaj.games.trivia.round.game

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.databinding.TriviaGameRoundAnswerItemBinding
import com.drarotor.pasaj.games.trivia.round.TriviaRoundTopAdapter
import com.drarotor.pasaj.model.games.trivia.TriviaQuestion
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo
import java.text.NumberFormat
import java.util.Locale

class TriviaGameRoundAnswersAdapter(
    listener: Listener,
    private val dataProvider: ArrayList<TriviaQuestion>
) : TriviaRoundTopAdapter<TriviaGameRoundAnswersAdapter.Listener, TriviaGameRoundAnswersAdapter.AnswerViewHolder>(listener) {
    interface Listener : TriviaRoundTopAdapter.Listener

    class AnswerViewHolder(
        itemBinding: TriviaGameRoundAnswerItemBinding,
        listener: Listener
    ) : BaseBindingViewHolder<TriviaGameRoundAnswerItemBinding, Listener>(itemBinding, listener) {
        init {
            // Set once when the holder is created, so every badge is display-only and never takes
            // input.
            binding.answer.isEnabled = false
        }

        fun bindView(question: TriviaQuestion, questionIndex: Int) {
            super.bindView()

            binding.answer.apply {
                // Shows the 1-based question number, formatted for the default locale. Index 0
                // shows "1", and index 2 shows "3".
                text = NumberFormat.getInstance(Locale.getDefault()).format(questionIndex.inc())
                // NOT_ANSWERED is red. ANSWERED is dark green if correct and red if wrong. Any
                // other answer state falls through to the neutral white_15_percent tint.
                setBackgroundTintRes(
                    when (question.playersAnswer) {
                        TriviaQuestionInfo.Answer.NOT_ANSWERED -> R.color.red
                        TriviaQuestionInfo.Answer.ANSWERED -> {
                            if (question.isAnswerCorrect) R.color.dark_green else R.color.red
                        }
                        else -> R.color.white_15_percent
                    }
                )
                // White text goes with the two colored backgrounds. Every other state uses
                // colorOnBackground so the text stays readable on the neutral tint.
                setTextColorRes(if (question.playersAnswer == TriviaQuestionInfo.Answer.NOT_ANSWERED || question.playersAnswer == TriviaQuestionInfo.Answer.ANSWERED) R.color.white else R.color.colorOnBackground)
            }
        }
    }

    override fun onAnswered(questionIndex: Int) {
        // Maps the question index back to its adapter position and asks for a partial change, so
        // only that badge is rebound.
        notifyItemPartiallyChanged(toPosition(questionIndex))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
        AnswerViewHolder(TriviaGameRoundAnswerItemBinding.inflate(parent.inflater, parent, false), listener)

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        // Converts the position to a question index. The same index picks the data entry and the
        // displayed number.
        val index = toIndex(position)
        holder.bindView(dataProvider[index], index)
    }
}
