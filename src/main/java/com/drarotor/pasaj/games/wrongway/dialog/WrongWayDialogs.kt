package com.drarotor.pasaj.games.wrongway.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Shared dialog styling helpers for the Wrong Way dialog family. */
object WrongWayDialogs {

    /** Padding (dp) around the dialog content. */
    const val CONTENT_PADDING_DP = 16

    /** Applies a full-width, content-height window layout to the dialog. */
    fun applyWindow(dialog: Dialog?) {
        // A null dialog or window makes this a no-op, so it is safe to call before the dialog is
        // created.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /** Wraps dialog content in a container unless it already has a parent, returning the (possibly new) view. */
    fun wrap(context: Context, content: View): View {
        // A view can have only one parent, so adding an already attached view to a new container
        // would throw.
        if (content.parent != null) return content
        return FrameLayout(context).apply {
            // Children may draw into the padding area instead of being clipped at it.
            clipToPadding = false
            addView(content, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
    }
}
