/*
 * Recycler adapter for the snakes action rows that takes each row's title, switch track and
 * checked state from a Listener; BaseSnakesActionsDialog passes itself. The base adapter gets a
 * ListenerDelegate that maps the same Listener onto its own callbacks for count, visibility, icon
 * and selection. Each row position is turned into an action index by adding the value from
 * mActionsIndexShifterMapper, and a tapped row reports that action index through onSelected.
 */
package com.drarotor.pasaj.games.snakes.base.dialog.actions

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialogAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.setTrackRes
import com.drarotor.pasaj.databinding.BaseSnakesActionsDialogActionItemBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.im.club.ClubProperties

class BaseSnakesActionsDialogAdapter(actionsListener: BaseActionsDialogAdapter.Listener, private val internalListener: Listener):
    BaseActionsDialogAdapter(actionsListener) {

    /**
     * position is an adapter row index, not an action index; callers convert before calling.
     */
    override fun updatePosition(position: Int) {
        notifyItemPartiallyChanged(position)
    }

    /**
     * The offset from mActionsIndexShifterMapper plus the row position gives the action index, and
     * that same index is used for all three lookups and for the click handler.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as ActionViewHolder).bindView(
            internalListener.getSwitchTrack(mActionsIndexShifterMapper.get(position) + position),
            internalListener.getTitle(mActionsIndexShifterMapper.get(position) + position),
            internalListener.isActivated(mActionsIndexShifterMapper.get(position) + position),
            mActionsIndexShifterMapper.get(position) + position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        ActionViewHolder(parent, internalListener)

    class ActionViewHolder(parent: ViewGroup, listener: Listener):
        BaseBindingViewHolder<BaseSnakesActionsDialogActionItemBinding, Listener>(BaseSnakesActionsDialogActionItemBinding.inflate(parent.getInflater(), parent, false), listener) {
        fun bindView(@DrawableRes switchTrack: Int, titleOrRes: Any?, isActivated: Boolean, position: Int) {
            binding.title.setTextStrOrRes(titleOrRes)
            binding.toggle.setTrackRes(switchTrack)
            binding.toggle.isChecked = isActivated

            // The click listener is set again on every bind, so a recycled view reports the action
            // of the row it now shows.
            itemView.setOnClickListener {
                listener?.onSelected(position)
            }
        }
    }

    /**
     * Lets one snakes Listener answer the base adapter as well; icons come from the switch track.
     */
    class ListenerDelegate(private val listener: Listener): BaseActionsDialogAdapter.Listener {
        override fun getThemeProvider(): ClubProperties? = listener.getThemeProvider()
        override fun getImageRequestManager(): RequestManager = listener.getImageRequestManager()
        /**
         * Titles may be a string or a resource id; only an Int goes through as a resource, and
         * anything else becomes 0.
         */
        override fun getTitleRes(position: Int): Int = listener.getTitle(position) as? Int ?: 0
        override fun getItemCount(): Int = listener.getActionsCount()
        override fun getIcon(position: Int): Int = listener.getSwitchTrack(position)
        override fun isHidden(position: Int): Boolean {
            Logger.log(BaseSnakesActionsDialogAdapter::class.java, "$position: ${listener.isHidden(position)}")
            return listener.isHidden(position)
        }

        override fun onActionSelected(position: Int) {
            listener.onSelected(position)
        }
    }

    interface Listener: BaseRecyclerAdapterListener {
        fun getThemeProvider(): ClubProperties?
        fun getTitle(position: Int): Any?
        fun getActionsCount(): Int
        fun onSelected(position: Int)
        @DrawableRes
        fun getSwitchTrack(position: Int): Int
        fun isActivated(position: Int): Boolean
        fun isHidden(position: Int): Boolean
    }
}
