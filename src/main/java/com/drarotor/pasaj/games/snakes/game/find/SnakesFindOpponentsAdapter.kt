/*
 * Shows a fixed row of five opponent slots for a snakes game search, filling slots from the user
 * list and leaving the rest as empty placeholders. resetAdapter swaps in a new user list and
 * animates the change: it snapshots view types and items for every slot before and after the swap,
 * then hands both snapshots to DiffUtil. Each bound holder either loads the user's picture or
 * paints a faint circle in the snake class colour. Each holder clears its avatar image when it is
 * recycled.
 */
package com.drarotor.pasaj.games.snakes.game.find

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableObj
import com.drarotor.pasaj.component.setElevationRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.withAlpha
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.SnakesFindOpponentsUserItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import com.drarotor.pasaj.util.DrawableBuilder

class SnakesFindOpponentsAdapter(listener: Listener, private var dataProvider: SnakesClass) : BaseModeledRecyclerAdapter<SnakesFindOpponentsAdapter.Listener, SnakesFindOpponentsAdapter.UserViewHolder, SnakesNewGameResult.User>(listener) {
    private var list = ArrayList<SnakesNewGameResult.User>()
    override fun getList() = list
    /**
     * The count is fixed at 5 whatever the list holds, so users past the fifth are never shown and
     * a shorter list leaves empty slots.
     */
    override fun getItemCount() = 5
    fun resetAdapter(users: ArrayList<SnakesNewGameResult.User>) {
        val listSize = itemCount
        val oldTypes = ArrayList<Int>(listSize)
        val oldItems = ArrayList<Any>(listSize)
        // The snapshot must be taken before list is replaced, because getItemViewType and the item
        // lookup both read the current list; slots with no user are recorded as NonDataItem.
        list.let {
            for (i in 0 until listSize) {
                oldTypes.add(getItemViewType(i))
                oldItems.add(it.getOrNull(toIndex(i)) ?: NonDataItem)
            }
        }
        // The adapter keeps the passed list itself rather than a copy.
        list = users
        val newListSize = itemCount
        val newTypes = ArrayList<Int>(newListSize)
        val newItems = ArrayList<Any>(newListSize)
        list.let {
            for (i in 0 until newListSize) {
                newTypes.add(getItemViewType(i))
                newItems.add(it.getOrNull(toIndex(i)) ?: NonDataItem)
            }
        }
        // Both snapshots have five entries; passing false skips move detection, so reordered users
        // show up as removals and insertions rather than moves.
        DiffUtil.calculateDiff(
            UniversalDiffUtil(
                listSize, oldTypes, oldItems, newListSize, newTypes, newItems
            ), false
        ).dispatchUpdatesTo(this)
    }

    /**
     * viewType is ignored, so every slot uses the same holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserViewHolder(parent, listener)
    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bindView(dataProvider, getItem(position))
    }

    interface Listener : BaseRecyclerAdapterListener
    class UserViewHolder(
        parent: ViewGroup,
        listener: Listener
    ) : BaseBindingViewHolder<SnakesFindOpponentsUserItemBinding, Listener>(
        SnakesFindOpponentsUserItemBinding.inflate(parent.inflater, parent, false), listener
    ) {
        fun bindView(clazz: SnakesClass, user: SnakesNewGameResult.User?) {
            super.bindView()
            with(binding) {
                // A user that is not valid is drawn exactly like a missing one.
                if (user != null && user.isValid) {
                    imageRequestManager.load(user.pictureFull)
                        .placeholder(DrawableBuilder.ofResource(avatar.context, R.drawable.user_avatar_placeholder))
                        .into(avatar)
                    avatar.setElevationRes(R.dimen.snakes_buttons_elevation)
                }
                else {
                    // Empty slot: tinted circle in the snake class colour
                    clazz.colorInt.withAlpha(0.25f).let {
                        avatar.setDrawableObj(ColorDrawable(it))
                        // Elevation is set in both branches because holders are reused; without
                        // this line an empty slot could keep the raised elevation of a user it
                        // showed earlier.
                        avatar.elevation = 0f
                    }
                }
                // The ring is hidden explicitly for the same reuse reason, and a null user counts
                // as not top.
                if (user?.isTop == true) avatarRing.show() else avatarRing.hide()
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the avatar's image request after the base cleanup, before the holder is
            // reused for another slot.
            imageRequestManager.clear(binding.avatar)
        }
    }
}
