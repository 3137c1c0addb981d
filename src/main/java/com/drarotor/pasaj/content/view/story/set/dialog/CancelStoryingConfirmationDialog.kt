/*
 * Shows a red confirmation dialog that asks whether to cancel posting a story's media, and hands
 * that media back to the listener when the user confirms. newInstance puts the media into the
 * fragment arguments under "media". onCreate reads it back into the media field, and onOkClicked
 * passes it to the listener. The dialog therefore has to be built through newInstance, so that the
 * argument exists before onCreate runs.
 */
package com.drarotor.pasaj.content.view.story.set.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.model.content.story.create.StoryingMedia

class CancelStoryingConfirmationDialog : BaseTextConfirmationDialog<CancelStoryingConfirmationDialog.Listener>() {
    interface Listener {
        fun onConfirmCancelStorying(media: StoryingMedia)
    }

    /**
     * Set in onCreate from the arguments. onOkClicked reads it, so it must not be touched before
     * onCreate has run.
     */
    private lateinit var media: StoryingMedia

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the dialog was created without the "media" argument
        // that newInstance writes.
        media = requireArguments().getParcelable("media")!!
    }

    override fun getIconResId(): Int = R.drawable.cancel_circular

    override fun getTitleResId(): Int = R.string.cancel_posting

    override fun getMessageResId(): Int = R.string.are_u_sure

    override fun getOkButtonResId(): Int = R.string.yeah

    override fun getCancelButtonResId(): Int = R.string.no

    /**
     * Resolves the red colour resource to a colour int against the current context, so the accent
     * follows the active theme's resources.
     */
    override fun getAccentColor(): Int = R.color.red.toColorInt(context)

    override fun onOkClicked() {
        // The base handling runs first, and only then is the listener told. The listener is
        // optional, so a missing one silently drops the confirmation.
        super.onOkClicked()
        mListener?.onConfirmCancelStorying(media)
    }

    override fun shouldSkipReportingDismissToNavigationHandler() = true

    companion object {
        fun newInstance(name: String, media: StoryingMedia): CancelStoryingConfirmationDialog {
            val dialog = CancelStoryingConfirmationDialog()
            // Starts from the base fragment arguments for the given name, so the dialog keeps its
            // name-based setup and the media is stored alongside it.
            val b = ParcelableBuilder.of(BaseFragment.init(name))
            b.inAs(media, "media")
            dialog.arguments = b.build()
            return dialog
        }
    }
}
