/*
 * Drives a question-creation form as one RecyclerView of thirteen rows: hints, titles, the
 * question, the subject, four answer choices and a similar-questions row. All rows read from one
 * shared TriviaCreateQuestion. The question and choice editors write each edit back into it and
 * report through Listener. The subject button only asks the listener to handle selection. Nothing
 * is shown until subjects load; after that, onQuestionSubjectsLoaded rebinds everything, and later
 * updates refresh single rows through onSubjectSelectionChanged and showSimilarQuestions.
 */
package com.drarotor.pasaj.games.trivia.question.create

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setHintRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.TriviaCreateQuestionChoiceItemBinding
import com.drarotor.pasaj.databinding.TriviaCreateQuestionHintItemBinding
import com.drarotor.pasaj.databinding.TriviaCreateQuestionQuestionItemBinding
import com.drarotor.pasaj.databinding.TriviaCreateQuestionSimilarQuestionsItemBinding
import com.drarotor.pasaj.databinding.TriviaCreateQuestionSubjectItemBinding
import com.drarotor.pasaj.databinding.TriviaCreateQuestionTitleItemBinding
import com.drarotor.pasaj.games.trivia.game.TriviaRoundAnswersAdapter
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.trivia.TriviaCreateQuestion
import com.drarotor.pasaj.util.SimpleTextWatcher

