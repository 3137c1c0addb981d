/*
 * Provides the base for the adapter that shows a round's top row of per-question items. Subclasses
 * redraw single items when a question is answered.
 */
package com.drarotor.pasaj.games.trivia.round

import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder

abstract class TriviaRoundTopAdapter<Listener : TriviaRoundTopAdapter.Listener, VH : BaseViewHolder<*>>(listener: Listener) :
    BaseRecyclerAdapter<Listener, VH>(listener) {
    /**
     * The item count is fixed at three no matter what data a subclass holds, so each subclass's
     * data must have at least three entries.
     */
    override fun getItemCount(): Int = 3
    abstract fun onAnswered(questionIndex: Int)

    interface Listener : BaseRecyclerAdapterListener
}
