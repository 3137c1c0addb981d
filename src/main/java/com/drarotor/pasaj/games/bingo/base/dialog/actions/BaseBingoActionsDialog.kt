/*
 * Base for bingo action dialogs: createView inflates the layout, wires the back and leave buttons
 * and attaches a BaseBingoActionsDialogAdapter whose callbacks all lead back to this dialog.
 * Subclasses supply actionsCount, titles, tracks and states, and decide through onClicked whether
 * a tapped row should be rebound.
 */
package com.drarotor.pasaj.games.bingo.base.dialog.actions

import com.drarotor.pasaj.model.im.club.ClubProperties
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.BaseBingoActionsDialogLayoutBinding
import com.drarotor.pasaj.games.bingo.base.dialog.BaseBingoDialog

abstract class BaseBingoActionsDialog<Listener : Any?> : BaseBingoDialog<Listener>(),
    BaseBingoActionsDialogAdapter.Listener {
    lateinit var binding: BaseBingoActionsDialogLayoutBinding
    private var adapter: BaseBingoActionsDialogAdapter? = null
    /**
     * A field of its own, separate from the one in BaseBingoDialog; set in this class's onAttach.
     */
    private var baseListener: BaseListener? = null

    abstract val showLeaveGameButton: Boolean

    /** Game dialogs keep their own colors; no club theme applies. */
    override fun getThemeProvider(): ClubProperties? = null
    override fun getTitle(position: Int): Any? = 0

    override fun getSwitchTrack(position: Int): Int = 0
    override fun isActivated(position: Int): Boolean = true
    override fun isHidden(position: Int): Boolean = false

    /**
     * Return true to have the tapped row refreshed after onSelected.
     */
    open fun onClicked(position: Int): Boolean {
        return false
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = BaseBingoActionsDialogLayoutBinding.inflate(inflater, group, false).also {
            it.backButton.setOnClickListener { dismissDialog() }
            // The delegate serves the base actions adapter's queries and this dialog serves the
            // holders' binding and clicks, so both routes read the same overrides.
            adapter = BaseBingoActionsDialogAdapter(
                BaseBingoActionsDialogAdapter.ListenerDelegate(this),
                this
            )
            it.recycler.adapter = adapter

            it.leave.apply {
                // With the flag false the button gets no click listener at all.
                if (showLeaveGameButton) {
                    setOnClickListener { onLeaveGameClicked() }
                    show()
                } else {
                    hide()
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BaseListener)?.let { baseListener = it }
    }

    open fun onLeaveGameClicked() {
    }

    final override fun onSelected(position: Int) {
        // The count of hidden positions before this one is subtracted before the adapter update:
        // with positions 1 and 2 hidden, tapping action 4 refreshes row 2.
        if (onClicked(position)) adapter?.updatePosition(position - (0 until position).count { isHidden(it) })
    }

    /**
     * The base dialog listener to communicate with parent activity
     */
    @Keep
    interface BaseListener
}
