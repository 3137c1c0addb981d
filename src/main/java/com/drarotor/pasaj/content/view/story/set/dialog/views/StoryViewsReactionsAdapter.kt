/*
 * Shows one cell per reaction with how many viewers chose it. A fixed list of ten reactions
 * defines the order, and the count for each comes from the string at the same index in
 * dataProvider. Cells with a zero count get a tinted inactive icon, and the others get the active
 * icon. The listener carries no callbacks of its own beyond the base adapter listener.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.databinding.StoryReactionCountItemBinding
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StoryReaction
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.text.NumberFormat
import java.util.Locale

class StoryViewsReactionsAdapter(listener: Listener, private val story: Story, private val dataProvider: List<String>) : BaseRecyclerAdapter<StoryViewsReactionsAdapter.Listener, StoryViewsReactionsAdapter.ReactionViewHolder>(
    listener
) {
    /**
     * This order has to match the order of the counts in dataProvider, because onBindViewHolder
     * pairs them by index.
     */
    private val reactions: MutableList<StoryReaction> = ArrayList(
        listOf(
            StoryReaction.HAPPY,
            StoryReaction.LAUGH,
            StoryReaction.SAD,
            StoryReaction.AMAZED,
            StoryReaction.MEH,
            StoryReaction.LIKE,
            StoryReaction.DISLIKE,
            StoryReaction.HEART,
            StoryReaction.YES,
            StoryReaction.NO
        )
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        return ReactionViewHolder(StoryReactionCountItemBinding.inflate(parent.inflater, parent, false), listener)
    }

    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        // dataProvider needs at least as many entries as there are reactions, and each must parse
        // as an integer. Otherwise toInt or the index lookup throws while binding.
        holder.bindView(story, reactions[position], dataProvider[position].toInt())
    }

    /**
     * The number of cells always follows the fixed reaction list, not the size of dataProvider.
     */
    override fun getItemCount() = reactions.size

    class ReactionViewHolder(itemBinding: StoryReactionCountItemBinding, listener: Listener) :
        BaseBindingViewHolder<StoryReactionCountItemBinding, Listener>(itemBinding, listener) {
        fun bindView(story: Story, reaction: StoryReaction, count: Int) {
            super.bindView()
            // A count of 0 loads the inactive resource (false) tinted with the secondary colour.
            // Any other count loads the active resource (true) untinted.
            if (count == 0) binding.icon.setImageDrawable(Config.tintDrawable(context, reaction.getResourceId(context, false), R.color.secondaryColor.toColorInt(context))) else binding.icon.setImageDrawable(DrawableBuilder.ofResource(context, reaction.getResourceId(context, true)))
            // The count is formatted for the device locale, for example 1234 becomes "1,234" under
            // a US locale.
            binding.count.text = NumberFormat.getInstance(Locale.getDefault()).format(count.toLong())
        }
    }

    interface Listener : BaseRecyclerAdapterListener
}
