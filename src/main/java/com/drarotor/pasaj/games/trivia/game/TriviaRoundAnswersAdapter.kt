/*
 * Shows a fixed row of three answer markers for a trivia round, each colored by whether that
 * answer was correct. checkAndResetAdapter swaps in a new list only when it is a different
 * instance. Each bound position looks up its entry by index, and a missing entry is shown as
 * unanswered.
 */
package com.drarotor.pasaj.games.trivia.game

import android.view.ViewGroup

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.backgroundTintRes
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.textColorRes
import com.drarotor.pasaj.databinding.TriviaGameRoundAnswerItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaRoundDigestAnswer

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class TriviaRoundAnswersAdapter(listener: Listener) : BaseRecyclerAdapter<TriviaRoundAnswersAdapter.Listener, TriviaRoundAnswersAdapter.AnswerViewHolder>(listener) {
    private var dataProvider: ArrayList<TriviaRoundDigestAnswer>? = null

    private fun resetAdapter(dataProvider: ArrayList<TriviaRoundDigestAnswer>?) {
        this.dataProvider = dataProvider
        notifyDataSetChanged()
    }

    fun checkAndResetAdapter(dataProvider: ArrayList<TriviaRoundDigestAnswer>?) {
        // Compares by reference, so passing the same list again after changing its contents does
        // not refresh the views.
        if (dataProvider !== this.dataProvider) resetAdapter(dataProvider)
    }

    override fun getItemCount(): Int {
        // Always three rows once a list is set, whatever the list's size; a null list shows no
        // rows.
        return dataProvider.run { if (this != null) 3 else 0 }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        return AnswerViewHolder(TriviaGameRoundAnswerItemBinding.inflate(parent.inflater, parent, false), listener)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        // getOrNull turns an index past the end of a shorter list into null, which bindView draws
        // as unanswered.
        holder.bindView(dataProvider!!.getOrNull(toIndex(position)), toIndex(position))
    }

    class AnswerViewHolder internal constructor(itemBinding: TriviaGameRoundAnswerItemBinding, listener: Listener) :
        BaseBindingViewHolder<TriviaGameRoundAnswerItemBinding, Listener>(itemBinding, listener) {
        init {
            // The markers only display results, so they take no clicks.
            itemBinding.answer.isEnabled = false
        }

        fun bindView(answer: TriviaRoundDigestAnswer?, index: Int) {
            super.bindView()
            binding.answer.run {
                // Labels the marker with its one-based number in the device locale, so index 0
                // reads as 1.
                text = NumberFormat.getInstance(Locale.getDefault()).format(index + 1)
                // Example: for a list holding one wrong answer, index 0 is red with white text,
                // and indices 1 and 2 get the disabled background with black text.
                backgroundTintRes = if (answer != null) {
                    if (answer.isCorrect) R.color.dark_green else R.color.red
                } else R.color.disabledBackground
                textColorRes = if (answer != null) R.color.white else R.color.black
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener
}
