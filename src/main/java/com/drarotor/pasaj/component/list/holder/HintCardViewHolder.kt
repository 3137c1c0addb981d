package com.drarotor.pasaj.component.list.holder

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.HintCardItemBinding

/**
 * A sample for a view holder which displays a hint card and can be canceled by a click event.
 *
 * @property Listener, interface of this adapter listener.
 * @property parent view group that the card is inflated for.
 * @property listener, is the listener of interface of the adapter that created this holder.
 */
open class HintCardViewHolder<Listener : BaseRecyclerAdapterListener>(parent: ViewGroup, listener: Listener) :
    BaseBindingViewHolder<HintCardItemBinding, Listener>(HintCardItemBinding.inflate(parent.getInflater(), parent, false), listener) {

    /**
     * Read on every bind. Subclasses override it to hide the card, and when false no content is
     * set.
     */
    open val isVisible: Boolean = true

    /**
     * Listeners are attached once per holder, not per bind, and route clicks to the open hooks.
     */
    init {
        binding.apply {
            clickableView.setOnClickListener {
                onCardClicked()
            }

            cancel.setOnClickListener {
                onCancelCardClicked()
            }
        }
    }

    /**
     * JvmOverloads generates a Java overload that uses the default button text.
     */
    @JvmOverloads
    fun bindView(@DrawableRes backgroundDrawableRes: Int, @StringRes messageRes: Int, @StringRes buttonTextRes: Int = R.string.lets_go_exclamation) {
        super.bindView()

        binding.apply {
            if (isVisible) {
                cardContainer.setBackgroundResource(backgroundDrawableRes)
                message.setText(messageRes)
                button.setText(buttonTextRes)
                card.show()
            } else card.hide()
        }
    }

    /**
     * Does nothing by default; subclasses decide what a card click does.
     */
    open fun onCardClicked() {}

    /**
     * Called when the cancel button is clicked; does nothing by default.
     */
    open fun onCancelCardClicked() {}
}
