/*
 * Guide dialog with an empty listener type; newInstance only stores the name via
 * BaseFragment.init, and all behavior comes from BaseBingoGuideDialog.
 */
package com.drarotor.pasaj.games.bingo.dialog

import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.games.bingo.base.dialog.guide.BaseBingoGuideDialog

class BingoGuideDialog : BaseBingoGuideDialog<BingoGuideDialog.Listener>() {

    interface Listener

    companion object {
        fun newInstance(name: String) = BingoGuideDialog().apply {
            arguments = BaseFragment.init(name)
        }
    }
}
