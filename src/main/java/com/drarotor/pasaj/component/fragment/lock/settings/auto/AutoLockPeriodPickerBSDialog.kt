package com.drarotor.pasaj.component.fragment.lock.settings.auto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.android.material.button.MaterialButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView

class AutoLockPeriodPickerBSDialog : BaseBSDialog<AutoLockPeriodPickerBSDialog.Listener>(),
    AutoLockPeriodPickerAdapter.Listener {
    companion object {
        @JvmStatic
        fun newInstance(name: String) = AutoLockPeriodPickerBSDialog().apply {
            arguments = BaseFragment.init(name)
        }

        const val RESULT_REQUEST_KEY = "AppLockSettingsFragment:AutoLockPeriodPickerBSDialog"
    }

    /**
     * Created in onCreate so it exists before createView attaches it to the picker.
     */
    private lateinit var adapter: AutoLockPeriodPickerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = AutoLockPeriodPickerAdapter(this)
    }

    override fun getMainLayoutId() = R.layout.auto_lock_period_picker_dialog_layout
    override fun hideTopDivider() = true

    private var picker: SingleTouchRecyclerView? = null
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, container, savedInstanceState)!!

        // The snap helper decides which item counts as selected. The confirm button reads the
        // snapped view rather than any clicked item.
        val snapHelper = LinearSnapHelper()
        view.findViewById<SingleTouchRecyclerView>(R.id.picker).also {
            it.adapter = adapter
            snapHelper.attachToRecyclerView(it)
        }.also { picker = it }

        // Setup click listener for the button that would pick the currently snapped period.
        view.findViewById<MaterialButton>(R.id.button).setOnClickListener {
            val layoutManager = picker!!.layoutManager!!
            // Nothing may be snapped yet, for example while the list is still flinging; the click
            // is then ignored.
            val snapView = snapHelper.findSnapView(layoutManager) ?: return@setOnClickListener
            val position = layoutManager.getPosition(snapView)

            // The dialog is dismissed only when a valid period was found, so an unmatched position
            // keeps it open.
            adapter.getItemAt(position)?.let { period ->
                mListener?.onAutoLockPeriodSelected(period)
                dismissDialog()
            }
        }

        return view
    }

    override fun firstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.firstViewCreated(view, savedInstanceState)

        // Moving picker to the current auto lock period. If the current auto lock period is not
        // available in the dataset for some reason, do nothing.
        SharedPreference.SecureUserBasedDefault.getInstance().getAutoAppLockPeriod().let { currentPeriod ->
            val itemCount = adapter.itemCount
            for (i in 0 until itemCount) {
                if (adapter.getItemAt(i) == currentPeriod) {
                    // Jumps without animation so the dialog opens already on the stored value.
                    onPeriodClicked(i, false)
                    break
                }
            }
        }
    }

    @Px
    override fun getDialogPeekHeight() = Config.getScreenHeight(context)

    override fun onPeriodClicked(position: Int) {
        onPeriodClicked(position, true)
    }

    private fun onPeriodClicked(position: Int, smoothScrollTo: Boolean) {
        // Guards against the no-position value passed from a holder click.
        if (position == -1) return
        picker?.also {
            // Clicking an item only scrolls it into the snapped slot. Selection still needs the
            // button.
            if (smoothScrollTo) it.smoothScrollToPosition(position) else it.scrollToPosition(position)
        }
    }

    fun interface Listener {
        /**
         * This callback is triggered when an auto lock period is selected. The value is 0 for
         * immediate locking, -1 for never locking, and otherwise the lock period in seconds.
         *
         * @param period the selected auto lock period.
         */
        fun onAutoLockPeriodSelected(period: Int)
    }
}
