/*
 * Adapter for the Ludo action list. It maps each visible row to an action index and binds that
 * action's icon, title and active state from the Listener. Clicks go back as onSelected with the
 * action index. ListenerDelegate adapts the same Listener to the base adapter's interface,
 * forwarding the count, icons, title resources, hiding, theme and image loading.
 */
package com.drarotor.pasaj.games.ludo.base.dialog.actions

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialogAdapter
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.databinding.BaseLudoActionsDialogActionItemBinding
import com.drarotor.pasaj.games.ludo.helpers.LudoDrawablesHelper
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.im.club.ClubProperties

class BaseLudoActionsDialogAdapter(
    actionsListener: BaseActionsDialogAdapter.Listener,
    private val internalListener: Listener,
) : BaseActionsDialogAdapter(actionsListener) {
    override fun updatePosition(position: Int) {
        // Expects a visible row index, not an action index; the dialog converts before calling.
        notifyItemPartiallyChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        ActionViewHolder(parent, internalListener)

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The shift stored for this row is added to turn the visible row into the action index.
        // For example, row 1 with a shift of 2 binds action 3.
        val index = position + mActionsIndexShifterMapper[position]
        (holder as ActionViewHolder).bindView(
            internalListener.getIcon(index),
            internalListener.getTitle(index),
            internalListener.isActivated(index),
            index,
        )
    }

    class ActionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BaseLudoActionsDialogActionItemBinding, Listener>(BaseLudoActionsDialogActionItemBinding.inflate(parent.inflater, parent, false), listener) {
        /**
         * The click handler is reset on every bind, so a recycled holder reports the action it
         * currently shows.
         */
        fun bindView(@DrawableRes iconResId: Int, titleResId: Any?, activated: Boolean, position: Int) {
            with(binding.button) {
                val context = context
                icon = LudoDrawablesHelper.get(context, iconResId)
                // The title may be either a string or a resource id.
                setTextStrOrRes(titleResId)
                isActivated = activated
                itemView.setOnClickListener {
                    listener.onSelected(position)
                }
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun isHidden(position: Int): Boolean
        @DrawableRes fun getIcon(position: Int): Int
        fun getTitle(position: Int): Any?
        fun isActivated(position: Int): Boolean
        fun onSelected(position: Int)
        val actionsCount: Int
        fun getThemeProvider(): ClubProperties?
    }

    class ListenerDelegate(private val listener: Listener) : BaseActionsDialogAdapter.Listener {
        override fun getImageRequestManager(): RequestManager = listener.imageRequestManager

        override fun getItemCount(): Int = listener.actionsCount
        override fun getIcon(position: Int): Int = listener.getIcon(position)
        /**
         * Only Int titles are passed on as resources; any other title, including null or a string,
         * becomes 0.
         */
        override fun getTitleRes(position: Int): Int {
            return listener.getTitle(position).let { if (it is Int) it else null } ?: 0
        }

        override fun getThemeProvider(): ClubProperties? = listener.getThemeProvider()

        override fun isHidden(position: Int): Boolean {
            // Logs the hidden flag for each position, then queries the listener again for the
            // value it returns.
            Logger.log(BaseLudoActionsDialogAdapter::class.java, "$position: ${listener.isHidden(position)}")
            return listener.isHidden(position)
        }

        override fun onActionSelected(position: Int) {
            listener.onSelected(position)
        }
    }
}
