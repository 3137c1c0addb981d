package com.drarotor.pasaj.profile.transactions.repository.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.drarotor.pasaj.model.profile.transaction.Transaction
import com.drarotor.pasaj.network.retrofit.ApiService
import com.drarotor.pasaj.network.retrofit.response.NetworkResponse

/**
 * The paging source of the remote transactions of the user
 */
class TransactionsRemotePagingSource(private val api: ApiService) : PagingSource<String, Transaction>()
{
    /**
     * The refresh key of this paging source
     */
    override fun getRefreshKey(state: PagingState<String, Transaction>): String? = null

    /**
     * The load method that loads the next page of the paging
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Transaction>
    {
        // A null key means the first page, so the call without a link is used. Every later page is
        // fetched with the next link the server returned.
        return when(val result = params.key?.let { api.getTransactions(it) } ?: api.getTransactions())
        {
            is NetworkResponse.Success -> LoadResult.Page(result.body.transactions, null, result.body.nextLink)
            is NetworkResponse.ApiError -> LoadResult.Error(result.exception)
            is NetworkResponse.ServerError -> LoadResult.Error(result.exception)
            is NetworkResponse.NetworkError -> LoadResult.Error(result.error)
            is NetworkResponse.UnknownError -> LoadResult.Error(result.error ?: RuntimeException())
        }
    }
}
