/*
 * Shows a paged list of transactions. PagingDataAdapter diffs new pages with
 * TRANSACTION_COMPARATOR, each row is filled through data binding, and the row's holder serves as
 * the layout's click handler, passing the tapped transaction to the adapter's Listener.
 */
package com.drarotor.pasaj.profile.transactions

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.TransactionItemBinding
import com.drarotor.pasaj.model.profile.transaction.Transaction

class TransactionsAdapter(private val listener: Listener) : PagingDataAdapter<Transaction, TransactionsAdapter.TransactionViewHolder>(
    TRANSACTION_COMPARATOR
) {
    companion object {
        val TRANSACTION_COMPARATOR: DiffUtil.ItemCallback<Transaction> = object : DiffUtil.ItemCallback<Transaction>() {
            // Items match by date alone, so two entries with equal dates count as one item even if
            // other fields differ.
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction) =
                oldItem.date == newItem.date

            // Relies on Transaction's equals; a false result makes the row rebind.
            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction) =
                oldItem == newItem

            // A non-null payload tells RecyclerView to rebind the changed row in its existing
            // holder rather than swap in a new one.
            override fun getChangePayload(oldItem: Transaction, newItem: Transaction) = ""
        }
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        // getItem returns null at a placeholder position, and !! then throws.
        holder.bindView(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TransactionViewHolder(parent, listener)

    class TransactionViewHolder(
        parent: ViewGroup, listener: Listener
    ) :
        BaseBindingViewHolder<TransactionItemBinding, TransactionsAdapter.Listener>(
            TransactionItemBinding.inflate(
                parent.inflater,
                parent,
                false
            ),
            listener
        ),
        Transaction.Listener {

        fun bindView(transaction: Transaction) {
            // Binding variables are set next and flushed with executePendingBindings, so the row
            // shows its data before it is measured, not on a later frame.
            super.bindView()
            binding.item = transaction
            // The layout's click binding calls onItemClicked on this holder.
            binding.handler = this
            binding.executePendingBindings()
        }

        // Hands the click to the adapter's listener.
        override fun onItemClicked(transaction: Transaction) {
            listener.onTransactionClicked(transaction)
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onTransactionClicked(transaction: Transaction)
    }
}
