/*
 * Binds bingo action rows, each a title with a toggle switch, and bridges the dialog's Listener to
 * the base actions adapter. ListenerDelegate answers the base adapter's queries by forwarding to
 * the same Listener that the holders call, mapping getIcon to getSwitchTrack and onActionSelected
 * to onSelected. In binding, each row's action index is its adapter position plus the value
 * mActionsIndexShifterMapper holds for it, and that index goes to every Listener call and to the
 * click handlers.
 */
package com.drarotor.pasaj.games.bingo.base.dialog.actions

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialogAdapter
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.setTrackRes
import com.drarotor.pasaj.databinding.BaseBingoActionsDialogActionItemBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.im.club.ClubProperties

class BaseBingoActionsDialogAdapter(actionsListener: BaseActionsDialogAdapter.Listener, private val internalListener: Listener) : BaseActionsDialogAdapter(actionsListener) {
    override fun updatePosition(position: Int) {
        // Only the one row is notified, through the base class's partial-change call.
        notifyItemPartiallyChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        ActionViewHolder(parent, internalListener)

    /**
     * With mActionsIndexShifterMapper holding 2 at position 1, row 1 shows action 3 and reports 3
     * when tapped.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as ActionViewHolder).bindView(
            internalListener.getSwitchTrack(mActionsIndexShifterMapper[position] + position),
            internalListener.getTitle(mActionsIndexShifterMapper[position] + position),
            internalListener.isActivated(mActionsIndexShifterMapper[position] + position),
            mActionsIndexShifterMapper[position] + position
        )
    }

    /**
     * The holder of the actions layouts
     */
    class ActionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BaseBingoActionsDialogActionItemBinding, Listener>(
        BaseBingoActionsDialogActionItemBinding.inflate(parent.inflater, parent, false),
        listener
    ) {
        fun bindView(@DrawableRes switchTrack: Int, text: Any?, activated: Boolean, position: Int) {
            binding.title.apply {
                setTextStrOrRes(text)
            }
            binding.toggle.apply {
                // The old listener is removed before isChecked is set, so restoring a recycled
                // row's state does not fire onSelected for it.
                setOnCheckedChangeListener(null)
                setTrackRes(switchTrack)
                isChecked = activated
                // Toggling the switch or tapping anywhere on the row both report the same action
                // index.
                setOnCheckedChangeListener { _, _ -> listener.onSelected(position) }
            }
            itemView.setOnClickListener { listener.onSelected(position) }
        }

    }

    interface Listener : BaseRecyclerAdapterListener {
        /**
         * Total number of actions, served to the base adapter as its item count through
         * ListenerDelegate.
         */
        val actionsCount: Int

        @DrawableRes
        fun getSwitchTrack(position: Int): Int

        fun getTitle(position: Int): Any?

        fun getThemeProvider(): ClubProperties?

        fun isActivated(position: Int): Boolean

        fun isHidden(position: Int): Boolean

        fun onSelected(position: Int)
    }

    class ListenerDelegate(private val listener: Listener) : BaseActionsDialogAdapter.Listener {
        override fun getImageRequestManager(): RequestManager = listener.imageRequestManager

        override fun getItemCount(): Int = listener.actionsCount

        override fun getIcon(position: Int): Int = listener.getSwitchTrack(position)

        /**
         * Only an Int title passes through as a resource id; a string or null title yields 0.
         */
        override fun getTitleRes(position: Int): Int =
            listener.getTitle(position)?.let { if (it is Int) it else null } ?: 0

        override fun getThemeProvider(): ClubProperties? = listener.getThemeProvider()

        /**
         * Logs the position with its hidden flag, then asks the listener again for the value it
         * returns.
         */
        override fun isHidden(position: Int): Boolean {
            val hidden = listener.isHidden(position)
            Logger.log(BaseBingoActionsDialogAdapter::class.java, "$position: $hidden")
            return listener.isHidden(position)
        }

        override fun onActionSelected(position: Int) {
            listener.onSelected(position)
        }
    }
}
