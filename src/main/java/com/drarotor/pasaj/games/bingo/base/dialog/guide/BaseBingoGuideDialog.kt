/*
 * Inflates the bingo guide layout and makes its back button dismiss the dialog. binding is
 * lateinit and is assigned only in createView, so reading it before the view exists throws.
 */
package com.drarotor.pasaj.games.bingo.base.dialog.guide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.databinding.FragmentBingoGuideDialogBinding
import com.drarotor.pasaj.games.bingo.base.dialog.BaseBingoDialog

abstract class BaseBingoGuideDialog<Listener> : BaseBingoDialog<Listener>() {

    interface BaseListener // implemented by the host context

    lateinit var binding: FragmentBingoGuideDialogBinding
    private var baseListener: BaseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    override fun createView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Inflated with attachToRoot false, so the returned root is attached by the caller.
        binding = FragmentBingoGuideDialogBinding.inflate(inflater, group, false).apply {
            backButton.setOnClickListener { dismissDialog() }
        }
        return binding.root
    }
}
