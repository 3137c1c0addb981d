/*
 * Shows wallpaper patterns drawn over one background color, in a list that getItemCount makes one
 * position longer than dataProvider. Any position whose index falls outside the list binds a null
 * item through getOrNull. Each holder tints its pattern and check mark from the color. It marks
 * itself selected by comparing its item with the listener's selectedPattern, and reports clicks
 * back through the listener.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat.color

import androidx.core.view.isVisible
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import com.drarotor.pasaj.component.contrast
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.homogeneous
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.ChatBackgroundPatternItemBinding
import com.drarotor.pasaj.model.im.MessagingWallpaper

class ChatBackgroundColorPatternsAdapter(
    listener: Listener,
    val color: Int,
    private var dataProvider: ArrayList<MessagingWallpaper.Picture>
) : BaseRecyclerAdapter<ChatBackgroundColorPatternsAdapter.Listener, ChatBackgroundColorPatternsAdapter.PatternViewHolder>(listener) {
	/**
	 * One adapter position more than the pattern list, so 5 patterns give a getItemCount of 6.
	 */
	override val indexedItemsPositionShift: Int = 1
	override fun getItemCount(): Int = dataProvider.size + indexedItemsPositionShift
	/**
	 * Both the new and the old cell are rebound, so each one re-evaluates its check mark against
	 * selectedPattern; the new index goes through getPosition to become an adapter position.
	 */
	fun updatePatternSelection(newSelectionIndex: Int, oldSelectionIndex: Int) {
		notifyItemChanged(getPosition(newSelectionIndex))
		notifyItemChanged(oldSelectionIndex)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternViewHolder =
		PatternViewHolder(ChatBackgroundPatternItemBinding.inflate(parent.inflater, parent, false), listener)

	override fun onBindViewHolder(holder: PatternViewHolder, position: Int) = holder.bindView(color, dataProvider.getOrNull(getIndex(position)))

	interface Listener : BaseRecyclerAdapterListener {
		val selectedPattern: MessagingWallpaper.Picture?
		fun onPatternSelected(item: MessagingWallpaper.Picture?, position: Int)
	}

	class PatternViewHolder(itemBinding: ChatBackgroundPatternItemBinding, listener: Listener) : BaseBindingViewHolder<ChatBackgroundPatternItemBinding, Listener>(itemBinding, listener) {
		fun bindView(color: Int, item: MessagingWallpaper.Picture?) {
			super.bindView()
			binding.run {
				// A null item matches when selectedPattern is also null, so the slot without a
				// pattern shows as selected when nothing is chosen.
				selection.isVisible = listener.selectedPattern == item
				ImageViewCompat.setImageTintList(selection, color.contrast().toStateList())
				ChatBackgroundColorFragment.applyBackgroundColorTint(binding.context, image, color, true)
				imageRequestManager
					.load(item?.getThumbnailFull())
					.into(image)
			}
			itemView.run {
				setBackgroundColor(color.homogeneous())
				// adapterPosition is read when the click happens, not at bind time, so it reflects
				// any moves after binding.
				setOnClickListener { listener.onPatternSelected(item, adapterPosition) }
			}
		}

		override fun recycleView() {
			super.recycleView()
			// Clearing the pending thumbnail request keeps a late result from landing in this
			// image after the holder is rebound to another item.
			imageRequestManager.clear(binding.image)
		}
	}
}
