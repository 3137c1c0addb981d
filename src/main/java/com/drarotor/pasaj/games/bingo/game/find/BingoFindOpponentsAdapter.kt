/*
 * Drives a fixed grid of nine opponent slots from a list of possibly null users. Each slot shows
 * the user's avatar, name and a ring for top users, or a dimmed empty slot. resetAdapter snapshots
 * every slot's view type and item before and after swapping in a new list. It then diffs the two
 * snapshots so only the changed slots are redrawn.
 */
package com.drarotor.pasaj.games.bingo.game.find

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.invisible
import com.drarotor.pasaj.component.setElevationRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.BingoFindOpponentsUserItemBinding
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import com.drarotor.pasaj.util.DrawableBuilder

class BingoFindOpponentsAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<BingoFindOpponentsAdapter.Listener, BingoFindOpponentsAdapter.UserViewHolder, BingoNewGameResult.User?>(
        listener
    ) {

    interface Listener : BaseRecyclerAdapterListener

    /**
     * Holds the caller's list by reference, not a copy, and may be shorter than nine or contain
     * nulls.
     */
    private var list = arrayListOf<BingoNewGameResult.User?>()
    override fun getList() = list
    /**
     * Always nine slots, however many users the list has, so missing positions render as empty
     * slots.
     */
    override fun getItemCount() = 9

    /**
     * Swaps in a new user list and animates only the slots that changed, rather than refreshing
     * the whole grid.
     */
    fun resetAdapter(users: ArrayList<BingoNewGameResult.User?>) {
        val initialItemCount = itemCount
        val initialViewTypes = ArrayList<Int>(initialItemCount).apply {
            repeat(initialItemCount) {
                add(getItemViewType(it))
            }
        }
        // The old items must be captured before setList replaces the list. Positions past its end,
        // or holding null, become NonDataItem. For example, with three users, indexes from 3 up
        // compare as NonDataItem.
        val initialItems = ArrayList<Any>(initialItemCount).apply {
            repeat(initialItemCount) {
                add(getList().getOrNull(toIndex(it)) ?: NonDataItem)
            }
        }
        // Only reassigns the reference; the update is dispatched by the diff below.
        setList(users)
        val updatedItemCount = itemCount
        val updatedViewTypes = ArrayList<Int>(updatedItemCount).apply {
            repeat(updatedItemCount) {
                add(getItemViewType(it))
            }
        }
        val updatedItems = ArrayList<Any>(updatedItemCount).apply {
            repeat(updatedItemCount) {
                add(getList().getOrNull(toIndex(it)) ?: NonDataItem)
            }
        }
        // Passing false skips move detection, so slots are matched only by position as inserts,
        // removes or changes.
        DiffUtil.calculateDiff(
            UniversalDiffUtil(
                initialItemCount, initialViewTypes, initialItems,
                updatedItemCount, updatedViewTypes, updatedItems
            ),
            false
        ).dispatchUpdatesTo(this)
    }

    fun setList(list: ArrayList<BingoNewGameResult.User?>) {
        this.list = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder = UserViewHolder(parent, listener)

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bindView(getItem(position))
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<BingoFindOpponentsUserItemBinding, Listener>(
            BingoFindOpponentsUserItemBinding.inflate(parent.inflater, parent, false),
            listener,
        ) {

        fun bindView(user: BingoNewGameResult.User?) {
            super.bindView()
            binding.avatar.apply {
                // Only a non-null user that reports isValid gets a loaded picture, full opacity,
                // raised elevation and a visible name.
                if (user != null && user.isValid) {
                    imageRequestManager
                        .load(user.pictureFull)
                        .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                        .into(this)
                    alpha = 1f
                    setElevationRes(R.dimen.bingo_buttons_elevation)
                    binding.userName.apply {
                        text = user.name.orEmpty()
                        visible()
                    }
                } else {
                    // Empty or invalid slots lie flat at half opacity. invisible keeps the name's
                    // layout space so the grid does not shift.
                    elevation = 0f
                    alpha = 0.5f
                    binding.userName.invisible()
                }
            }
            binding.avatarRing.apply {
                // A null user counts as not top, so the ring is hidden.
                if (user?.isTop == true) show() else hide()
            }
        }

        /**
         * Cancels any pending or finished image load on the avatar so a reused holder does not
         * show the previous user's picture.
         */
        override fun recycleView() {
            super.recycleView()
            imageRequestManager.clear(binding.avatar)
        }
    }
}
