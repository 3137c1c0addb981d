/*
 * Shows a bottom sheet of the logged-in accounts where the user can switch to an account, reorder
 * accounts by dragging, or sign in to another account. onCreate builds the account list from
 * SharedPreference and creates the presenter, and createView then passes that list to the adapter
 * and attaches the drag helper. So onCreate must run before createView, because both of those
 * fields are lateinit. Tapping a row calls presenter.switch, and the presenter reports back
 * through the contract methods, which toggle row progress and cancelability or restart the app's
 * task. Drags go from the adapter callback to ItemTouchHelper.startDrag, then onMove, then
 * adapter.moveItem.
 */
package com.drarotor.pasaj.profile.change.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.activity.intro.IntroActivity
import com.drarotor.pasaj.component.activity.main.MainActivity
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.model.profile.sessions.AccountInfo
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView

import java.util.ArrayList

/**
 * Serves three roles: it is the contract View the presenter calls, the adapter's row-event
 * listener, and a BaseBSDialog typed with its own Listener.
 */
class AccountSwitcherBSDialog : BaseBSDialog<AccountSwitcherBSDialog.Listener>(), AccountSwitcherContract.View, AccountSwitcherAdapter.Listener {
    companion object {
        @JvmStatic
        fun newInstance(name: String): AccountSwitcherBSDialog = AccountSwitcherBSDialog().apply {
            arguments = BaseFragment.init(name)
        }

        /**
         * Links the startActivityForResult call in onLoginToNewAccountClicked to the matching
         * branch in onActivityResult.
         */
        const val REQUEST_CODE_ADD_ACCOUNT = 8454
    }

    // region Views
    private lateinit var recyclerView: SingleTouchRecyclerView
    // endregion