class TriviaCreateQuestionAdapter(listener: Listener, dataProvider: TriviaCreateQuestion)
	: BaseRecyclerAdapter<TriviaCreateQuestionAdapter.Listener, BaseViewHolder<*>>(listener) {

	companion object {
		const val VIEW_TYPE_HINT = 0
		const val VIEW_TYPE_TITLE = 1
		const val VIEW_TYPE_QUESTION = 2
		const val VIEW_TYPE_SUBJECT = 3
		const val VIEW_TYPE_CHOICE = 4
		const val VIEW_TYPE_SIMILAR = 5
	}

	private var dataProvider: TriviaCreateQuestion
	private var similarQuestions: ArrayList<String>
	/**
	 * Eight fixed rows (positions 0 to 7) come before the choice rows, so the first choice sits at
	 * position 8.
	 */
	override val indexedItemsPositionShift = 8

	init {
		this.dataProvider = dataProvider
		similarQuestions = ArrayList()
	}

	/**
	 * There are zero rows while subjects is null, which also keeps the subjects!! in
	 * onBindViewHolder from being reached. Otherwise the count is 5 + 8 = 13: eight fixed rows,
	 * choices at 8 to 11 and the similar-questions row at 12.
	 */
	override fun getItemCount() = if (dataProvider.subjects != null) 5 + indexedItemsPositionShift else 0

	// Fixed header rows (hints, titles, question, subject), then the choices and the similar questions as the last row
	override fun getItemViewType(position: Int) = when (position) {
		0, 2, 7 -> VIEW_TYPE_HINT
		1, 4, 6 -> VIEW_TYPE_TITLE
		3 -> VIEW_TYPE_QUESTION
		5 -> VIEW_TYPE_SUBJECT
		// Checked after the fixed positions; with 13 rows this matches 12, which leaves 8 to 11 as
		// choices.
		itemCount - 1 -> VIEW_TYPE_SIMILAR
		else -> VIEW_TYPE_CHOICE
	}

	/**
	 * Rebinds every row, which is needed when subjects arrive because getItemCount jumps from 0 to
	 * 13.
	 */
	fun onQuestionSubjectsLoaded() = notifyDataSetChanged()

	/**
	 * Position 5 is the subject row; only its button text depends on the selection.
	 */
	fun onSubjectSelectionChanged() = notifyItemPartiallyChanged(5)

	/**
	 * Keeps the given list itself rather than a copy, then refreshes only the last row (position
	 * 12 while the form is shown).
	 */
	fun showSimilarQuestions(questions: ArrayList<String>) {
		similarQuestions = questions
		notifyItemPartiallyChanged(itemCount - 1)
	}

	override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
		// Dispatches on the holder's view type, so each cast matches the holder that
		// onCreateViewHolder built for that type; choice rows receive toIndex(position) as their
		// answer slot.
		when (holder.itemViewType) {
			// Every hint row is given the coin reward, though only position 0 uses it.
			VIEW_TYPE_HINT -> (holder as HintViewHolder).bindView(dataProvider.subjects!!.coinReward)
			VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
			VIEW_TYPE_QUESTION -> (holder as QuestionViewHolder).bindView(dataProvider)
			VIEW_TYPE_SUBJECT -> (holder as SubjectViewHolder).bindView(dataProvider)
			VIEW_TYPE_SIMILAR -> (holder as SimilarViewHolder).bindView(similarQuestions)
			else -> (holder as ChoiceViewHolder).bindView(dataProvider, toIndex(position))
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
		return when (viewType) {
			VIEW_TYPE_HINT -> HintViewHolder(TriviaCreateQuestionHintItemBinding.inflate(parent.inflater, parent, false), listener)
			VIEW_TYPE_TITLE -> TitleViewHolder(TriviaCreateQuestionTitleItemBinding.inflate(parent.inflater, parent, false), listener)
			VIEW_TYPE_QUESTION -> QuestionViewHolder(TriviaCreateQuestionQuestionItemBinding.inflate(parent.inflater, parent, false), listener)
			VIEW_TYPE_SUBJECT -> SubjectViewHolder(TriviaCreateQuestionSubjectItemBinding.inflate(parent.inflater, parent, false), listener)
			VIEW_TYPE_SIMILAR -> SimilarViewHolder(TriviaCreateQuestionSimilarQuestionsItemBinding.inflate(parent.inflater, parent, false), listener)
			else -> ChoiceViewHolder(TriviaCreateQuestionChoiceItemBinding.inflate(parent.inflater, parent, false), listener)
		}
	}

	class HintViewHolder(itemBinding: TriviaCreateQuestionHintItemBinding, listener: Listener)
		: BaseBindingViewHolder<TriviaCreateQuestionHintItemBinding, Listener>(itemBinding, listener) {
		fun bindView(coinReward: Int) {
			super.bindView()
			binding.hint.apply {
				// The text is picked by adapterPosition. At 0, coinReward both chooses the plural
				// form and fills it in; 2 gets the question hint and 7 the choices hint.
				when(adapterPosition) {
					0 -> text = getQuantityString(R.plurals.trivia_create_questions_description, coinReward, coinReward)
					2 -> setTextRes(R.string.trivia_question_text_hint)
					7 -> setTextRes(R.string.trivia_question_choices_hint)
				}
			}
		}
	}

	class TitleViewHolder(itemBinding: TriviaCreateQuestionTitleItemBinding, listener: Listener)
		: BaseBindingViewHolder<TriviaCreateQuestionTitleItemBinding, Listener>(itemBinding, listener) {

		override fun bindView() {
			super.bindView()
			// Titles sit at 1, 4 and 6; any other position falls back to the blank string.
			binding.title.setTextRes(
				when (adapterPosition) {
					1 -> R.string.question
					4 -> R.string.question_subject
					6 -> R.string.choices
					else -> R.string.blank
				}
			)
		}
	}

	class QuestionViewHolder(itemBinding: TriviaCreateQuestionQuestionItemBinding, listener: Listener)
		: BaseBindingViewHolder<TriviaCreateQuestionQuestionItemBinding, Listener>(itemBinding, listener) {

		/**
		 * Kept so recycleView can detach the same watcher that bindView attached.
		 */
		private var watcher: SimpleTextWatcher? = null

		fun bindView(model: TriviaCreateQuestion) {
			super.bindView()
			binding.edit.apply {
				// The model's text is set before the new watcher is attached, so loading it
				// neither writes it back nor notifies the listener.
				setText(model.question)
				watcher =
					object :
						SimpleTextWatcher() {
						override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
							// Stores the trimmed text in the shared model and reports the change
							// as user-made and essential.
							model.question = sequence!!.toString().trim()
							this@QuestionViewHolder.listener.onQuestionPropertiesUpdated(true, true)
						}
					}.also { addTextChangedListener(it, true) }
				onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
					if (!hasFocus) this@QuestionViewHolder.listener.onQuestionPropertiesEntryFocusLost()
				}
			}
		}

		/**
		 * Detaches the watcher and focus listener so a recycled row stops writing into the model
		 * and notifying the listener on behalf of the row it used to show.
		 */
		override fun recycleView() {
			super.recycleView()
			binding.edit.apply {
				removeTextChangedListener(watcher)
				onFocusChangeListener = null
			}
		}
	}

	class SubjectViewHolder(itemBinding: TriviaCreateQuestionSubjectItemBinding, listener: Listener)
		: BaseBindingViewHolder<TriviaCreateQuestionSubjectItemBinding, Listener>(itemBinding, listener) {
		init {
			// Set once per holder because the click carries no row data; the selection itself is
			// left to the listener.
			binding.button.setOnClickListener(View.OnClickListener { listener.onQuestionSubjectSelectionClicked() })
		}

		fun bindView(model: TriviaCreateQuestion) {
			super.bindView()
			// The button shows null text while no subject is selected.
			binding.button.text = model.selectedSubject?.name
		}
	}

	class ChoiceViewHolder(itemBinding: TriviaCreateQuestionChoiceItemBinding, listener: Listener)
		: BaseBindingViewHolder<TriviaCreateQuestionChoiceItemBinding, Listener>(itemBinding, listener) {

		private var watcher: SimpleTextWatcher? = null

		fun bindView(model: TriviaCreateQuestion, index: Int) {
			super.bindView()

			binding.edit.apply {
				// Index 0 is the correct answer. It gets its own icon and hint and is the only
				// essential choice.
				setDrawableStartRes(if (index == 0) R.drawable.correct_choice else R.drawable.other_choice)
				setHintRes(if (index == 0) R.string.first_choice_and_correct_answer else R.string.other_choice)

				// Slots 0 to 3 map to answer1 to answer4; any other index shows null.
				val text = when (index) {
					0 -> model.answer1
					1 -> model.answer2
					2 -> model.answer3
					3 -> model.answer4
					else -> null
				}

				Logger.log(TriviaCreateQuestionAdapter::class.java, "Put $text as answer index $index")

				setText(text)
				// Only the first choice is essential, so only its edits are flagged essential and
				// only its focus loss is reported.
				val isEssentialField = index == 0
				watcher = object : SimpleTextWatcher() {
					override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
						// The trimmed text goes back to the field the slot was loaded from; an
						// index outside 0 to 3 updates nothing but still notifies the listener.
						val answer = sequence!!.toString().trim()
						Logger.log(TriviaCreateQuestionAdapter::class.java, "Set answer index $index to $answer")
						when (index) {
							0 -> model.answer1 = answer
							1 -> model.answer2 = answer
							2 -> model.answer3 = answer
							3 -> model.answer4 = answer
						}
						listener.onQuestionPropertiesUpdated(true, isEssentialField)
					}
				}.also { addTextChangedListener(it, true) }
				onFocusChangeListener = if (isEssentialField) View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) listener.onQuestionPropertiesEntryFocusLost() } else null
			}
		}

		/**
		 * Same cleanup as the question row; without it, a recycled editor would keep updating the
		 * slot it was last bound to.
		 */
		override fun recycleView() {
			super.recycleView()

			binding.edit.apply {
				removeTextChangedListener(watcher)
				onFocusChangeListener = null
			}
		}
	}

	class SimilarViewHolder(itemBinding: TriviaCreateQuestionSimilarQuestionsItemBinding, listener: Listener)
		: BaseBindingViewHolder<TriviaCreateQuestionSimilarQuestionsItemBinding, Listener>(itemBinding, listener) {

		/** The nested list loads its images with this holder's request manager. */

		private val imagesListener = object : TriviaCreateQuestionSimilarQuestionsAdapter.Listener {

		    override fun getImageRequestManager() = this@SimilarViewHolder.imageRequestManager

		}

		/**
		 * One nested adapter per holder, created once and reused across binds.
		 */
		private val questionsAdapter = TriviaCreateQuestionSimilarQuestionsAdapter(imagesListener)

		init {
			binding.apply {
				questions.apply {
					// Keeps the inner list out of nested scrolling with the outer form.
					isNestedScrollingEnabled = false
					adapter = questionsAdapter
				}
			}
		}

		fun bindView(questions: ArrayList<String>) {
			super.bindView()
			binding.apply {
				// An empty list hides the whole container; a non-empty one is handed to the nested
				// adapter and shown.
				if (questions.isNotEmpty()) {
					if (container != null) questionsAdapter.checkAndResetAdapter(questions)
					container.show()
				} else container.hide()
			}
		}
	}

	interface Listener : BaseRecyclerAdapterListener {
		/**
		 * Every text watcher here passes fromUser as true. isEssential is true for the question
		 * and the first choice and false for the other choices, and it defaults to false.
		 */
		fun onQuestionPropertiesUpdated(fromUser: Boolean, isEssential: Boolean = false)
		fun onQuestionPropertiesEntryFocusLost()
		fun onQuestionSubjectSelectionClicked()
	}
}
