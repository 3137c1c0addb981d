/*
 * Lets RecyclerView's DiffUtil compare two MessagingWallpaper snapshots through the adapter's
 * static item count and view type lookups.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat

import androidx.recyclerview.widget.DiffUtil
import com.drarotor.pasaj.model.im.MessagingWallpaper

class WallpaperDiffUtil(private val oldDataProvider: MessagingWallpaper, private val newDataProvider: MessagingWallpaper) : DiffUtil.Callback() {
    /**
     * Any pair of positions with the same view type also counts as unchanged in content.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areItemsTheSame(oldItemPosition, newItemPosition)
    }

    /**
     * Positions match when the adapter gives them the same view type, whatever wallpaper data lies
     * behind them.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return ChatPersonalizationAdapter.getItemViewType(oldDataProvider, oldItemPosition) == ChatPersonalizationAdapter.getItemViewType(newDataProvider, newItemPosition)
    }

    override fun getNewListSize(): Int {
        return ChatPersonalizationAdapter.getItemCount(newDataProvider)
    }

    override fun getOldListSize(): Int {
        return ChatPersonalizationAdapter.getItemCount(oldDataProvider)
    }

    /**
     * Each changed item gets the same empty payload.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): String {
        return ""
    }
}
