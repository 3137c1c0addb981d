/*
 * A RecyclerView adapter that shows one header row summarising a finished trivia record. The row
 * shows the player's name, username, record, reputation earned, avatar and cover. It holds the
 * TriviaRecordResult passed in at construction and reads from it on every bind. A holder forwards
 * replay and share taps to the listener. The share callback gets the item view plus a height that
 * reaches just past the top of the replay view. After the result object is updated in place,
 * onProfileUpdated makes the single row rebind from it.
 */
package com.drarotor.pasaj.games.trivia.record.result

import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.clear
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.TriviaRecordResultHeaderItemBinding
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult
import com.drarotor.pasaj.util.DrawableBuilder
import java.text.NumberFormat
import java.util.Locale

class TriviaRecordResultAdapter(
    listener: Listener,
    private var dataProvider: TriviaRecordResult,
) : BaseRecyclerAdapter<TriviaRecordResultAdapter.Listener, BaseViewHolder<*>>(listener) {
    companion object {
        const val VIEW_TYPE_HEADER = 0
    }

    /**
     * Always exactly one item, at position 0, whatever the result holds.
     */
    override fun getItemCount(): Int = 1
    override fun getItemViewType(position: Int): Int = VIEW_TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = HeaderViewHolder(TriviaRecordResultHeaderItemBinding.inflate(parent.inflater, parent, false), listener)

    // The header is the only item, so every holder is bound as one
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = when (holder.itemViewType) {
        else -> (holder as HeaderViewHolder).bindView(dataProvider)
    }

    /**
     * Position 0 is the only row, so this refreshes the whole list after the shared result has
     * been mutated.
     */
    fun onProfileUpdated() = notifyItemPartiallyChanged(0)

    interface Listener : BaseRecyclerAdapterListener {
        fun onReplayRecordClicked()
        fun onShareRecordResultsClicked(view: View, y: Int)
    }

    /**
     * Click listeners are set once in init rather than in bindView, so rebinding never stacks
     * duplicate handlers.
     */
    class HeaderViewHolder(itemBinding: TriviaRecordResultHeaderItemBinding, listener: Listener) :
        BaseBindingViewHolder<TriviaRecordResultHeaderItemBinding, Listener>(itemBinding, listener) {
        init {
            binding.replayClickableView.setOnClickListener { listener.onReplayRecordClicked() }
            binding.shareClickableView.setOnClickListener {
                // The height sent with a share tap is the replay view's top plus 5.5dp converted
                // for this context. The fragment uses it as the screenshot height, so the capture
                // ends a little below where the replay view starts.
                listener.onShareRecordResultsClicked(itemView, binding.replay.top + 5.5f.dp(binding.context))
            }
        }

        /**
         * Binds the content of the [TriviaRecordResult] to the view.
         */
        fun bindView(result: TriviaRecordResult) {
            super.bindView()
            binding.name.setText(result.name)
            // The leading left-to-right mark keeps "@username" in that order when it appears
            // inside right-to-left text.
            binding.username.setText("\u200E@%s".format(Locale.ENGLISH, result.username))
            // A new record takes precedence. Otherwise a record of 0 gets try_harder and any other
            // value gets good_job. For example, isNewRecord=false with record=0 gives try_harder.
            binding.title.setTextRes(if (result.isNewRecord) R.string.you_broke_the_record else if (result.record == 0) R.string.try_harder else R.string.good_job)
            // The record is grouped using the device's default locale at bind time.
            binding.record.text = NumberFormat.getInstance(Locale.getDefault()).format(result.record)
            binding.reputation.text = "+%s".format(Locale.getDefault(), result.reputationEarned.separateBy3Digits())
            binding.shareTitle.setTextRes(if (result.isNewRecord) R.string.share_record_results else R.string.share_results)
            // The avatar shows a placeholder while the full picture loads. The cover has none.
            imageRequestManager.load(result.pictureFull)
                .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                .into(binding.avatar)
            imageRequestManager.load(result.coverFull)
                .into(binding.cover)
        }

        /**
         * Clears both pending image loads when the holder is recycled, so a late image can't land
         * in a reused row.
         */
        override fun recycleView() {
            super.recycleView()
            with(binding) { imageRequestManager.clear(avatar, cover) }
        }
    }
}