    // region Variables
    private lateinit var accounts: ArrayList<AccountInfo>
    private lateinit var adapter: AccountSwitcherAdapter
    private lateinit var presenter: AccountSwitcherPresenter
    /**
     * Built lazily on first use in createView. Rows can be dragged up or down only, and the swipe
     * flags are 0, so swiping is off.
     */
    private val accountMoveHandler: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Only account rows can be dragged. Every other row type reports no drag
                // directions.
                return if (viewHolder is AccountSwitcherAdapter.AccountViewHolder) super.getDragDirs(
                    recyclerView,
                    viewHolder
                ) else 0
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Both rows must be account rows, so an account never moves into another row
                // type's slot. Returning true tells ItemTouchHelper that the adapter applied the
                // move.
                return if (viewHolder is AccountSwitcherAdapter.AccountViewHolder && target is AccountSwitcherAdapter.AccountViewHolder) {
                    (recyclerView.adapter as AccountSwitcherAdapter).moveItem(
                        viewHolder.adapterPosition,
                        target.adapterPosition
                    )
                    true
                } else false
            }

            // Never triggered because no swipe directions are enabled, but SimpleCallback requires
            // it.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // Lifts the row being dragged with a primary-colour background and 4dp of
                // translation Z.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                    viewHolder.itemView?.let {
                        it.setBackgroundColor(Config.getColor(it.context, R.color.colorPrimary))
                        ViewCompat.setTranslationZ(it, 4.dp().toFloat())
                    }
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Undoes onSelectedChanged when the drag ends: it resolves the theme's
                // selectableItemBackground resource to restore the row's normal background and
                // resets translation Z to 0.
                val value = TypedValue()
                viewHolder.itemView.let {
                    it.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                    it.setBackgroundResource(value.resourceId)
                    ViewCompat.setTranslationZ(it, 0f)
                }
            }
        })
    }
    // endregion

    override fun getMainLayoutId() = R.layout.account_switcher_dialog
    override fun hideTopDivider(): Boolean = true
    /**
     * The peek height is set to the full screen height reported by Config.
     */
    override fun getDialogPeekHeight(): Int = Config.getScreenHeight(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreference = SharedPreference.Default.getInstance()
        // When logged in, the current user is built from stored preferences and passed in a
        // one-element list to getLoggedInAccounts. Each !! throws if the user id, full name,
        // username or the returned list is null. When not logged in, an empty list still
        // initialises accounts so that createView can read it.
        this.accounts = if (sharedPreference.isLoggedIn()) {
            sharedPreference.getLoggedInAccounts(
                arrayListOf(
                    AccountInfo(
                        sharedPreference.getUserId()!!,
                        sharedPreference.getUserSId(),
                        sharedPreference.getUserFullName()!!,
                        sharedPreference.getUsername()!!,
                        sharedPreference.getUserPicture(),
                        sharedPreference.getUserPictureVersion(),
                        sharedPreference.isOnLocalhost()
                    )
                )
            )!!
        } else {
            dismissDialog()
            arrayListOf()
        }
        // Created here so that it exists before any adapter callback can reach onAccountSelected.
        this.presenter = AccountSwitcherPresenter(this)
    }

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.createView(inflater, parent, savedInstanceState)!!.apply {
            recyclerView = findViewById(R.id.recycler)
            Log.i("AccountListSize", "accounts size=:${accounts.size} ")
            // The adapter gets the same list instance that the divider lambda checks through
            // accounts.lastIndex.
            adapter = AccountSwitcherAdapter(this@AccountSwitcherBSDialog, accounts)
            recyclerView.adapter = adapter
            // Zero size except after account rows that are not the last account
            recyclerView.dividerDecoration.setCustomSizeProvider { position, isLastItem, defaultSize ->
                if (adapter.getItemViewType(position) == 1 && adapter.getIndex(position) != accounts.lastIndex) defaultSize else 0
            }
            // Attached after the adapter is set, because onMove casts recyclerView.adapter to
            // AccountSwitcherAdapter.
            accountMoveHandler.attachToRecyclerView(recyclerView)
        }
    }

    // region Functionality
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the add-account flow, the host activity finishes if nobody is logged in. If the
        // result has languageChanged set to true, the host is recreated, through
        // recreateForConfigChange when it is a BaseActivity.
        when (requestCode) {
            REQUEST_CODE_ADD_ACCOUNT -> {
                val sharedPreference = SharedPreference.Default.getInstance()
                if (!sharedPreference.isLoggedIn()) {
                    activity?.finish()
                } else if (data != null && data.getBooleanExtra("languageChanged", false)) {
                    activity?.apply {
                        if (this is BaseActivity) {
                            this.recreateForConfigChange()
                        } else {
                            this.recreate()
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Contract View implementation
    override fun showUnauthorized() {
        // Runs the logout operations, opens IntroActivity in a new task and finishes the host
        // activity.
        Config.loggedOutOperations(false)
        startActivity(Intent(context, IntroActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        activity?.finish()
    }

    override fun showSwitchedAccount() {
        // CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task, which drops the
        // existing back stack.
        startActivity(
            Intent(context, MainActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
        )
        activity?.finish()
        dismissDialog()
    }

    override fun showSwitchProgress(account: AccountInfo) {
        adapter.showSwitchProgress(account)
        // The sheet cannot be cancelled while a switch is running. hideSwitchProgress restores
        // cancelability.
        isCancelable = false
    }

    override fun hideSwitchProgress() {
        adapter.hideSwitchProgress()
        isCancelable = true
    }

    override fun showAccountSwitchFailed() {
    }
    // endregion

    // region Account switcher adapter listener implementation
    override fun onAccountSelected(account: AccountInfo) {
        // Taps are ignored while the adapter reports a switch in progress, so this path sends one
        // switch request at a time.
        if (adapter.isInSwitchingProcess()) return
        presenter.switch(account)
    }

    override fun onAccountDraggingStarted(viewHolder: AccountSwitcherAdapter.AccountViewHolder) {
        accountMoveHandler.startDrag(viewHolder)
    }

    override fun onLoginToNewAccountClicked() {
        // IntroActivity gets the switchAccount flag, and its result returns under
        // REQUEST_CODE_ADD_ACCOUNT.
        startActivityForResult(
            Intent(context, IntroActivity::class.java).apply {
                putExtra("switchAccount", true)
            },
            REQUEST_CODE_ADD_ACCOUNT
        )
    }
    // endregion

    interface Listener {
        fun switchAccount(account: AccountInfo)
    }
}
