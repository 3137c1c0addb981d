/*
 * Fills a RecyclerView with snakes game classes held in a SnakesClasses object. resetAdapter swaps
 * that object inside checkForChangesAndNotify, and the item count and list are both read from it,
 * so they stay in step. Each ClassViewHolder binds one class: hero image, title with an optional
 * VIP icon, ticket price, scaled reputation, prize and an optional membership award. A tap on the
 * item is passed to the listener, and recycling cancels the hero image load.
 */
package com.drarotor.pasaj.games.snakes.game.cls

import android.view.ViewGroup
import com.bumptech.glide.Priority
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setDrawableEndRes
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.SnakesClassItemBinding
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesClasses
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.text.NumberFormat
import java.util.Locale

class SnakesClassSelectionAdapter(
    listener: Listener
) : BaseModeledRecyclerAdapter<SnakesClassSelectionAdapter.Listener, SnakesClassSelectionAdapter.ClassViewHolder, SnakesClass>(
    listener
) {

    interface Listener : BaseRecyclerAdapterListener {
        fun onGameClassSelected(clazz: SnakesClass)
    }

    private var dataProvider: SnakesClasses? = null

    /**
     * The count comes from whatever list dataProvider currently holds, so it changes only when
     * resetAdapter swaps the holder.
     */
    override fun getItemCount() = getList().getSize()

    override fun getList(): ArrayList<SnakesClass>? = dataProvider?.classes

    fun resetAdapter(classes: SnakesClasses) {
        // The assignment runs inside the block given to checkForChangesAndNotify rather than
        // directly.
        checkForChangesAndNotify {
            dataProvider = classes
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ClassViewHolder(parent, listener = listener)

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        // Asserts that the item exists, since the position comes from the count of the same list.
        holder.bindView(getItem(position)!!)
    }

    class ClassViewHolder(
        parent: ViewGroup,
        listener: Listener
    ) : BaseBindingViewHolder<SnakesClassItemBinding, Listener>(
        SnakesClassItemBinding.inflate(
            parent.getInflater(),
            parent,
            false
        ), listener
    ) {

        fun bindView(clazz: SnakesClass) {
            super.bindView()
            binding.run {
                imageRequestManager.load(clazz.heroImageFull).priority(Priority.IMMEDIATE).into(hero)
                title.run {
                    text = clazz.title.toLocalized()
                    // takeIf gives null for classes that are not VIP-only, so no end drawable is
                    // passed for them.
                    setDrawableEndRes(R.drawable.snakes_vip_indicator.takeIf { clazz.vipMandatory })
                }
                price.let {
                    it.setTextStrOrRes(
                        when (val price = clazz.ticketPrice) {
                            0 -> R.string.free
                            else -> getQuantityString(
                                R.plurals.count_coins,
                                price,
                                price.separateBy3Digits()
                            )
                        }
                    )
                }
                reputation.text = string(
                    R.string.rep_count,
                    (SharedPreference.Default.getInstance().getActiveReputationMultiplier() * clazz.reputation).separateBy3Digits()
                )
                prize.run {
                    // The plural form is chosen by winnerPrize, and both the prize and winnerScore
                    // are formatted as arguments.
                    text = getQuantityString(
                        R.plurals.count_coins_and_plus_count, clazz.winnerPrize,
                        clazz.winnerPrize.separateBy3Digits(), clazz.winnerScore.separateBy3Digits()
                    )
                    setDrawableTint(clazz.titleColor)
                }

                // The membership line is shown only for a positive winnerMembership and hidden
                // otherwise, so a recycled view does not keep a value from another class.
                if (clazz.winnerMembership > 0) {
                    val awardedMemberShip = NumberFormat.getInstance(Locale.getDefault()).format(clazz.winnerMembership)
                        .let { Config.getAwardedMemberShip(getContext(), clazz.winnerMembership, it) }
                    // Prepends the localized "and" string to the formatted membership award text.
                    prizeVip.text = "${getContext().getString(R.string.and)}$awardedMemberShip"
                    prizeVip.visible()
                } else {
                    prizeVip.gone()
                }
                // The click listener captures the class from this bind, and each rebind replaces
                // it.
                clickableView.setOnClickListener { listener.onGameClassSelected(clazz) }
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Clears the image request on hero so a reused view does not receive an image from an
            // earlier class.
            imageRequestManager.clear(binding.hero)
        }
    }
}
