/*
 * Hosts TriviaSettingsAdapter in a confirmation dialog with a fixed, non-scrolling content layout
 * and Save and Cancel buttons. The dialog itself acts as the adapter's listener. Row toggles are
 * staged on the TriviaSettings singleton, and the two buttons decide their fate: OK commits them
 * and Cancel swaps in a fresh editor.
 */
package com.drarotor.pasaj.games.trivia.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog
import com.drarotor.pasaj.util.prefs.SharedPreference

class TriviaSettingsDialog : BaseConfirmationDialog<TriviaSettingsDialog.Listener>(), TriviaSettingsAdapter.Listener {
    companion object {
        /**
         * The name is handed to BaseFragment.init, whose bundle becomes the fragment arguments, so
         * the dialog rebuilt from arguments keeps it.
         */
        fun newInstance(name: String): TriviaSettingsDialog {
            val bundle = BaseFragment.init(name)

            val fragment = TriviaSettingsDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTitleResId() = R.string.trivia_settings

    override fun getIconResId() = R.drawable.settings_icon

    override fun getContentLayoutResId() = R.layout.trivia_settings_content_layout

    override fun isContentScrollable() = false

    override fun getOkButtonResId() = R.string.save

    override fun getCancelButtonResId() = R.string.cancel

    /**
     * The adapter is attached only after super.createView has inflated the content layout, because
     * the RecyclerView is looked up inside the returned view.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View =
        super.createView(inflater, parent, savedInstanceState).apply {
            findViewById<RecyclerView>(R.id.recycler_view).run {
                adapter = TriviaSettingsAdapter(this@TriviaSettingsDialog)
            }
        }

    /**
     * Toggling a row only updates the settings object, and this call to apply() commits those
     * values. Cancelling drops the edits the object holds, so no later apply stores them.
     */
    override fun onOkClicked() {
        super.onOkClicked()
        SharedPreference.TriviaSettings.getInstance().apply()
    }

    override fun onCancelClicked() {
        super.onCancelClicked()
        // The new editor comes from the same sharedPreferences, so the next OK starts from the
        // stored values rather than from the edits made before Cancel.
        SharedPreference.TriviaSettings.getInstance().run { editablePreferences = sharedPreferences.edit() }
    }

    interface Listener
}
