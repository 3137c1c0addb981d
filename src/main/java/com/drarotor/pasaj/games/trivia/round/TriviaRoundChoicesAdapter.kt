/*
 * Recycler adapter for the four answer choices of one trivia question. Each position maps through
 * toIndex to a choice index, and each choice index maps through the question's toAnswerIndex to
 * the answer value. That value is compared against removed choices and against the player,
 * opponent and correct answers. onAnswered and onHelperUsed send partial updates tagged with a
 * payload string. The three-argument onBindViewHolder routes each payload to updateAnswer or
 * updateHelpers instead of doing a full rebind. Clicking a choice reports its choice index to the
 * listener.
 */
package com.drarotor.pasaj.games.trivia.round

import android.animation.AnimatorInflater
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.TriviaGameRoundChoiceItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo

open class TriviaRoundChoicesAdapter(listener: Listener, private val dataProvider: TriviaQuestionInfo) : BaseRecyclerAdapter<TriviaRoundChoicesAdapter.Listener, TriviaRoundChoicesAdapter.ChoiceViewHolder>(listener) {
    /**
     * Fixed at four, and the full-range refreshes in onAnswered and onHelperUsed rely on this
     * count.
     */
    override fun getItemCount() = 4

    fun onAnswered(choice: Int = -1) {
        dataProvider.run {
            // The default -1 means no single choice, so all four items get the answer payload.
            // Otherwise the choice goes through the question's toIndex and then toPosition.
            if (choice != -1) {
                notifyItemPartiallyChanged(toPosition(dataProvider.toIndex(choice)), PAYLOAD_ANSWER)
            } else {
                notifyItemRangePartiallyChanged(toPosition(0), 4, PAYLOAD_ANSWER)
            }
        }
    }

