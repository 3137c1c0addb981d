/*
 * A RecyclerView adapter for the account switcher. Position 0 is a title row, each AccountInfo in
 * dataProvider gets its own row, and the last position is a button for logging in to a new
 * account. Adapter positions and list indices are converted through getIndex and getPosition,
 * using a shift of 1. Dragging reorders dataProvider and saves the new order. switchingAccount
 * marks the one account whose row shows a progress indicator, and showSwitchProgress and
 * hideSwitchProgress refresh only that row with a "progress" payload.
 */
package com.drarotor.pasaj.profile.change.account

import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.databinding.AccountSwitcherAccountItemBinding
import com.drarotor.pasaj.databinding.AccountSwitcherButtonItemBinding
import com.drarotor.pasaj.databinding.AccountSwitcherTitleItemBinding
import com.drarotor.pasaj.model.profile.sessions.AccountInfo
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.Locale

class AccountSwitcherAdapter(listener: Listener, private val dataProvider: ArrayList<AccountInfo>): BaseRecyclerAdapter<AccountSwitcherAdapter.Listener, BaseViewHolder<*>>(listener) {
    interface Listener: BaseRecyclerAdapterListener {
        fun onAccountSelected(account: AccountInfo)
        fun onAccountDraggingStarted(holder: AccountViewHolder)
        fun onLoginToNewAccountClicked()
    }

    override val indexedItemsPositionShift get() = 1

    override fun getItemCount(): Int {
        // The title, the accounts and the button: with 3 accounts there are 1+3+1 = 5 rows, where
        // 0 is the title, 1–3 are accounts and 4 is the button.
        return indexedItemsPositionShift + dataProvider.size + 1
    }

    /**
     * With an empty list the count is 2, so position 1 matches itemCount - 1 and becomes the
     * button.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_TITLE
            itemCount - 1 -> TYPE_BUTTON
            else -> TYPE_ACCOUNT
        }
    }

    private var switchingAccount: AccountInfo? = null

    /**
     * Returns null instead of throwing when the mapped index falls outside dataProvider.
     */
    fun getAccountUsingAdapterPosition(adapterPosition: Int) = getIndex(adapterPosition).takeIf { it >= 0 && it < dataProvider.size }?.let(dataProvider::get)

    internal fun isInSwitchingProcess() = switchingAccount != null
    /**
     * Both positions must be account rows. The data is swapped before notifyItemMoved so that any
     * rebinding sees the new order, and the whole list is saved on every move.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        val fromIndex = getIndex(fromPosition)
        val toIndex = getIndex(toPosition)
        java.util.Collections.swap(dataProvider, fromIndex, toIndex)
        notifyItemMoved(fromPosition, toPosition)
        SharedPreference.Default.getInstance().setLoggedInAccounts(dataProvider).apply()
    }

    fun showSwitchProgress(account: AccountInfo) {
        switchingAccount = account
        // Only the chosen account's row is rebound, through the partial "progress" path, not the
        // whole list.
        notifyItemPartiallyChanged(getPosition(dataProvider.indexOf(account)), "progress")
    }

    fun hideSwitchProgress() {
        // The index is looked up before switchingAccount is cleared, because afterwards nothing
        // identifies the row to refresh.
        val index = dataProvider.indexOf(switchingAccount)
        switchingAccount = null
        notifyItemPartiallyChanged(getPosition(index), "progress")
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            TYPE_TITLE -> {
                val vh = holder as TitleViewHolder
                vh.bindView()
            }

            TYPE_BUTTON -> {
                val vh = holder as ButtonViewHolder
                vh.bindView()
            }

            else -> {
                val vh = holder as AccountViewHolder
                // Passing switchingAccount lets a full rebind also restore the progress state.
                vh.bindView(dataProvider[getIndex(position)], switchingAccount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(AccountSwitcherTitleItemBinding.inflate(parent.inflater, parent, false), listener)
            TYPE_BUTTON -> ButtonViewHolder(AccountSwitcherButtonItemBinding.inflate(parent.inflater, parent, false), listener)
            else -> AccountViewHolder(AccountSwitcherAccountItemBinding.inflate(parent.inflater, parent, false), listener)
        }
    }

    /**
     * Returns true only for an account row with the "progress" action. Any other action or row
     * returns false.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int, action: String, vararg data: Any?): Boolean {
        if (holder is AccountViewHolder) {
            if (action.equals("progress")) {
                holder.updateProgress(dataProvider[getIndex(position)], switchingAccount)
                return true
            }
        }

        return false
    }

    inner class AccountViewHolder(itemBinding: AccountSwitcherAccountItemBinding, listener: Listener): BaseBindingViewHolder<AccountSwitcherAccountItemBinding, Listener>(itemBinding, listener) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so after drag moves the click maps to the
                // account now shown. A null lookup is ignored.
                getAccountUsingAdapterPosition(adapterPosition)?.let {
                    listener.onAccountSelected(it)
                }
            }
            // Hands this holder to the listener so it can start a drag. Returning true consumes
            // the long press.
            itemView.setOnLongClickListener {
                listener.onAccountDraggingStarted(this)
                true
            }
        }

        fun bindView(account: AccountInfo, switchingAccount: AccountInfo?) {
            super.bindView()
            imageRequestManager.load(account.pictureFull).placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder)).into(binding.avatar)
            binding.title.text = account.fullName
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.detail.text = "\u200e@%s".format(Locale.ENGLISH, account.username)
            updateProgress(account, switchingAccount)

            val isActive = account.isActive
            binding.active.setVisible(isActive)
            // The active account's row is disabled, so neither its click nor its long-press
            // listener fires.
            itemView.isEnabled = !isActive
        }

        fun updateProgress(account: AccountInfo, switchingAccount: AccountInfo?) {
            // The check uses AccountInfo equality, so the indicator shows only on the row equal to
            // switchingAccount.
            binding.progress.setVisible(account == switchingAccount)
        }
    }

    class TitleViewHolder(itemBinding: AccountSwitcherTitleItemBinding, listener: Listener): BaseBindingViewHolder<AccountSwitcherTitleItemBinding, Listener>(itemBinding, listener)

    class ButtonViewHolder(itemBinding: AccountSwitcherButtonItemBinding, listener: Listener): BaseBindingViewHolder<AccountSwitcherButtonItemBinding, Listener>(itemBinding, listener) {
        init {
            binding.button.setOnClickListener {
                listener.onLoginToNewAccountClicked()
            }
        }
    }

    companion object {
        /**
         * View types returned by getItemViewType: the title at position 0, the button at the last
         * position, and accounts everywhere else.
         */
        const val TYPE_TITLE = 0
        const val TYPE_ACCOUNT = 1
        const val TYPE_BUTTON = 2
    }
}
