/*
 * A RecyclerView adapter that shows one InvasionsListModel, replaced as a whole through
 * resetAdapter. Each time the data is replaced, the listener is told whether the list is empty and
 * every row is redrawn. Each row picks a colour set and a status text from incomingAttack, fills
 * in the soldier count and timer, and loads the player avatar with Glide. Taps on a row are sent
 * back through Listener, either to open the player's page or to open the management dialog for
 * that invasion.
 */
package com.drarotor.pasaj.games.castle.invasions

import android.view.ViewGroup
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.backgroundTintRes
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.drawableTintRes
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.InvasionsItemBinding
import com.drarotor.pasaj.model.games.castle.InvasionsItem
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.KotlinUtils

class InvasionsListAdapter(listener: Listener) :
    BaseRecyclerAdapter<InvasionsListAdapter.Listener, InvasionsListAdapter.InvasionViewHolder>(listener) {

    private var dataProvider: InvasionsListModel? = null

    /**
     * A null model or null list counts as zero rows, so onBindViewHolder is not reached before
     * data is set.
     */
    override fun getItemCount(): Int = dataProvider?.invasionsItem?.size ?: 0


    fun getAllData(): InvasionsListModel? = dataProvider

    /**
     * Passing null clears the list and shows the empty message, because isNullOrEmpty is true for
     * null.
     */
    fun resetAdapter(dataProvider: InvasionsListModel?) {
        this.dataProvider = dataProvider
        listener.updateEmptyMessage(this.dataProvider?.invasionsItem.isNullOrEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        InvasionViewHolder(parent, listener)

    override fun onBindViewHolder(holder: InvasionViewHolder, position: Int) {
        // The adapter position goes through toIndex before it indexes the list; the !! relies on
        // getItemCount having been non-zero.
        holder.bindView(dataProvider!!, toIndex(position))
    }

    class InvasionViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<InvasionsItemBinding, Listener>(
            InvasionsItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ), listener
        ) {

        /**
         * Holders are recycled, so every bind must overwrite each colour, icon, text and click
         * handler left by the previous item.
         */
        fun bindView(dataProvider: InvasionsListModel, position: Int) {
            val invasionsItem = dataProvider.invasionsItem[position]

            // The two branches set the same views with different palettes. For example, with
            // incomingAttack false the row gets the attack colours and the "castle safe" text.
            // With true it gets the defend colours and the "under attack" text.
            if (!invasionsItem.incomingAttack) {
                binding.holder.backgroundTintRes = R.color.attack_color_opacity
                binding.tvManagement.setTextColorRes(R.color.attack_color)
                binding.imgManagement.backgroundTintRes = R.color.attack_color
                binding.imgInvasionState.setImageResource(R.drawable.icon_castle_defend_success)
                binding.imgInvasionState.drawableTintRes = R.color.attack_color
                binding.tvInvasionState.setTextColorRes(R.color.attack_color)
                binding.tvInvasionState.setTextRes(R.string.castle_safe)
            } else {
                binding.holder.backgroundTintRes = R.color.defend_color_opacity
                binding.tvManagement.setTextColorRes(R.color.defend_color)
                binding.imgManagement.backgroundTintRes = R.color.defend_color
                binding.imgInvasionState.setImageResource(R.drawable.icon_castle_under_attack)
                binding.imgInvasionState.drawableTintRes = R.color.defend_color
                binding.tvInvasionState.setTextColorRes(R.color.defend_color)
                binding.tvInvasionState.setTextRes(R.string.castle_under_attack)
            }

            // set informations in the view
            binding.tvSoldiersCount.text = binding.context.getString(
                R.string.soldier_count, invasionsItem.invaderSoldier.toString().toLocalized()
            )

            // fatalityEvery is formatted by calculateTimeWithSeconds into a readable duration,
            // which is then localised and put into the timer string.
            binding.tvSoldiersTimer.text = binding.context.getString(
                R.string.soldier_dead_timer,
                KotlinUtils.calculateTimeWithSeconds(binding.context, (invasionsItem.fatalityEvery))
                    .toLocalized()
            )

            binding.attackerName.text = invasionsItem.castlePlayer.name

            // The picture path goes through Endpoints.bindContent before loading.
            // DiskCacheStrategy.DATA keeps the fetched source data on disk, and the placeholder is
            // shown while the image loads.
            imageRequestManager.load(Endpoints.bindContent(invasionsItem.castlePlayer.picture))
                .priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(
                    DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder)
                ).into(binding.avatar)

            // The avatar and the name open the same user page. The lambdas capture this bind's
            // item, so a recycled view never opens the user from an earlier bind.
            binding.avatar.setOnClickListener {
                listener.openUserPage(invasionsItem.castlePlayer.sId)
            }
            binding.attackerName.setOnClickListener {
                listener.openUserPage(invasionsItem.castlePlayer.sId)
            }
            binding.holder.setOnClickListener {
                listener.openManagementDialog(invasionsItem)
            }
            binding.managementHolder.setOnClickListener {
                listener.openManagementDialog(invasionsItem)
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun openManagementDialog(invasionsItem: InvasionsItem)
        fun openUserPage(userId: Int?)
        /**
         * show is true when there are no invasions to display.
         */
        fun updateEmptyMessage(show: Boolean)
    }
}
