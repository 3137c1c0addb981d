/*
 * Shows the next round's trivia subjects as a list with a title row at position 0, one row per
 * subject, and a change-subjects row at the end. The adapter reads straight from the
 * TriviaGameInfo it is given, so whoever mutates that object must then call onSubjectsChanged to
 * rebind the affected rows. Subject rows report the tapped subject and the window-space centre of
 * the tapped view through Listener. The change row reports a bare click and shows the change
 * price, and it is hidden when changing is not allowed.
 */
package com.drarotor.pasaj.games.trivia.subject.game

import android.graphics.Point
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.TriviaGameSubjectSelectionChangeItemBinding
import com.drarotor.pasaj.databinding.TriviaGameSubjectSelectionSubjectItemBinding
import com.drarotor.pasaj.databinding.TriviaGameSubjectSelectionTitleItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaGameSubjectChangePrice
import com.drarotor.pasaj.model.games.trivia.TriviaSubject

class TriviaGameSubjectSelectionAdapter(
    listener: TriviaGameSubjectSelectionAdapter.Listener,
    private var dataProvider: TriviaGameInfo
) : BaseRecyclerAdapter<TriviaGameSubjectSelectionAdapter.Listener, BaseViewHolder<*>>(listener) {

    /**
     * Subjects start at position 1 because the title row takes position 0.
     */
    override val indexedItemsPositionShift: Int get() = 1

    override fun getItemCount(): Int {
        // The subjects plus the title item and the change button item.
        return dataProvider.nextRoundSubjects.getSize() + 2
    }

    /**
     * With 3 subjects itemCount is 5: position 0 is the title, 1 to 3 are subjects and 4 is the
     * change row. With no subjects itemCount is 2, and position 1 becomes the change row because 0
     * is matched first.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_TITLE
            itemCount - 1 -> VIEW_TYPE_CHANGE
            else -> VIEW_TYPE_SUBJECT
        }
    }

    /**
     * Rows are notified as changed, not inserted or removed, so the number of subjects must match
     * what the list already shows. The title row is left alone since its text never depends on the
     * data.
     */
    fun onSubjectsChanged() {
        notifyItemRangeChanged(toPosition(0), dataProvider.nextRoundSubjects.getSize())
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Dispatches on the holder's view type, which onCreateViewHolder paired with the matching
     * holder class, so each cast fits. Subject rows map the adapter position back to a subject
     * index past the title row.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_TITLE -> (holder as TitleViewHolder).bindView()
            VIEW_TYPE_CHANGE -> (holder as ChangeViewHolder).bindView(dataProvider)
            else -> (holder as SubjectViewHolder).bindView(dataProvider.nextRoundSubjects!![toIndex(position)])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            VIEW_TYPE_TITLE -> TitleViewHolder(TriviaGameSubjectSelectionTitleItemBinding.inflate(parent.inflater, parent, false), listener)
            VIEW_TYPE_CHANGE -> ChangeViewHolder(TriviaGameSubjectSelectionChangeItemBinding.inflate(parent.inflater, parent, false), listener)
            else -> SubjectViewHolder(TriviaGameSubjectSelectionSubjectItemBinding.inflate(parent.inflater, parent, false), listener)
        }
    }

    class TitleViewHolder(
        itemBinding: TriviaGameSubjectSelectionTitleItemBinding,
        listener: Listener
    ) : BaseBindingViewHolder<TriviaGameSubjectSelectionTitleItemBinding, Listener>(itemBinding, listener) {

        override fun bindView() {
            super.bindView()
            with(binding) {
                title.setTextRes(R.string.choose_round_s_subject)
            }
        }
    }

    class SubjectViewHolder(
        itemBinding: TriviaGameSubjectSelectionSubjectItemBinding,
        listener: Listener
    ) : BaseBindingViewHolder<TriviaGameSubjectSelectionSubjectItemBinding, Listener>(itemBinding, listener) {

        /**
         * The click listener is replaced on every bind so that it captures the subject currently
         * shown in this recycled row.
         */
        fun bindView(subject: TriviaSubject) {
            super.bindView()
            with(binding) {
                clickableView.setOnClickListener {
                    val location = IntArray(2)
                    it.getLocationInWindow(location)

                    // getLocationInWindow gives the top-left corner, and adding half the size
                    // moves the point to the centre. For example, a view at (100, 400) sized
                    // 200x80 yields (200, 440).
                    location[0] += it.width / 2
                    location[1] += it.height / 2

                    listener.onSubjectClicked(subject, Point(location[0], location[1]))
                }
                container.setBackgroundColor(subject.color)
                imageRequestManager.load(subject.iconFull)
                    .into(hero)
                title.text = subject.name
            }
        }
    }

    class ChangeViewHolder(
        itemBinding: TriviaGameSubjectSelectionChangeItemBinding,
        listener: Listener
    ) : BaseBindingViewHolder<TriviaGameSubjectSelectionChangeItemBinding, Listener>(itemBinding, listener) {

        init {
            // Set once in init because the click carries no per-row data, unlike subject rows,
            // which must rebind theirs.
            binding.button.setOnClickListener { listener.onChangeSubjectsClicked() }
        }

        fun bindView(game: TriviaGameInfo) {
            super.bindView()
            bindView(game.subjectChangePrice)
        }

        private fun bindView(changePrice: TriviaGameSubjectChangePrice) {
            with(binding) {
                // The row's binding (views') carries only the button, so the coin price is shown
                // on it: only a numeric price shows a coin count, and the same integer picks the
                // plural form and fills the count; any other price shows the button's word.
                button.text = if (changePrice.isNumeric) changePrice.numericalValue.run {
                    getQuantityString(R.plurals.count_coins, toInt(), toInt())
                } else root.context.getString(R.string.change_subjects)
                // The whole row is hidden only for CAN_NOT_CHANGE; every other price keeps it
                // visible.
                root.setVisible(changePrice != TriviaGameSubjectChangePrice.CAN_NOT_CHANGE)
            }
        }
    }

    /**
     * crPoint is the tapped subject view's centre in window coordinates.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onSubjectClicked(subject: TriviaSubject, crPoint: Point)
        fun onChangeSubjectsClicked()
    }

    /**
     * Returned by getItemViewType and matched again in onCreateViewHolder and onBindViewHolder, so
     * all three must stay in step.
     */
    companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_SUBJECT = 1
        const val VIEW_TYPE_CHANGE = 2
    }
}
