/*
 * Shows a fixed four-row app lock settings list. Rows 0 and 2 are switch rows for app lock and
 * fingerprint, and rows 1 and 3 are tappable button rows for changing the passcode and setting the
 * auto-lock period. The adapter picks a holder class per view type. Each holder decides from its
 * adapter position what to draw and which Listener method to call. Displayed values are read from
 * the user-based secure preferences at bind time, so updateAutoLockPeriod only has to rebind row 3
 * after the period changes.
 */
package com.drarotor.pasaj.component.fragment.lock.settings

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.AppLockSettingsButtonItemBinding
import com.drarotor.pasaj.databinding.AppLockSettingsToggleItemBinding
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference.SecureUserBasedDefault

class AppLockSettingsAdapter(listener: Listener) :
    BaseRecyclerAdapter<AppLockSettingsAdapter.Listener, BaseBindingViewHolder<*, *>>(listener) {
    companion object {
        const val VIEW_TYPE_TOGGLE = 0
        const val VIEW_TYPE_BUTTON = 1
    }

    /**
     * The row count is fixed, and the holders' position constants (0 to 3) must stay in step with
     * this count and with getItemViewType.
     */
    override fun getItemCount() = 4

    /**
     * Positions 0 and 2 match ToggleViewHolder's constants; every other position, including 1 and
     * 3, gets a button row.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0, 2 -> VIEW_TYPE_TOGGLE
        else -> VIEW_TYPE_BUTTON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<out ViewBinding, Listener> {
        return if (viewType == VIEW_TYPE_TOGGLE) {
            ToggleViewHolder(AppLockSettingsToggleItemBinding.inflate(parent.getInflater(), parent, false), listener)
        } else {
            ButtonViewHolder(AppLockSettingsButtonItemBinding.inflate(parent.getInflater(), parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*, *>, position: Int) {
        // The casts rely on onCreateViewHolder having built the holder class that matches the view
        // type, so the two methods must change together.
        if (holder.itemViewType == VIEW_TYPE_TOGGLE) (holder as ToggleViewHolder).bindView()
        else (holder as ButtonViewHolder).bindView()
    }

    /**
     * Only row 3 is redrawn, because its period text is read again from preferences when it binds.
     */
    fun updateAutoLockPeriod() = notifyItemPartiallyChanged(ButtonViewHolder.AUTO_LOCK_POSITION)

    interface Listener : BaseRecyclerAdapterListener {
        fun disableAppLock()
        fun toggleFingerprintAuthentication(isChecked: Boolean)
        fun onChangePasscodeClicked()
        fun onAutoLockSettingsClicked()
    }

    class ToggleViewHolder(itemBinding: AppLockSettingsToggleItemBinding, listener: Listener) :
        BaseBindingViewHolder<AppLockSettingsToggleItemBinding, Listener>(itemBinding, listener) {
        override fun bindView() {
            super.bindView()

            binding.run {
                when (adapterPosition) {
                    APP_LOCK_POSITION -> {
                        // Row 0 is always drawn switched on; turning it off is the only change it
                        // reports.
                        toggle.isChecked = true
                        title.setTextRes(R.string.app_lock)
                        description.setTextRes(R.string.app_lock_description)
                    }
                    FINGERPRINT_AUTHENTICATION_POSITION -> container.run {
                        // When fingerprint cannot be used, the row's container is hidden, so
                        // position 2 stays in the list but shows nothing.
                        if (Config.canUseFingerprint()) {
                            if (this != null) {
                                toggle.isChecked = SecureUserBasedDefault.getInstance().getAppLockAuthViaFingerprint()
                                title.setTextRes(R.string.fingerprint_authentication)
                                description.setTextRes(R.string.fingerprint_authentication_description)
                            }
                            show()
                        } else hide()
                    }
                }

                // Tapping the title flips the switch, which then fires the checked-change listener
                // below just as a direct tap would.
                title.setOnClickListener { toggle.isChecked = !toggle.isChecked }

                // A listener from an earlier bind is still attached when isChecked is set above,
                // so values set by binding reach this callback. The comparison with the stored
                // preference filters them out: for example, a stored true set on rebind compares
                // equal and sends nothing.
                toggle.setOnCheckedChangeListener { _, isChecked ->
                    when (adapterPosition) {
                        APP_LOCK_POSITION -> if (!isChecked) listener.disableAppLock()
                        FINGERPRINT_AUTHENTICATION_POSITION -> if (isChecked != SecureUserBasedDefault.getInstance().getAppLockAuthViaFingerprint())
                            listener.toggleFingerprintAuthentication(isChecked)
                    }
                }
            }
        }

        companion object {
            const val APP_LOCK_POSITION = 0
            const val FINGERPRINT_AUTHENTICATION_POSITION = 2
        }
    }

    class ButtonViewHolder(itemBinding: AppLockSettingsButtonItemBinding, listener: Listener) :
        BaseBindingViewHolder<AppLockSettingsButtonItemBinding, Listener>(itemBinding, listener) {
        /**
         * The click handler is set once and reads adapterPosition at click time, so a recycled
         * holder reports the row it currently shows.
         */
        init {
            binding.clickableView.setOnClickListener {
                when (adapterPosition) {
                    CHANGE_PASSCODE_POSITION -> listener.onChangePasscodeClicked()
                    AUTO_LOCK_POSITION -> listener.onAutoLockSettingsClicked()
                }
            }
        }

        override fun bindView() {
            super.bindView()

            binding.run {
                when (adapterPosition) {
                    CHANGE_PASSCODE_POSITION -> {
                        icon.setDrawableRes(R.drawable.edit_profile)
                        title.setTextRes(R.string.change_passcode)
                        // The change passcode row has no detail text.
                        detail.hide()
                    }
                    AUTO_LOCK_POSITION -> {
                        icon.setDrawableRes(R.drawable.auto_lock)
                        title.setTextRes(R.string.auto_lock_app)
                        detail.run {
                            if (this != null) {
                                // The period is read on every bind. Values other than -1 and 0 are
                                // turned into text by Config.getDescriptiveTime using the view's
                                // context, and setTextStrOrRes accepts either that text or a
                                // string resource id.
                                val secureUserBasedDefault = SecureUserBasedDefault.getInstance()
                                // -1 means never, 0 means immediately
                                setTextStrOrRes(
                                    when (secureUserBasedDefault.getAutoAppLockPeriod()) {
                                        -1 -> R.string.never
                                        0 -> R.string.immediate
                                        else -> Config.getDescriptiveTime(
                                            context,
                                            secureUserBasedDefault.getAutoAppLockPeriod()
                                        )
                                    }
                                )
                            }
                            // The detail view is shown again here because a recycled holder may
                            // last have drawn row 1, which hides it.
                            show()
                        }
                    }
                    else -> return
                }
            }
        }

        companion object {
            /**
             * These must match the else branch of getItemViewType. AUTO_LOCK_POSITION is public so
             * the adapter can target this row in updateAutoLockPeriod.
             */
            private const val CHANGE_PASSCODE_POSITION = 1
            const val AUTO_LOCK_POSITION = 3
        }
    }
}
