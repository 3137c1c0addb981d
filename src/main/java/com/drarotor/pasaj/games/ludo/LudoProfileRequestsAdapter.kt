/*
 * Shows the game requests of a LudoProfile in a RecyclerView, reading the list through the
 * profile's gameRequests each time it is needed. Adapter positions and list indices pass through
 * toPosition and toIndex, which come from the base adapter. Callers insert new requests at the
 * head, remove them by id, or toggle a removal flag. resetAdapter swaps in a whole new profile and
 * dispatches a DiffUtil result. Each row binds an avatar, a name and a description, and sends
 * decline, accept and user clicks to the Listener.
 */
package com.drarotor.pasaj.games.ludo

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.LudoProfileRequestItemBinding
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest
import com.drarotor.pasaj.model.games.ludo.LudoProfile
import com.drarotor.pasaj.util.DrawableBuilder

class LudoProfileRequestsAdapter(listener: Listener, dataProvider: LudoProfile) :
    BaseModeledRecyclerAdapter<LudoProfileRequestsAdapter.Listener, LudoProfileRequestsAdapter.RequestViewHolder, LudoGameRequest>(listener) {
    /**
     * Every list access reads this field, so once resetAdapter replaces it, counts, items and
     * later edits all refer to the new profile.
     */
    private var dataProvider = dataProvider

    /**
     * The count is the request list size alone.
     */
    override fun getItemCount(): Int {
        return getList().size
    }

    override fun getList(): ArrayList<LudoGameRequest> = dataProvider.gameRequests

    /**
     * This method will add a new game request at the first of the list
     *
     * @param request the [LudoGameRequest] object that holds the game request data
     */
    fun onGameRequestAdded(request: LudoGameRequest) {
        // The list must change before the notify call, so RecyclerView sees the new size when it
        // handles the insertion.
        getList().add(0, request)
        notifyItemInserted(toPosition(0))
    }

    /**
     * This method will delete the game request which has the same id that you provided
     *
     * @param gameId the id of the game request that wants to be removed
     */
    fun onGameRequestRemoved(gameId: Long) {
        // indexOfFirst gives -1 when no request has this id; takeIf turns that into null and the
        // method returns untouched. If ids repeat, only the first match is removed.
        val index = getList().indexOfFirst { it.id == gameId }.takeIf { it >= 0 } ?: return
        getList().removeAt(index)
        notifyItemRemoved(toPosition(index))
    }

    fun resetAdapter(profile: LudoProfile) {
        // Snapshot the view types and items before and after swapping the data provider, then dispatch the diff
        val oldCount = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        val oldList = getList()
        for (position in 0 until oldCount) {
            oldTypes.add(getItemViewType(position))
            oldItems.add(oldList.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        dataProvider = profile
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        val newList = getList()
        for (position in 0 until newCount) {
            newTypes.add(getItemViewType(position))
            newItems.add(newList.getOrNull(toIndex(position)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
        // Passing false turns off move detection, so a reordered request is dispatched as a
        // removal plus an insertion.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(oldCount, oldTypes, oldItems, newCount, newTypes, newItems),
            false
        ).dispatchUpdatesTo(this)
    }

    /**
     * Flags the request with this id as being removed, or clears the flag, then asks for a partial
     * rebind of its row. An unknown id does nothing.
     */
    fun updateRemoveProgress(id: Long, isLoading: Boolean) {
        getList().indexOfFirst { it.id == id }.takeIf { it >= 0 }?.let {
            val position = toPosition(it)
            // The non-null assertion relies on the index just found, mapped back through
            // toPosition.
            getItem(position)!!.isBeingRemoved = isLoading
            notifyItemPartiallyChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        return RequestViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        // Asserts that every bound position maps to a request.
        holder.bindView(getItem(position)!!)
    }

    class RequestViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<LudoProfileRequestItemBinding, Listener>(
            LudoProfileRequestItemBinding.inflate(parent.getInflater(), parent, false),
            listener
        ) {
        /**
         * The base bindView runs first. Inside with(request), `this` is the request, so the
         * decline and accept handlers pass the request itself.
         */
        fun bindView(request: LudoGameRequest) {
            super.bindView()
            val binding = binding!!
            with(request) {
                imageRequestManager
                    .load(pictureFull)
                    .placeholder(DrawableBuilder.ofResource(binding.getContext(), R.drawable.user_avatar_placeholder))
                    .into(binding.avatar)
                binding.name.text = name
                binding.description.text = string(R.string.invited_you_to_play_on_title_table, gameClass.title.toLocalized())
                binding.decline.setOnClickListener { listener.onGameRequestDeclined(this) }
                binding.accept.setOnClickListener { listener.onGameRequestAccepted(this) }
                // pictureFull is used for the avatar, but the user click sends null as png and
                // picture as jpg.
                binding.background.setOnClickListener { listener.onUserClicked(sId, null, picture, name) }
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the avatar load started in bindView once the holder is recycled.
            imageRequestManager.clear(binding.avatar)
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onGameRequestDeclined(gameRequest: LudoGameRequest)
        fun onGameRequestAccepted(gameRequest: LudoGameRequest)
        fun onUserClicked(userId: Int, png: String?, jpg: String?, name: String?)
    }
}
