/*
 * Drives the passcode keypad as a fixed list of eleven buttons. Positions 0–8 show the digits 1–9,
 * position 9 is the fingerprint button, and position 10 shows 0. Each holder derives its digit
 * from adapterPosition, both when binding and when clicked, and reports clicks through Listener.
 * The fingerprint slot is hidden when the listener's canUseFingerprint is false.
 */
package com.drarotor.pasaj.component.fragment.lock

import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.PasscodeButtonItemBinding

class PasscodeAdapter(listener: Listener) : BaseRecyclerAdapter<PasscodeAdapter.Listener, PasscodeAdapter.ButtonViewHolder>(listener) {
    /**
     * Eleven slots: nine digits, the fingerprint slot, then zero.
     */
    override fun getItemCount() = 11

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ButtonViewHolder(PasscodeButtonItemBinding.inflate(parent.getInflater(), parent, false), listener)

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        holder.bindView()
    }

    class ButtonViewHolder(itemBinding: PasscodeButtonItemBinding, listener: Listener) : BaseBindingViewHolder<PasscodeButtonItemBinding, Listener>(itemBinding, listener) {
        companion object {
            const val FINGERPRINT_POSITION = 9
        }

        init {
            // Set once per holder; the position is read at click time, so a recycled holder
            // reports its current slot.
            binding.button.setOnClickListener { v ->
                val position = adapterPosition
                // Example: position 0 gives 1, position 8 gives 9, position 10 gives 11, which
                // maps to 0; position 9 gives 10, which maps to 0, but the next check routes it to
                // fingerprint.
                val digit = (position + 1).let { if (it < 10) it else 0 }
                if (position == FINGERPRINT_POSITION)
                    listener.onFingerprintAuthenticationClicked()
                else
                    listener.onDigitClicked(v, digit)
            }
        }

        override fun bindView() {
            super.bindView()
            val button = binding.button
            val position = adapterPosition
            val digit = (position + 1).let { if (it < 10) it else 0 }
            // Each branch resets both text and icon, because a recycled holder may last have shown
            // the other kind of button.
            if (position == FINGERPRINT_POSITION) {
                // Read on each bind, so a change shows only after the item is rebound; when false
                // the slot keeps its place and only the button is hidden.
                if (listener.canUseFingerprint) {
                    button.text = null
                    button.setIconRes(R.drawable.fingerprint)
                    button.show()
                } else
                    button.hide()
            } else {
                button.text = digit.toString()
                button.icon = null
                button.show()
            }
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        val canUseFingerprint: Boolean
        fun onDigitClicked(v: View, digit: Int)
        fun onFingerprintAuthenticationClicked()
    }
}
