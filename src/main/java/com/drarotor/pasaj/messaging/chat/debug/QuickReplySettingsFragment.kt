/*
 * Shows the user's custom quick-reply phrases and the panel trigger in one list, and lets the user
 * add, delete and reorder phrases and edit the trigger. DebugAutoReplyStore holds the saved data:
 * reloadPhrases copies its ordered phrases and display trigger into the adapter. Deletions and
 * dialog results are written to the store first and then reloaded. Drag reordering changes only
 * the adapter and is written back in onPause. The adapter is created in onCreate, so it exists
 * before onCreateView and the lazy drag helper read it.
 */
package com.drarotor.pasaj.messaging.chat.debug

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.view.CustomToast
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView

class QuickReplySettingsFragment() : BaseFragment<QuickReplySettingsFragment.Listener>(), QuickReplySettingsAdapter.Listener, QuickReplyPhraseDialog.Listener, QuickReplyTriggerDialog.Listener {
    companion object {
        private const val PHRASE_DIALOG = "QuickReplyPhraseDialog"
        private const val TRIGGER_DIALOG = "QuickReplyTriggerDialog"

        @JvmStatic
        fun getUniqueTag(name: String): String = createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = QuickReplySettingsFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }

    /**
     * Assigned in onCreate; onCreateView, the drag callbacks and onPause all assume it is already
     * set.
     */
    internal lateinit var adapter: QuickReplySettingsAdapter
    private lateinit var recyclerView: SingleTouchRecyclerView
    /**
     * Lazy, so the helper is built on first use in onCreateView, after the adapter exists, and the
     * same instance is reused when the view is recreated.
     */
    private val dragHelper by lazy {
        // Allows dragging up and down; the swipe directions are 0, so rows cannot be swiped away.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun isLongPressDragEnabled(): Boolean = true

            // Only rows the adapter reports as phrases can be dragged; every other row returns 0
            // flags and stays fixed.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return if (adapter.isPhrasePosition(viewHolder.bindingAdapterPosition)) {
                    makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
                } else {
                    0
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Both ends must be phrase rows, so a phrase cannot be dropped onto a non-phrase
                // row; returning false leaves the order as it is.
                if (!adapter.isPhrasePosition(viewHolder.bindingAdapterPosition) || !adapter.isPhrasePosition(target.bindingAdapterPosition)) {
                    return false
                }
                // This changes only the adapter's in-memory order; the store is updated later, in
                // onPause.
                adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                return true
            }

            // No swipe directions are enabled, so there is nothing to handle here.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

            override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(holder, actionState)
                // Lifts the dragged row with the primary color and 4dp of elevation; clearView
                // undoes both when the drag ends.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                    holder.itemView?.apply {
                        setBackgroundColor(Config.getColor(context, R.color.colorPrimary))
                        ViewCompat.setTranslationZ(this, 4.dp().toFloat())
                    }
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                TypedValue().also {
                    viewHolder.itemView.apply {
                        // Resolves the theme's selectable background so the row gets its normal
                        // pressed feedback back after the highlight.
                        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
                        setBackgroundResource(it.resourceId)
                        ViewCompat.setTranslationZ(this, 0f)
                    }
                }
            }
        })
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = QuickReplySettingsAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_quick_reply_settings, container, false).also { v ->
            v.findViewById<View>(R.id.add_button).setOnClickListener {
                // Checks the store's capacity before opening the dialog, so a full list shows the
                // limit error instead.
                if (!DebugAutoReplyStore.canAddCustomPhrase(requireContext())) {
                    CustomToast.error(
                        requireContext(),
                        getString(R.string.quick_reply_max_phrases_reached, 100)
                    )
                } else {
                    openDialog(QuickReplyPhraseDialog.newInstance(PHRASE_DIALOG))
                }
            }
            recyclerView = v.findViewById<SingleTouchRecyclerView>(R.id.recycler_view).apply {
                adapter = this@QuickReplySettingsFragment.adapter
                // Attached after the adapter is set, so the drag callbacks can query positions on
                // this list.
                dragHelper.attachToRecyclerView(this)
            }
            // Runs every time the view is created, so the list always starts from the stored data.
            reloadPhrases()
        }
    }

    /**
     * Replaces the adapter contents with the store's order, so afterwards the adapter's order
     * matches the store's.
     */
    private fun reloadPhrases() {
        adapter.resetPhrases(
            phrases = DebugAutoReplyStore.getOrderedCustomPhrases(requireContext()),
            triggerText = DebugAutoReplyStore.formatTriggerForDisplay(requireContext())
        )
    }

    override fun onPause() {
        super.onPause()
        // The adapter's current order, including any drags, is saved when the screen pauses.
        DebugAutoReplyStore.saveOrderedCustomPhrases(requireContext(), adapter.orderedPhrases())
    }

    override fun onPhraseDeleteClicked(phrase: String) {
        DebugAutoReplyStore.removeCustomPhrase(requireContext(), phrase)
        reloadPhrases()
    }

    override fun onQuickReplyPhraseSaved(phrase: String) {
        // A false result means the phrase was not added; the same limit error is shown and the
        // list is left unchanged.
        if (!DebugAutoReplyStore.addCustomPhrase(requireContext(), phrase)) {
            CustomToast.error(
                requireContext(),
                getString(R.string.quick_reply_max_phrases_reached, 100)
            )
            return
        }
        reloadPhrases()
    }

    override fun onQuickReplyTriggerSaved(trigger: String) {
        // The dialog has already validated and normalized the value; reloading refreshes the
        // trigger row's text.
        DebugAutoReplyStore.setPanelTrigger(requireContext(), trigger)
        reloadPhrases()
    }

    override fun onTriggerRowClicked() {
        // Fills the dialog with the stored trigger so the user edits the current value.
        openDialog(QuickReplyTriggerDialog.newInstance(TRIGGER_DIALOG, DebugAutoReplyStore.getPanelTrigger(requireContext())))
    }

    interface Listener
}
