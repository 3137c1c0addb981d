/*
 * Shows a four-entry ludo actions menu in which entries 0 to 2 toggle music, sound effects and
 * vibration in the shared ludo settings, and entry 3 leaves the game. Each toggle reads its
 * current state from the settings, stores the inverse, commits it and then notifies the listener.
 * Each toggle's title formats the same state as enabled or disabled. The leave entry stays hidden
 * unless newInstance was given showLeaveGame, which onCreate reads back.
 */
package com.drarotor.pasaj.games.ludo.game.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.ludo.base.dialog.actions.BaseLudoActionsDialog
import com.drarotor.pasaj.util.prefs.SharedPreference

class LudoGameActionsDialog : BaseLudoActionsDialog<LudoGameActionsDialog.Listener>() {
	private var showLeaveGame = false
	override val actionsCount = 4
	override fun getIcon(position: Int) =
		when (position) {
			0 -> R.drawable.ludo_music
			1 -> R.drawable.ludo_sounds
			2 -> R.drawable.ludo_vibration

			3 -> R.drawable.ludo_leave_game

			else -> super.getIcon(position)
		}

	override fun getTitle(position: Int) =
		when (position) {
			0 -> string(R.string.music_state, string(if (isActivated(position)) R.string.enabled else R.string.disabled))
			1 -> string(R.string.sounds_state, string(if (isActivated(position)) R.string.enabled else R.string.disabled))
			2 -> string(R.string.vibration_state, string(if (isActivated(position)) R.string.enabled else R.string.disabled))

			3 -> R.string.leave_game

			else -> super.getTitle(position)
		}

	override fun isActivated(position: Int) =
		when (position) {
			0 -> SharedPreference.LudoSettings.getInstance().isMusicEnabled()
			1 -> SharedPreference.LudoSettings.getInstance().isSfxSoundsEnabled()
			2 -> SharedPreference.LudoSettings.getInstance().isVibrationEnabled()

			else -> super.isActivated(position)
		}

	override fun isHidden(position: Int) = if (position == 3) !showLeaveGame else super.isHidden(position)
	override fun onClicked(position: Int) =
		when (position) {
			0 -> {
				// isActivated is read before the write, so the stored value becomes the opposite
				// of the current one, for example enabled becomes disabled.
				SharedPreference.LudoSettings.getInstance().setMusicEnabled(!isActivated(position)).commit()
				listener?.onMusicToggled()
				true
			}
			1 -> {
				SharedPreference.LudoSettings.getInstance().setSfxSoundsEnabled(!isActivated(position)).commit()
				listener?.onSoundsToggled()
				true
			}
			2 -> {
				SharedPreference.LudoSettings.getInstance().setVibrationEnabled(!isActivated(position)).commit()
				listener?.onVibrationToggled()
				true
			}

			3 -> {
				// The dialog is dismissed before the listener hears about the leave, and this
				// entry returns false where the toggles return true.
				dismissDialog()
				listener?.onLeaveGameClicked()
				false
			}

			else -> false
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// If the parser yields null, showLeaveGame keeps its default of false and the leave entry
		// stays hidden.
		ParcelableParser.of(requireArguments())?.let {
			showLeaveGame = it["showLeaveGame"]
		}
	}

	interface Listener {
		fun onSoundsToggled()
		fun onVibrationToggled()
		fun onMusicToggled()
		fun onLeaveGameClicked()
	}

	companion object {
		fun newInstance(name: String, showLeaveGame: Boolean) = LudoGameActionsDialog().also {
			it.arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
				// The key must match the one onCreate reads, or the flag is lost.
				inAs(showLeaveGame, "showLeaveGame")
			}.build()
		}
	}
}
