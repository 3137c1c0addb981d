/*
 * Renders a single status card for a paged list from its current load state: a progress spinner
 * and loading text while loading, a red card with an error message and retry button on error, and
 * nothing in any other state. The adapter inflates one card per holder and passes each holder a
 * callback that calls retry on the wrapped paging adapter, and bindView switches visibility,
 * colours and text to match the given LoadState.
 */
package com.drarotor.pasaj.component.list.paging

import android.graphics.Color
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setCardBackgroundColorRes
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.HeaderProgressAndFailedCardLayoutBinding
import com.drarotor.pasaj.model.retrofit.ErrorResponseModel
import com.drarotor.pasaj.network.retrofit.response.NetworkResponse
import java.io.IOException

class PagingLoadingStateAdapter(
    private val adapter: PagingDataAdapter<*, *>
) : LoadStateAdapter<PagingLoadingStateAdapter.NetworkStateViewHolder>() {
    override fun onBindViewHolder(holder: NetworkStateViewHolder, loadState: LoadState) {
        holder.bindView(loadState)
    }

    /**
     * The loadState passed here is not used; bindView applies it, and every holder gets a lambda
     * that retries the same wrapped adapter.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ) = NetworkStateViewHolder(HeaderProgressAndFailedCardLayoutBinding.inflate(parent.getInflater(), parent, false)) {
        adapter.retry()
    }

    class NetworkStateViewHolder(
        private val binding: HeaderProgressAndFailedCardLayoutBinding,
        private val retryCallback: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Taps only trigger a retry while the view is enabled; bindView disables it during
            // loading and enables it on error, so no retry can be requested while a load is
            // running.
            binding.retryClickableView.setOnClickListener {
                retryCallback()
            }
        }

        fun bindView(loadState: LoadState) {
            // Any state other than Loading or Error, such as NotLoading, hides the whole card.
            when (loadState) {
                is LoadState.Loading -> {
                    binding.retryClickableView.isEnabled = false
                    binding.progress.show()
                    binding.loadingIcon.hide()
                    // loadingMessage is a nullable binding field and is dereferenced with !!,
                    // while the card background colour is only set when loadingContainer is
                    // non-null.
                    binding.loadingMessage!!.run {
                        setTextRes(R.string.loading)
                        setTextColorRes(R.color.colorOnPrimary)
                    }
                    binding.retryButton.hide()
                    binding.loadingContainer.run {
                        this?.setCardBackgroundColorRes(R.color.colorPrimary)
                        show()
                    }
                }

                is LoadState.Error -> {
                    binding.retryClickableView.isEnabled = true
                    binding.progress.hide()
                    binding.loadingIcon.run {
                        this?.setDrawableTint(Color.WHITE)
                        show()
                    }
                    binding.loadingMessage!!.run {
                        setTextStrOrRes(
                            loadState.error.run {
                                when (this) {
                                    is NetworkResponse.ApiError.Exception ->
                                        (apiError.body as? ErrorResponseModel)?.message ?: when (apiError.code) {
                                            400 -> GENERIC_ERROR_MESSAGE
                                            429 -> R.string.too_many_requests
                                            else -> GENERIC_ERROR_MESSAGE
                                        }
                                    is NetworkResponse.ServerError.Exception ->
                                        R.string.server_error_please_try_again_later
                                    is IOException ->
                                        R.string.error_in_internet_connection
                                    else -> GENERIC_ERROR_MESSAGE
                                }
                            }
                        )
                        setTextColor(Color.WHITE)
                    }
                    binding.retryButton.show()
                    binding.loadingContainer.run {
                        this?.setCardBackgroundColorRes(R.color.red)
                        show()
                    }
                }

                else -> binding.loadingContainer.hide()
            }
        }

        companion object {
            /**
             * A resource id, not text, so it can be passed to setTextStrOrRes like the other
             * resource cases.
             */
            val GENERIC_ERROR_MESSAGE = R.string.an_error_occurred
        }
    }
}