    fun onHelperUsed(choices: ArrayList<Int>? = null) = dataProvider.run {
        // A null list refreshes every item with the helper payload. Otherwise each listed value is
        // converted as in onAnswered and refreshed on its own.
        if (choices == null) {
            notifyItemRangePartiallyChanged(toPosition(0), 4, PAYLOAD_HELPER)
        } else {
            choices.forEach { notifyItemPartiallyChanged(toPosition(dataProvider.toIndex(it)), PAYLOAD_HELPER) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChoiceViewHolder(TriviaGameRoundChoiceItemBinding.inflate(parent.inflater, parent, false), listener)

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) = holder.bindView(dataProvider, toIndex(position))

    /**
     * Returns true when the payload was handled here and false for any other payload string.
     */
    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int, payload: String, vararg params: Any?): Boolean {
        when (payload) {
            PAYLOAD_HELPER -> holder.updateHelpers(dataProvider, toIndex(position))
            PAYLOAD_ANSWER -> holder.updateAnswer(dataProvider, toIndex(position))
            else -> return false
        }
        return true
    }

    companion object {
        private const val PAYLOAD_ANSWER = "answered"
        private const val PAYLOAD_HELPER = "helperUsed"
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onChoiceClicked(choice: Int)
    }

    open class ChoiceViewHolder(itemBinding: TriviaGameRoundChoiceItemBinding, listener: Listener) : BaseBindingViewHolder<TriviaGameRoundChoiceItemBinding, Listener>(itemBinding, listener) {
        fun bindView(question: TriviaQuestionInfo, choice: Int) {
            super.bindView()
            binding.apply {
                container.setOnClickListener { listener.onChoiceClicked(choice) }

                title.text = question.choices[choice]

                // Both update steps run on a full bind, so a recycled holder shows the current
                // helper and answer state.
                updateHelpers(question, choice)
                updateAnswer(question, choice)
            }
        }

        open fun updateAnswer(question: TriviaQuestionInfo, choice: Int) {
            binding.apply {
                val owned = question.toAnswerIndex(choice)

                // The else branch is reached only when additionalChanceAnswer is ANSWERED while
                // playersAnswer is still NOT_PLAYED. Every other combination is handled through
                // the player's answer below.
                if (question.additionalChanceAnswer != TriviaQuestionInfo.Answer.ANSWERED || question.playersAnswer != TriviaQuestionInfo.Answer.NOT_PLAYED) {
                    if (question.playersAnswer == TriviaQuestionInfo.Answer.NOT_PLAYED) {
                        root.isSelected = false
                        answerIcon.stateListAnimator = null
                        answerIcon.isSelected = false
                        answerText.hide()
                        // Before answering, a choice stays clickable unless its answer value is in
                        // removedChoices.
                        container.isEnabled = question.removedChoices.isEmpty() || owned !in question.removedChoices
                    } else if (question.playersAnswer == TriviaQuestionInfo.Answer.SKIPPED) {
                        root.isSelected = false
                        answerIcon.stateListAnimator = null
                        answerIcon.isSelected = false
                        answerText.hide()
                        container.isEnabled = false
                    } else {
                        // A choice counts as the user's if it matches either the final answer or
                        // the extra-chance answer, so both picks get marked.
                        val userAnswered = owned == question.playersAnswer.answer || owned == question.additionalChanceAnswer.answer
                        val correctAnswer = owned == question.correctAnswer
                        val opponentAnswered = owned == question.opponentsAnswer.answer

                        val highlighted = userAnswered || correctAnswer

                        // The animator follows correctness, not who picked the choice: the correct
                        // choice gets the correct animator even when nobody chose it.
                        root.stateListAnimator = AnimatorInflater.loadStateListAnimator(binding.context, if (correctAnswer) R.animator.trivia_correct_selection_animator else R.animator.trivia_wrong_selection_animator)
                        root.isSelected = highlighted

                        answerIcon.apply {
                            if (highlighted) {
                                setDrawableRes(if (correctAnswer) R.drawable.trivia_correct_choice else R.drawable.trivia_wrong_choice)
                                isSelected = true
                            }
                            if (highlighted) show() else hide()
                        }

                        if (userAnswered || opponentAnswered || correctAnswer) {
                            answerText.apply {
                                // Label precedence is both players, then you, then rival, then
                                // correct answer. For example, a correct choice that only the
                                // rival picked reads "rival", and a correct choice nobody picked
                                // reads "correct answer".
                                setTextRes(if (userAnswered && opponentAnswered) R.string.you_and_rival else if (userAnswered) R.string.you else if (opponentAnswered) R.string.rival else R.string.correct_answer)
                                show()
                            }
                        } else {
                            answerText.hide()
                        }

                        container.isEnabled = false
                    }
                } else {
                    // Here the extra-chance pick is the only marked choice, shown with the wrong
                    // animator and icon and disabled. The other choices stay clickable.
                    val correctAnswer = owned == question.additionalChanceAnswer.answer

                    root.stateListAnimator = AnimatorInflater.loadStateListAnimator(binding.context, R.animator.trivia_wrong_selection_animator)
                    root.isSelected = correctAnswer

                    answerIcon.apply {
                        if (correctAnswer) {
                            setDrawableRes(R.drawable.trivia_wrong_choice)
                            isSelected = true
                        }
                        if (correctAnswer) show() else hide()
                    }

                    answerText.hide()

                    container.isEnabled = !correctAnswer
                }
            }
        }

        fun updateHelpers(question: TriviaQuestionInfo, choice: Int) {
            binding.apply {
                val owned = question.toAnswerIndex(choice)

                if (question.usedHelper == TriviaQuestionHelper.NARROW_CHOICES) {
                    // Narrow choices dims removed answers to 0.15 and reruns updateAnswer so their
                    // click state matches. Any other helper restores full opacity.
                    root.alpha = if (owned in question.removedChoices) 0.15f else 1f
                    updateAnswer(question, choice)
                } else root.alpha = 1f

                if (question.usedHelper == TriviaQuestionHelper.USERS_ANSWERS) {
                    // usersAnswers is indexed by choice index, not by answer value. Its entry is
                    // used directly as both the progress value and the percentage text.
                    val percent = question.usersAnswers[choice]
                    percentText.apply {
                        text = string(R.string.percentage_count, percent)
                        show()
                    }
                    percentProgress.apply {
                        progress = percent
                        show()
                    }
                } else {
                    percentText.hide()
                    percentProgress.hide()
                }
            }
        }
    }
}
