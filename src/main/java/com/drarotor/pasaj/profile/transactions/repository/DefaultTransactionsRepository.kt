/*
 * Exposes the user's transactions as a paged Flow backed by remote calls through the injected
 * ApiService.
 */
package com.drarotor.pasaj.profile.transactions.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.drarotor.pasaj.model.profile.transaction.Transaction
import com.drarotor.pasaj.network.retrofit.ApiService
import com.drarotor.pasaj.profile.transactions.repository.remote.TransactionsRemotePagingSource
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class DefaultTransactionsRepository @Inject constructor(private val api: ApiService) : TransactionsRepository
{
    /**
     * Returns the transactions of the user
     */
    override fun getTransactions(): Flow<PagingData<Transaction>> {
        // Pages hold 36 items, and the next one is fetched once reading comes within 6 items of
        // the loaded end; the factory builds a new source on every call because Paging replaces
        // the source on each refresh.
        return Pager(
            config = PagingConfig(
                pageSize = 36,
                prefetchDistance = 6
            ),
            pagingSourceFactory = { TransactionsRemotePagingSource(api) }
        ).flow
    }
}
