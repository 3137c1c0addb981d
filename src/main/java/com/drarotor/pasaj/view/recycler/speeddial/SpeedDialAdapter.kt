/*
 * Adapter for a speed dial: position 0 is always the main button, and positions from 1 upward are
 * the dial buttons, which are listed only while isExpanded is true. Changing the icons or titles
 * arrays works out how many items were added or removed, then rebinds the rest. Changing the
 * button icon or title rebinds only position 0. Each holder sends clicks to the listener with the
 * adapter position.
 */
package com.drarotor.pasaj.view.recycler.speeddial

import android.graphics.Color
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.SpeedDialButtonItemBinding
import com.drarotor.pasaj.util.Config
import kotlin.math.max

class SpeedDialAdapter(listener: SpeedDialAdapter.Listener, private val isInEditMode: Boolean, buttonIcon: Int, buttonTitle: String?, icons: IntArray, titles: Array<String>) : BaseRecyclerAdapter<SpeedDialAdapter.Listener, SpeedDialAdapter.ButtonViewHolder>(listener) {
    /**
     * Keeps position 0 for the main button, so dial buttons start at position 1 and are mapped to
     * array indices through getIndex.
     */
    override val indexedItemsPositionShift = 1

    internal var buttonIcon = buttonIcon
        set(value) {
            field = value
            updateButton()
        }
    internal var buttonTitle = buttonTitle
        set(value) {
            field = value
            updateButton()
        }
    internal var icons = icons
        set(value) {
            // The old size is read before the field is replaced, so only the added or removed tail
            // is reported.
            val oldSize = size()
            field = value
            notifySizeChanged(oldSize)
            updateSpeedDialButtons()
        }
    internal var titles = titles
        set(value) {
            val oldSize = size()
            field = value
            notifySizeChanged(oldSize)
            updateSpeedDialButtons()
        }

    var isExpanded = false
        set(value) {
            // The equality check stops the same insert or remove from being reported twice.
            // Expanding inserts size() items right after the main button, and collapsing removes
            // them again.
            if (field != value) {
                field = value
                if (value) notifyItemRangeInserted(1, size())
                else notifyItemRangeRemoved(1, size())
            }
        }

    /**
     * A position past the end of the shorter array gets icon 0 or a null title.
     */
    private fun getIconAt(position: Int) = if (position == 0) buttonIcon else icons.getOrElse(getIndex(position)) { 0 }
    private fun getTitleAt(position: Int) = if (position == 0) buttonTitle else titles.getOrNull(getIndex(position))
    /**
     * Uses the longer of the two arrays, so if icons and titles differ in length, the missing
     * icon or title is left empty.
     */
    private fun size() = max(icons.size, titles.size)

    /**
     * When collapsed the count is 1. When expanded with 2 icons and 3 titles it is 1 + 3 = 4.
     */
    override fun getItemCount(): Int = indexedItemsPositionShift + if (isExpanded) size() else 0

    private fun updateButton() {
        notifyItemPartiallyChanged(0)
    }

    private fun notifySizeChanged(oldSize: Int) {
        // While collapsed only the main button is listed, so the count seen by RecyclerView does
        // not change.
        if (!isExpanded) return
        val newSize = size()
        // Example: going from oldSize 2 to newSize 4 inserts 2 items at position 3. Going from 2
        // to 1 removes 1 item at position 2.
        if (newSize > oldSize) notifyItemRangeInserted(1 + oldSize, newSize - oldSize)
        else if (newSize < oldSize) notifyItemRangeRemoved(1 + newSize, oldSize - newSize)
    }

    private fun updateSpeedDialButtons() {
        // This runs after notifySizeChanged, so the range uses the new size.
        notifyItemRangePartiallyChanged(1, size())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ButtonViewHolder(SpeedDialButtonItemBinding.inflate(parent.inflater, parent, false), listener)
    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        holder.bindView(getIconAt(position), getTitleAt(position), isInEditMode)
    }

    class ButtonViewHolder(itemBinding: SpeedDialButtonItemBinding, listener: Listener) : BaseBindingViewHolder<SpeedDialButtonItemBinding, Listener>(itemBinding, listener) {
        init {
            // Clicks are ignored while the holder has no adapter position.
            binding.button.let { button ->
                button.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) this.listener.onButtonClicked(adapterPosition) }
            }
        }

        fun bindView(@DrawableRes icon: Int, title: String?, isInEditMode: Boolean) {
            super.bindView()
            with(binding.button) {
                setIconResource(icon)
                text = title

                // Only the main button gets accent colours. In edit mode it uses the fixed
                // colorAccent and white instead of the Config lookups.
                val isFirst = adapterPosition == 0
                val background = if (isFirst) if (isInEditMode) R.color.colorAccent.toColorInt(context) else Config.getAccentColor(context) else R.color.colorPrimary.toColorInt(context)
                val foreground = if (isFirst) if (isInEditMode) Color.WHITE else Config.getAttrColor(context, R.attr.colorOnAccent) else R.color.colorOnPrimary.toColorInt(context)

                backgroundTintList = background.toStateList()
                setTextColor(foreground)
                iconTint = foreground.toStateList()
                // The ripple is built from the foreground colour with a factor of 0.25 on the main
                // button and 0.125 on the dial buttons.
                rippleColor = Config.getARGBColor(foreground, if (isFirst) 0.25f else 0.125f).toStateList()
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        /**
         * The position includes the main button at 0.
         */
        fun onButtonClicked(position: Int)
    }
}
