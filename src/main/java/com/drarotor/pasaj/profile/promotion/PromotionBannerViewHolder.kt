/*
 * Builds one promotion banner row for a list: the constructor inflates the banner layout into the
 * parent without attaching it, sets the message from a string resource once, and sends taps on the
 * clickable area to the listener, which also supplies the image request manager.
 */
package com.drarotor.pasaj.profile.promotion

import android.view.ViewGroup
import androidx.annotation.StringRes
import com.bumptech.glide.RequestManager
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.databinding.ProfilePromotionBannerItemBinding
import androidx.annotation.Keep

@Keep
class PromotionBannerViewHolder(
    parent: ViewGroup,
    listener: PromotionListener,
    @StringRes messageRes: Int,
) : BaseBindingViewHolder<ProfilePromotionBannerItemBinding, PromotionBannerViewHolder.PromotionListener>(ProfilePromotionBannerItemBinding.inflate(parent.getInflater(), parent, false), listener) {

    /**
     * This is read from the listener on every access, so the holder uses whatever Glide request
     * manager the listener currently exposes.
     */
    override val imageRequestManager: RequestManager
        get() = listener.imageRequestManager

    init {
        with(binding) {
            message.setTextRes(messageRes)
            clickableView.setOnClickListener { listener.onProfilePromotionClicked() }
        }
    }

    interface PromotionListener : BaseRecyclerAdapterListener {
        fun onProfilePromotionClicked()
    }
}
