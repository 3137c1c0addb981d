package com.drarotor.pasaj.component.list.holder

import androidx.core.widget.ImageViewCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.databinding.HeaderProgressAndFailedCardLayoutBinding
import com.drarotor.pasaj.util.Config

/**
 * A sample for recycler view card loading holder.
 *
 * @property Listener, interface of this adapter listener.
 */
open class CardLoadingViewHolder<Listener : BaseRecyclerAdapterListener>(
    itemBinding: HeaderProgressAndFailedCardLayoutBinding,
    listener: Listener
) : BaseBindingViewHolder<HeaderProgressAndFailedCardLayoutBinding, Listener>(itemBinding, listener) {
    /**
     * Binds the loading state [showProgress] to [progressBinding]; [networkBinding] and [showNetworkError]
     * are not used here.
     */
    open fun bindView(
        progressBinding: HeaderProgressAndFailedCardLayoutBinding,
        networkBinding: HeaderProgressAndFailedCardLayoutBinding,
        showNetworkError: Boolean,
        showProgress: Boolean
    ) {
        super.bindView()

        // setting up the adapted progress binding
        bind(progressBinding, showProgress)
    }

    companion object {
        /**
         * Binds the [progressBinding] itself to view since it is simply a card progress loading indicator.
         */
        @JvmStatic
        fun bind(progressBinding: HeaderProgressAndFailedCardLayoutBinding, showProgress: Boolean) {
            progressBinding.run {
                // Runs with the context as receiver so Config.getColor resolves colours against
                // it.
                with(root.context) {
                    if (showProgress) {
                        // Retry is disabled while the loading state is shown, so taps cannot start
                        // another request.
                        retryClickableView.isEnabled = false

                        val color = Config.getColor(this, R.color.colorOnPrimary)
                        progress.show()
                        loadingIcon.hide()
                        // The icon is tinted even while hidden, so it matches the message colour
                        // whenever it is shown.
                        ImageViewCompat.setImageTintList(loadingIcon, color.toStateList())
                        loadingMessage.setText(R.string.loading)
                        loadingMessage.setTextColor(color)
                        retryButton.hide()
                        // Primary background with colorOnPrimary text and icon, keeping them in
                        // contrast.
                        loadingContainer.setCardBackgroundColor(Config.getColor(this, R.color.colorPrimary))

                        loadingContainer.show()
                    } else loadingContainer.hide()
                }
            }
        }
    }
}
