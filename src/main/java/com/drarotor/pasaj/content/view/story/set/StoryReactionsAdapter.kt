/*
 * Drives a reactions strip for a story: collapsed, it shows one cell holding the user's current
 * reaction; expanded, it shows the ten reactions of dataProvider in order. Each tap calls the
 * listener's toggleReactionsExpandedState, and the isExpanded setter then redraws the list and
 * reports the change. setCurrentReaction redraws only the cells it touches, and each holder's
 * click handler acts on the current reaction and expansion state passed in at bind time.
 */
package com.drarotor.pasaj.content.view.story.set

import android.view.ViewGroup
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.StoryReactionItemBinding
import com.drarotor.pasaj.model.content.story.StoryReaction

class StoryReactionsAdapter(listener: Listener) :
    BaseRecyclerAdapter<StoryReactionsAdapter.Listener, StoryReactionsAdapter.ReactionViewHolder>(listener) {
        class ReactionViewHolder(
            itemBinding: StoryReactionItemBinding,
            listener: Listener
        ) : BaseBindingViewHolder<StoryReactionItemBinding, Listener>(itemBinding, listener) {
            /**
             * Binds the item to the view.
             *
             * @param reaction the story reaction to bind
             * @param currentReaction the reaction from the current user on the story
             * @param isPanelExpanded the current reactions panel expansion status
             */
            fun bindView(
                reaction: StoryReaction,
                currentReaction: StoryReaction,
                isPanelExpanded: Boolean,
            ) {
                super.bindView()

                // Collapsed, the only cell is currentReaction itself, so selected is true there;
                // expanded, only the matching cell is selected, and none is when current is NONE,
                // which dataProvider lacks.
                val selected = reaction == currentReaction
                binding.icon.setImageResource(reaction.getResourceId(context, selected))
                itemView.setOnClickListener {
                    // clicking the current reaction again clears it
                    if (isPanelExpanded) {
                        // With LAUGH current, tapping LAUGH sends (NONE, LAUGH) and tapping SAD
                        // sends (SAD, LAUGH); a tap while collapsed only toggles the panel.
                        listener.onReactionClicked(if (selected) StoryReaction.NONE else reaction, currentReaction)
                    }
                    // toggling the expansion status of the panel
                    listener.toggleReactionsExpandedState()
                }
            }
        }

    // region Data
    private val dataProvider = listOf(
        StoryReaction.HAPPY,
        StoryReaction.LAUGH,
        StoryReaction.SAD,
        StoryReaction.AMAZED,
        StoryReaction.MEH,
        StoryReaction.LIKE,
        StoryReaction.DISLIKE,
        StoryReaction.HEART,
        StoryReaction.YES,
        StoryReaction.NO,
    )

    /**
     * Expanded, both the old and new cells are redrawn so the highlight moves; collapsed, the
     * single cell at position 0 is the only one to redraw.
     */
    private fun notifyChangedReaction(reaction: StoryReaction, newReaction: StoryReaction) {
        if (isExpanded) {
            notifyItemChanged(dataProvider.indexOf(reaction))
            notifyItemChanged(dataProvider.indexOf(newReaction))
        } else {
            notifyItemChanged(0)
        }
    }

    /**
     * Collapsed, position 0 maps to currentReaction, matching an item count of 1; expanded,
     * positions 0 to 9 index dataProvider.
     */
    private fun getItemAt(position: Int): StoryReaction = if (isExpanded) dataProvider[position] else currentReaction

    /**
     * The current reaction to the story
     */
    private var currentReaction: StoryReaction = StoryReaction.NONE
    fun setCurrentReaction(reaction: StoryReaction) {
        // The notification only schedules a rebind, so the assignment below is done by the time
        // cells read currentReaction again.
        if (currentReaction != reaction)
            notifyChangedReaction(currentReaction, reaction)

        currentReaction = reaction
    }
    // endregion

    override fun getItemCount(): Int = if (isExpanded) dataProvider.size else 1

    // region Panel expansion status
    /**
     * Whether reactions panel is expanded (or collapsed when false)
     */
    private var _isExpanded = false
    /**
     * Unchanged values are ignored; otherwise the count jumps between 1 and 10, so the whole set
     * is redrawn before the listener is told.
     */
    var isExpanded: Boolean
        get() = _isExpanded
        set(value) {
            if (_isExpanded != value) {
                _isExpanded = value

                val index = dataProvider.indexOf(if (currentReaction != StoryReaction.NONE) currentReaction else StoryReaction.HEART)
                if (value) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetChanged()
                }

                listener.onReactionPanelExpansionStatusChanged()
            }
        }
    // endregion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val binding = StoryReactionItemBinding.inflate(parent.getInflater(), parent, false)
        return ReactionViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        holder.bindView(
            getItemAt(position),
            currentReaction,
            isExpanded,
        )
    }

    interface Listener: BaseRecyclerAdapterListener {
        fun onReactionClicked(reaction: StoryReaction, currentReaction: StoryReaction)
        fun toggleReactionsExpandedState()
        fun onReactionPanelExpansionStatusChanged()
    }
}
