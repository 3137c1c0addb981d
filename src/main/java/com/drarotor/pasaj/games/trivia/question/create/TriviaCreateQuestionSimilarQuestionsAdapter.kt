/*
 * Shows similar trivia questions as plain strings in a RecyclerView. A caller hands a new list to
 * checkAndResetAdapter, and DiffUtil compares it against the current list. The changes are
 * dispatched to this adapter, and then the new list becomes the one that item count and binding
 * read.
 */
package com.drarotor.pasaj.games.trivia.question.create

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.TriviaCreateQuestionSimilarQuestionItemBinding
import androidx.annotation.Keep

class TriviaCreateQuestionSimilarQuestionsAdapter(listener: Listener) : BaseRecyclerAdapter<TriviaCreateQuestionSimilarQuestionsAdapter.Listener, TriviaCreateQuestionSimilarQuestionsAdapter.QuestionViewHolder>(listener) {
	@Keep
	interface Listener: BaseRecyclerAdapterListener

	class QuestionViewHolder(itemBinding: TriviaCreateQuestionSimilarQuestionItemBinding, listener: Listener) : BaseBindingViewHolder<TriviaCreateQuestionSimilarQuestionItemBinding, Listener>(itemBinding, listener) {
		fun bindView(question: String) {
			super.bindView()
			binding.text.text = question
		}
	}

	@Keep
	class SimilarQuestionsDiffUtil(private val oldDataProvider: ArrayList<String>, private val newDataProvider: ArrayList<String>): DiffUtil.Callback() {
		override fun getOldListSize() = oldDataProvider.size
		override fun getNewListSize() = newDataProvider.size
		/**
		 * Every old item matches every new item, so a differing string at a matched position is
		 * reported as a change rather than as a removal and insertion.
		 */
		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return oldDataProvider[oldItemPosition] == newDataProvider[newItemPosition]
		}

		/**
		 * A non-null payload lets RecyclerView rebind the existing holder for a change.
		 */
		override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) = ""
	}

	private var dataProvider = arrayListOf<String>()
	private fun resetAdapter(dataProvider: ArrayList<String>) {
		val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(SimilarQuestionsDiffUtil(this.dataProvider, dataProvider), true)
		result.dispatchUpdatesTo(this)
		// The list is swapped only after dispatch and is kept by reference, so a caller's later
		// edits to it skip the diff.
		this.dataProvider = dataProvider
	}

	fun checkAndResetAdapter(questions: ArrayList<String>) {
		// This compares by identity, so passing the same object again after mutating it does
		// nothing.
		if(questions !== dataProvider) resetAdapter(questions)
	}

	override fun getItemCount(): Int = dataProvider.size
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QuestionViewHolder(TriviaCreateQuestionSimilarQuestionItemBinding.inflate(parent.getInflater(), parent, false), listener)
	override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
		holder.bindView(dataProvider[toIndex(position)])
	}
}
