package com.drarotor.pasaj.profile.transactions.repository

import androidx.paging.PagingData
import com.drarotor.pasaj.model.profile.transaction.Transaction
import kotlinx.coroutines.flow.Flow

/**
 * The repository of the transactions of the user
 */
interface TransactionsRepository
{
    /**
     * Returns the transactions of the user
     */
    fun getTransactions(): Flow<PagingData<Transaction>>
}
