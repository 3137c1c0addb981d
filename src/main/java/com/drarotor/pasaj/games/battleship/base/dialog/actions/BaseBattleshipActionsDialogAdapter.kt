package com.drarotor.pasaj.games.battleship.base.dialog.actions

import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialogAdapter
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setDrawableTintStateList
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.databinding.BaseBattleshipActionsDialogActionItemBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.im.club.ClubProperties

/**
 * Binds icon, tint, title, detail and activated state through internalListener. Counting,
 * visibility and selection go through the BaseActionsDialogAdapter listener.
 */
class BaseBattleshipActionsDialogAdapter(
        actionsListener: BaseActionsDialogAdapter.Listener,
        /** The internal listener for this adapter.  */
        private val internalListener: Listener
) : BaseActionsDialogAdapter(actionsListener) {
    /**
     * The listener for this adapter.
     */
    interface Listener : BaseRecyclerAdapterListener {
        /** Get the count of actions for this adapter.  */
        fun getActionsCount(): Int

        /** Get the icon drawable resource for the item at [position].  */
        @DrawableRes
        fun getIcon(position: Int): Int
        /** Get the color resource id of the icon's tint for the item at [position].  */
        @ColorRes
        fun getIconTint(position: Int): Int
        /** Get the title of the item at [position].  */
        fun getTitle(position: Int): Any?
        /** Get the detail of the item at [position].  */
        fun getDetail(position: Int): Any?
        /** Get whether the item at [position] is activated or not.  */
        fun isActivated(position: Int): Boolean

        /** Get the theme that needs to be passed to the items in this adapter.  */
        fun getThemeProvider(): ClubProperties?

        /** This method will be called when the item at [position] is selected.  */
        fun onSelected(position: Int)

        /** Get whether the item at [position] is hidden or not.  */
        fun isHidden(position: Int): Boolean
    }

    /**
     * Adapts this adapter's Listener to the BaseActionsDialogAdapter.Listener contract by
     * forwarding each call.
     */
    class ListenerDelegate(private val listener: Listener) : BaseActionsDialogAdapter.Listener {
        override fun getImageRequestManager(): RequestManager = listener.getImageRequestManager()

        override fun getItemCount() = listener.getActionsCount()

        override fun getThemeProvider() = listener.getThemeProvider()

        override fun getIcon(position: Int) = listener.getIcon(position)

        /**
         * Only Int titles pass through as resource ids. Any other title, such as a string or null,
         * becomes 0 here.
         */
        override fun getTitleRes(position: Int) = listener.getTitle(position) as? Int ?: 0

        override fun onActionSelected(position: Int) {
            listener.onSelected(position)
        }

        /**
         * Logs the hidden state of each position before returning it. isHidden is queried twice,
         * so it is expected to give the same answer both times.
         */
        override fun isHidden(position: Int): Boolean {
            val hidden = listener.isHidden(position)
            Logger.log(BaseBattleshipActionsDialogAdapter::class.java, "$position: $hidden")
            return listener.isHidden(position)
        }
    }

    /**
     * This class is the viewholder for an action item.
     */
    class ActionViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<BaseBattleshipActionsDialogActionItemBinding, Listener>(
            BaseBattleshipActionsDialogActionItemBinding.inflate(parent.getInflater(), parent, false), listener
    ) {
        /**
         * Call this method to bind an action item.
         */
        fun bindView(@DrawableRes iconRes: Int, @ColorRes iconTint: Int, title: Any?, detail: Any?, activated: Boolean, position: Int) {
            binding.icon.run {
                setDrawableRes(iconRes)
                setDrawableTintStateList(iconTint.toStateList(context))
            }
            binding.title.setTextStrOrRes(title)
            binding.detail.setTextStrOrRes(detail)

            binding.root.run {
                isActivated = activated
                // The click reports the corrected position captured at bind time, which is the
                // same index used to look up this item's data.
                setOnClickListener { listener.onSelected(position) }
            }
        }
    }

    /**
     * A worked example of the shift: if mActionsIndexShifterMapper[2] is 1, adapter row 2 shows
     * action 3. Every listener lookup and the click callback use that corrected index.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // since the adapter positions can be shifted with the use of the actions index shifter,
        // we should get positions that would be counted correctly ignoring this shift
        val correctedPosition = mActionsIndexShifterMapper[position] + position
        (holder as ActionViewHolder).bindView(
                internalListener.getIcon(correctedPosition),
                internalListener.getIconTint(correctedPosition),
                internalListener.getTitle(correctedPosition),
                internalListener.getDetail(correctedPosition),
                internalListener.isActivated(correctedPosition),
                correctedPosition
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = ActionViewHolder(parent, internalListener)

    override fun updatePosition(position: Int) {
        // A partial change notification refreshes the row in place instead of fully rebinding it.
        notifyItemPartiallyChanged(position)
    }
}
