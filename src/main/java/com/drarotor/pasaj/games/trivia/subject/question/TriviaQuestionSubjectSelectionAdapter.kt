/*
 * Shows the subjects of a question being created as a grid of clickable tiles and reports the
 * tapped subject through the listener. Count and items are read live from the shared
 * TriviaCreateQuestion. Its subjects must be non-null whenever the list is laid out or bound, or
 * the !! throws.
 */
package com.drarotor.pasaj.games.trivia.subject.question

import android.view.ViewGroup
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.TriviaGameSubjectSelectionSubjectItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaCreateQuestion
import com.drarotor.pasaj.model.games.trivia.TriviaSubject

class TriviaQuestionSubjectSelectionAdapter(
    listener: Listener,
    private val dataProvider: TriviaCreateQuestion
) : BaseRecyclerAdapter<TriviaQuestionSubjectSelectionAdapter.Listener, TriviaQuestionSubjectSelectionAdapter.SubjectViewHolder>(listener) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SubjectViewHolder(TriviaGameSubjectSelectionSubjectItemBinding.inflate(parent.inflater, parent, false), listener)

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        // The position goes through the base adapter's toIndex before it indexes the subjects
        // list.
        holder.bindView(dataProvider.subjects!!.subjects[toIndex(position)], dataProvider.selectedSubject)
    }

    override fun getItemCount() = dataProvider.subjects!!.subjects.size

    interface Listener : BaseRecyclerAdapterListener {
        fun onSubjectClicked(subject: TriviaSubject)
    }

    class SubjectViewHolder(binding: TriviaGameSubjectSelectionSubjectItemBinding, listener: Listener) :
        BaseBindingViewHolder<TriviaGameSubjectSelectionSubjectItemBinding, Listener>(binding, listener) {

        fun bindView(subject: TriviaSubject, selectedSubject: TriviaSubject?) {
            super.bindView()

            // Each tile captures its own subject, so a click reports that subject without looking
            // up a position later.
            binding.clickableView.setOnClickListener { listener.onSubjectClicked(subject) }
            binding.container.setBackgroundColor(subject.color)
            // The icon loads into the hero view through the holder's image request manager.
            imageRequestManager.load(subject.iconFull).into(binding.hero)
            binding.title.text = subject.name
        }
    }
}
