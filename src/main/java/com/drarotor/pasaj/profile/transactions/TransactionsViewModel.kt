/*
 * Gives the UI a paged stream of transactions from TransactionsRepository.
 */
package com.drarotor.pasaj.profile.transactions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.drarotor.pasaj.model.profile.transaction.Transaction
import com.drarotor.pasaj.profile.transactions.repository.TransactionsRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class TransactionsViewModel @Inject constructor(
    private val repository: TransactionsRepository
) : ViewModel() {
    /**
     * cachedIn keeps loaded pages in viewModelScope, so a recreated fragment view collecting again
     * reuses them instead of starting a fresh load.
     */
    val transactions: Flow<PagingData<Transaction>> = repository.getTransactions().cachedIn(viewModelScope)
}
