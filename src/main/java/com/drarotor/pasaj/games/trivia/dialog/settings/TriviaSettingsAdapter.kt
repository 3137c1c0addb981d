/*
 * Shows a fixed list of three checkbox rows for the trivia settings (music, sound effects,
 * vibration), each tied to one flag on the TriviaSettings preference singleton. onBindViewHolder
 * turns a position into a setting id through the base adapter's toIndex, and the holder uses that
 * id to pick the label and the current checked state. It then attaches a listener that writes each
 * toggle back to the same singleton under the same id. Every row shares one view type and one
 * holder class.
 */
package com.drarotor.pasaj.games.trivia.dialog.settings

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.TriviaSettingItemBinding
import com.drarotor.pasaj.util.prefs.SharedPreference

class TriviaSettingsAdapter(listener: Listener) : BaseRecyclerAdapter<TriviaSettingsAdapter.Listener, TriviaSettingsAdapter.CheckViewHolder>(listener) {
    private companion object {
        private const val VIEW_TYPE_CHECK = 1

        private const val SETTING_ID_MUSIC = 0
        private const val SETTING_ID_SFX_SOUNDS = 1
        private const val SETTING_ID_VIBRATION = 2

        /**
         * Item count; only ids 0 to 2 have a label and a stored flag, so any position whose id
         * falls outside them shows the blank string, starts unchecked and ignores toggles.
         */
        private const val SETTINGS_COUNT = 3
    }

    private fun getSettingId(position: Int) = toIndex(position)

    override fun getItemCount() = SETTINGS_COUNT

    /**
     * With a single view type, onCreateViewHolder never needs to look at viewType.
     */
    override fun getItemViewType(position: Int) = VIEW_TYPE_CHECK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CheckViewHolder(TriviaSettingItemBinding.inflate(parent.getInflater(), parent, false), listener)

    override fun onBindViewHolder(holder: CheckViewHolder, position: Int) {
        holder.bindView(getSettingId(position))
    }

    inner class CheckViewHolder(itemBinding: TriviaSettingItemBinding, listener: Listener) : BaseBindingViewHolder<TriviaSettingItemBinding, Listener>(itemBinding, listener) {
        fun bindView(id: Int) {
            super.bindView()
            val binding = binding
            // Unknown ids fall back to the blank string, so a row never keeps the label of the
            // setting it showed before it was recycled.
            binding.check.setTextRes(when (id) {
                SETTING_ID_MUSIC -> R.string.music
                SETTING_ID_SFX_SOUNDS -> R.string.sfx
                SETTING_ID_VIBRATION -> R.string.vibration
                else -> R.string.blank
            })

            val settings = SharedPreference.TriviaSettings.getInstance()
            // The previous binding's listener is cleared before the checked state is set, so this
            // call never writes another row's value back to the store.
            binding.check.setOnCheckedChangeListener(null)
            binding.check.setChecked(when (id) {
                SETTING_ID_MUSIC -> settings.isMusicEnabled()
                SETTING_ID_SFX_SOUNDS -> settings.isSfxSoundsEnabled()
                SETTING_ID_VIBRATION -> settings.isVibrationEnabled()
                else -> false
            })
            // The lambda captures the id and settings object of this bind, so a reused holder
            // writes only to the setting it shows now; each bind replaces the listener.
            binding.check.setOnCheckedChangeListener { _, isChecked ->
                when (id) {
                    SETTING_ID_MUSIC -> settings.setMusicEnabled(isChecked)
                    SETTING_ID_SFX_SOUNDS -> settings.setSfxSoundsEnabled(isChecked)
                    SETTING_ID_VIBRATION -> settings.setVibrationEnabled(isChecked)
                    else -> {}
                }
            }
        }
    }

    interface Listener: BaseRecyclerAdapterListener
}
