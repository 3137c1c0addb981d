/*
 * Adapter for the app icon grid, built over the shared AppIconManager.icons list. Each row shows
 * an icon preview, is dimmed when the icon is locked, and gets an accent-colored border when it is
 * the selected icon. A click either asks the listener to select the icon or, for a locked icon,
 * opens the rank perk description.
 */
package com.drarotor.pasaj.profile.options.setting.ui

import android.view.ViewGroup
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.UserInterfaceIconItemBinding
import com.drarotor.pasaj.model.profile.rankperks.icon.AppIcon
import com.drarotor.pasaj.util.AppIconManager
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.prefs.SharedPreference

class UserInterfaceSettingsIconsAdapter(listener: Listener) : BaseModeledRecyclerAdapter<UserInterfaceSettingsIconsAdapter.Listener, UserInterfaceSettingsIconsAdapter.IconViewHolder, AppIcon>(listener) {

    /**
     * Border color for the selected icon, set by updateSelectedIcon and read on every bind.
     */
    private var animatedAccentColor = 0

    override fun getList(): ArrayList<AppIcon> = AppIconManager.icons

    override fun getItemCount(): Int = getList().size

    /**
     * The item index is passed through toPosition before the change is reported to the
     * RecyclerView.
     */
    fun updateIconAt(position: Int) {
        notifyItemChanged(toPosition(position))
    }

    fun updateSelectedIcon(animatedAccentColor: Int) {
        this.animatedAccentColor = animatedAccentColor
        // Only the selected row is refreshed, since it is the only one that draws the accent
        // border.
        notifyItemPartiallyChanged(AppIconManager.selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder = IconViewHolder(parent, listener)

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bindView(getItem(position)!!, animatedAccentColor)
    }

    class IconViewHolder(parent: ViewGroup, listener: Listener) : BaseBindingViewHolder<UserInterfaceIconItemBinding, Listener>(
        UserInterfaceIconItemBinding.inflate(
            parent.inflater, parent, false
        ), listener
    ) {
        fun bindView(icon: AppIcon, animatedAccentColor: Int) {
            super.bindView()
            val binding = this@IconViewHolder.binding
            binding.preview.setDrawableRes(icon.previewResId)

            val default = with(AppIconManager) { icon.isDefault() }
            val hasCustomIconPerk = AppIconManager.hasCustomIconPerk
            val unlocked = default || hasCustomIconPerk
            // Without the custom icon perk, the default icon is shown as selected whatever icon id
            // is stored in preferences.
            val selected = if (hasCustomIconPerk) SharedPreference.Default.getInstance().getAppIcon() == icon.id else default

            // The border drawable is rebuilt on each bind with a 2dp stroke and 8dp corners, so
            // accent animation frames show up on the selected row.
            binding.border.background = if (selected) DrawableBuilder.gradient().strokeDp(2f, animatedAccentColor).cornersDp(8f).build() else null
            binding.root.apply {
                setOnClickListener {
                    if (unlocked) listener.onAppIconSelected(icon)
                    else listener.showRankPerkDescription(1)
                }
                alpha = if (unlocked) 1f else UNSELECTABLE_ICON_ALPHA
                // The selected row is disabled, so tapping the icon already in use sends no
                // callback.
                isEnabled = !selected
            }
        }

        companion object {
            const val UNSELECTABLE_ICON_ALPHA = 0.5f
        }
    }

    interface Listener : BaseRecyclerAdapterListener {
        fun onAppIconSelected(icon: AppIcon): Boolean
        fun showRankPerkDescription(tab: Int)
    }
}
