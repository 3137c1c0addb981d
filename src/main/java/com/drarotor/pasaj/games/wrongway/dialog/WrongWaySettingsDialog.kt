/*
 * Shows the game's settings as a bottom sheet with music, sounds and vibration switches and an
 * optional leave button. newInstance stores the name and the leave flag in the arguments, onCreate
 * reads the flag back, and createView builds the colored layout and the switch list. A tap on a
 * row or switch runs the row's toggle function, which flips the stored preference, tells the
 * listener, and then redraws that row from the stored value. The stored preferences are the only
 * source of each switch's state.
 */
package com.drarotor.pasaj.games.wrongway.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.setThumbRes
import com.drarotor.pasaj.component.setTrackRes
import com.drarotor.pasaj.databinding.WrongwayActionsDialogItemBinding
import com.drarotor.pasaj.databinding.WrongwayActionsDialogLayoutBinding
import com.drarotor.pasaj.games.bingo.base.dialog.BaseBingoDialog
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.util.prefs.SharedPreference

class WrongWaySettingsDialog : BaseBingoDialog<WrongWaySettingsDialog.Listener>() {
    companion object {
        /**
         * Packs the base fragment arguments for name together with showLeaveGame, which onCreate
         * reads back under the same tag.
         */
        fun newInstance(name: String, showLeaveGame: Boolean) = WrongWaySettingsDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(showLeaveGame, SHOW_LEAVE_GAME_TAG)
            }.build()
        }

        private const val SHOW_LEAVE_GAME_TAG = "SHOW_LEAVE_GAME_TAG"
    }

    private lateinit var binding: WrongwayActionsDialogLayoutBinding
    /**
     * Stays false when there are no arguments; onCreate sets it before createView uses it to show
     * or hide the leave button.
     */
    private var showLeaveGame = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the parser result is null, the safe call skips the block and showLeaveGame stays
        // false.
        ParcelableParser.of(arguments)?.apply {
            showLeaveGame = get(SHOW_LEAVE_GAME_TAG)
        }
    }

    override fun getTheme() = WrongWayTheme.sheetThemeRes(requireContext())

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WrongwayActionsDialogLayoutBinding.inflate(inflater, container, false)
        val context = inflater.context
        // Runs after the inflate on purpose, because it reads the lateinit binding, which would
        // throw if accessed before assignment.
        applyThemeColors(context)

        binding.backButton.setOnClickListener { onBackClicked() }
        binding.leaveContainer.isVisible = showLeaveGame
        binding.leave.setOnClickListener { onLeaveClicked() }

        // The order is tied to onBindViewHolder, which picks the stored value by position: 0 is
        // music, 1 is sounds, and any later index is vibration.
        val items = listOf(
            ToggleRow(R.string.music, R.drawable.wrongway_music_switch_track) { toggleMusic() },
            ToggleRow(R.string.sounds, R.drawable.wrongway_sounds_switch_track) { toggleSounds() },
            ToggleRow(R.string.vibration, R.drawable.wrongway_vibration_switch_track) { toggleVibration() },
        )
        binding.recycler.layoutManager = LinearLayoutManager(inflater.context)
        binding.recycler.isNestedScrollingEnabled = false
        binding.recycler.adapter = ToggleAdapter(items)

        return WrongWayDialogs.wrap(context, binding.root)
    }

    private fun applyThemeColors(context: Context) {
        binding.title.setTextColor(WrongWayTheme.primaryTextColor(context))
        binding.backButton.imageTintList = ColorStateList.valueOf(WrongWayTheme.primaryTextColor(context))
        binding.leave.setTextColor(WrongWayTheme.buttonPrimaryTextColor(context))
    }

    override fun onStart() {
        super.onStart()
        // The window is only sized once the dialog has one; a null dialog or window skips this,
        // leaving the default layout.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    inner class ToggleAdapter(private val items: List<ToggleRow>) : RecyclerView.Adapter<ToggleAdapter.Holder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val itemBinding = WrongwayActionsDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Holder(itemBinding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = items[position]
            // Read on every bind, so the switch always reflects the committed preference instead
            // of any state kept in the row.
            val settings = SharedPreference.WrongWaySettings.getInstance()
            // Positions follow the row order built in createView: music, sounds, vibration
            val checked = when (position) {
                0 -> settings.isMusicEnabled()
                1 -> settings.isSfxSoundsEnabled()
                else -> settings.isVibrationEnabled()
            }
            // After the toggle commits, notifyItemChanged rebinds this position, which reads the
            // new stored value back into the switch.
            holder.bind(getString(row.titleRes), row.trackRes, checked) {
                row.onToggle()
                notifyItemChanged(position)
            }
        }

        inner class Holder(val itemBinding: WrongwayActionsDialogItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(title: String, trackRes: Int, checked: Boolean, onClick: () -> Unit) {
                itemBinding.title.text = title
                itemBinding.title.setTextColor(WrongWayTheme.primaryTextColor(itemBinding.root.context))
                itemBinding.toggle.apply {
                    // Clearing the listener first stops setChecked from firing onClick during a
                    // bind. For example, without this, binding a stored true onto a recycled
                    // unchecked switch would toggle the preference back to false.
                    setOnCheckedChangeListener(null)
                    setThumbRes(R.drawable.wrongway_switch_thumb)
                    setTrackRes(trackRes)
                    setChecked(checked)
                    setOnCheckedChangeListener { _, _ -> onClick() }
                }
                // A tap on the row flips the switch, which fires the checked listener, so row taps
                // and switch taps follow the same path.
                itemBinding.root.setOnClickListener { itemBinding.toggle.toggle() }
            }
        }
    }

    data class ToggleRow(
        val titleRes: Int,
        val trackRes: Int,
        val onToggle: () -> Unit,
    )

    interface Listener {
        fun onLeaveGameClicked()
        fun onMusicToggled()
        fun onSoundsToggled()
        fun onVibrationToggled()
    }

    private fun onBackClicked() {
        dismissDialog()
    }

    /**
     * The dialog is dismissed before the listener is told; a null listener means only the dismiss
     * happens.
     */
    private fun onLeaveClicked() {
        dismissDialog()
        listener?.onLeaveGameClicked()
    }

    private fun toggleMusic() {
        val settings = SharedPreference.WrongWaySettings.getInstance()
        // The new value is the inverse of the stored value, not of the switch, so a stored true
        // becomes false. It is committed before the listener is called.
        settings.setMusicEnabled(!settings.isMusicEnabled()).commit()
        listener?.onMusicToggled()
    }

    private fun toggleSounds() {
        val settings = SharedPreference.WrongWaySettings.getInstance()
        // Same flip-and-commit order as toggleMusic, applied to the sound effects preference.
        settings.setSfxSoundsEnabled(!settings.isSfxSoundsEnabled()).commit()
        listener?.onSoundsToggled()
    }

    private fun toggleVibration() {
        val settings = SharedPreference.WrongWaySettings.getInstance()
        // Same flip-and-commit order, for vibration; the listener is optional and skipped when
        // null.
        settings.setVibrationEnabled(!settings.isVibrationEnabled()).commit()
        listener?.onVibrationToggled()
    }
}
