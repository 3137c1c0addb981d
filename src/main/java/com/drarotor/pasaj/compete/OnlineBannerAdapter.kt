/*
 * Shows a list of online banners in a RecyclerView and reports taps to the listener. A new list is
 * applied with DiffUtil, which matches banners by their order value and compares contents with
 * equals. Each view holder remembers what it last drew and skips the tint, text and image work
 * when it is asked to bind an equal banner again.
 */
package com.drarotor.pasaj.compete

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.OnlineBannerItemBinding
import com.drarotor.pasaj.model.market.offer.special.OnlineBannerModel

class OnlineBannerAdapter(listener: OnlineBannerAdapter.Listener) : BaseRecyclerAdapter<OnlineBannerAdapter.Listener, BaseViewHolder<*>>(listener) {

    interface Listener : BaseRecyclerAdapterListener {
        fun onOnlineBannerClick(item: OnlineBannerModel)
    }

    private var dataProvider: List<OnlineBannerModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OnlineBannerViewHolder(parent, listener)

    override fun getItemCount() = dataProvider.size

    fun resetAdapter(data: List<OnlineBannerModel>) {
        // The diff runs without move detection, and dataProvider is replaced only after the
        // updates are dispatched.
        DiffUtil.calculateDiff(AttackHintDiffCallback(dataProvider, data), false).dispatchUpdatesTo(this)
        dataProvider = data
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as OnlineBannerViewHolder).bindView(dataProvider[position])
    }

    class OnlineBannerViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<OnlineBannerItemBinding, Listener>(
            OnlineBannerItemBinding.inflate(parent.getInflater(), parent, false), listener) {

        /**
         * Cache of what this holder last drew; matching order, both image URLs and an equal item
         * skips reloading images and colors.
         */
        private var boundItem: OnlineBannerModel? = null
        private var boundOrder: Int? = null
        private var boundBgUrl: String? = null
        private var boundIconUrl: String? = null

        fun bindView(item: OnlineBannerModel) {
            super.bindView()
            binding.let {
                // All four cached values must match, so a changed order, either image URL or any
                // unequal field forces a full rebind.
                if (boundOrder != null && boundOrder == item.order && boundBgUrl == item.fullBgImage && boundIconUrl == item.fullIconImage && boundItem == item) {
                    // Even on the cached path the click listener is set again, so taps report the
                    // item passed in this call.
                    it.container.setOnClickListener { listener.onOnlineBannerClick(item) }
                    return
                }

                boundItem = item
                boundOrder = item.order
                boundBgUrl = item.fullBgImage
                boundIconUrl = item.fullIconImage

                try {
                    // A null background color falls back to "#00ffff"; an unparsable string throws
                    // and falls back to the darker_gray resource.
                    it.container.setBackgroundTint(Color.parseColor(item.backgroundColor ?: "#00ffff"))
                } catch (e: Exception) {
                    it.container.setBackgroundTintRes(android.R.color.darker_gray)
                }
                it.title.text = item.title
                it.content.text = item.description

                try {
                    // If parsing fails, the exception is swallowed and the title, content and hero
                    // keep whatever tint they had from an earlier bind.
                    val color = Color.parseColor(item.textColor)
                    it.title.setTextColor(color)
                    it.content.setTextColor(color)
                    it.hero.setDrawableTint(color)
                } catch (ignored: Exception) {}

                // Loads at low priority, and the DATA disk cache strategy stores the fetched
                // source data rather than transformed results.
                imageRequestManager.load(item.fullBgImage).priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.DATA).into(it.imgBg)

                // Visibility depends on icon being non-null, while the image loaded is
                // fullIconImage.
                if (item.icon != null) {
                    it.hero.visible()
                    imageRequestManager.load(item.fullIconImage).priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.DATA).into(it.hero)
                } else it.hero.gone()

                binding.container.setOnClickListener { listener.onOnlineBannerClick(item) }
            }
        }
    }

    class AttackHintDiffCallback(private val oldData: List<OnlineBannerModel>, private val newData: List<OnlineBannerModel>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldData.size
        override fun getNewListSize(): Int = newData.size
        /**
         * Banners count as the same item when their order values are equal, so two banners with
         * the same order are treated as one identity.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldData[oldItemPosition].order == newData[newItemPosition].order
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldData[oldItemPosition] == newData[newItemPosition]
    }
}
