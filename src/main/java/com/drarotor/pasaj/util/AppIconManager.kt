/*
 * Keeps the list of launcher icons and switches which launcher component is enabled through
 * PackageManager. The selected position is held in selectedIndex, delegated to lazyMutable along
 * with the sentinel check and computeSelectedIndex. clearCachedSelection writes the sentinel -1
 * back. setAppIcon enables the chosen icon's component, disables every other one, saves an
 * explicitly passed icon to preferences and records its index. A stored choice is used only when
 * the custom icon perk is unlocked; otherwise index 0 is used.
 */
package com.drarotor.pasaj.util

import android.content.pm.PackageManager
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.model.profile.rankperks.UnlockedPerks
import com.drarotor.pasaj.model.profile.rankperks.icon.AppIcon
import com.drarotor.pasaj.util.prefs.SharedPreference

object AppIconManager {

    /**
     * Positions in this list are what selectedIndex holds, and DEFAULT_ICON_INDEX is 0, so
     * AppIcon.DEFAULT must stay first.
     */
    val icons = arrayListOf(
            AppIcon.DEFAULT,
            AppIcon("New",
                    R.mipmap.ic_launcher_new,
                    R.mipmap.ic_launcher_new,
                    R.mipmap.ic_launcher_new_background,
                    R.mipmap.ic_launcher_new_foreground,
                    R.mipmap.ic_launcher_new_monochrome,
                    R.drawable.ic_launcher_new_preview),
            AppIcon("White",
                    R.mipmap.ic_launcher_white,
                    R.mipmap.ic_launcher_white,
                    R.mipmap.ic_launcher_white_background,
                    R.mipmap.ic_launcher_white_foreground,
                    R.mipmap.ic_launcher_white_monochrome,
                    R.drawable.ic_launcher_white_preview),
            AppIcon("Luxury",
                    R.mipmap.ic_launcher_luxury,
                    R.mipmap.ic_launcher_luxury,
                    R.mipmap.ic_launcher_luxury_background,
                    R.mipmap.ic_launcher_luxury_foreground,
                    R.mipmap.ic_launcher_luxury_monochrome,
                    R.drawable.ic_launcher_luxury_preview),
            AppIcon("Loyalty",
                    R.mipmap.ic_launcher_loyalty,
                    R.mipmap.ic_launcher_loyalty,
                    R.mipmap.ic_launcher_loyalty_background,
                    R.mipmap.ic_launcher_loyalty_foreground,
                    R.mipmap.ic_launcher_loyalty_monochrome,
                    R.drawable.ic_launcher_loyalty_preview),
            AppIcon("VIP",
                    R.mipmap.ic_launcher_vip,
                    R.mipmap.ic_launcher_vip,
                    R.mipmap.ic_launcher_vip_background,
                    R.mipmap.ic_launcher_vip_foreground,
                    R.mipmap.ic_launcher_vip_monochrome,
                    R.drawable.ic_launcher_vip_preview),
            AppIcon("Iran",
                    R.mipmap.ic_launcher_iran,
                    R.mipmap.ic_launcher_iran,
                    R.mipmap.ic_launcher_iran_background,
                    R.mipmap.ic_launcher_iran_foreground,
                    R.mipmap.ic_launcher_iran_monochrome,
                    R.drawable.ic_launcher_iran_preview),
            AppIcon("Rose",
                    R.mipmap.ic_launcher_rose,
                    R.mipmap.ic_launcher_rose,
                    R.mipmap.ic_launcher_rose_background,
                    R.mipmap.ic_launcher_rose_foreground,
                    R.mipmap.ic_launcher_rose_monochrome,
                    R.drawable.ic_launcher_rose_preview),
            AppIcon("Game",
                    R.mipmap.ic_launcher_game,
                    R.mipmap.ic_launcher_game,
                    R.mipmap.ic_launcher_game_background,
                    R.mipmap.ic_launcher_game_foreground,
                    R.mipmap.ic_launcher_game_monochrome,
                    R.drawable.ic_launcher_game_preview)
    )

    @JvmStatic
    fun clearCachedSelection() {
        // Sets the sentinel value that isUninitializedIndex recognises, for example after the user
        // or perks change.
        selectedIndex = UNINITIALIZED_ICON_INDEX
    }

    private fun isUninitializedIndex(index: Int) = index == UNINITIALIZED_ICON_INDEX

    // Index of the icon stored in preferences; the default icon without the custom icon perk
    private fun computeSelectedIndex(): Int = if (hasCustomIconPerk)
        /**
         * The preferred id is matched against each icon's id; an unknown id makes indexOfFirst
         * return -1, which takeIf turns into null, so the elvis falls back to 0.
         */
        icons.indexOfFirst { SharedPreference.Default.getInstance().getAppIcon() == it.id }.takeIf { it != -1 } ?: DEFAULT_ICON_INDEX
    else
        DEFAULT_ICON_INDEX

    var selectedIndex: Int by lazyMutable(::isUninitializedIndex, ::computeSelectedIndex)

    /**
     * Enables the launcher component of [icon] (or of the currently selected icon when [icon] is null)
     * and disables the others. A passed [icon] is persisted into the shared preference.
     */
    @JvmStatic
    @JvmOverloads
    fun setAppIcon(icon: AppIcon? = null): Boolean {
        val packageManager = MainApplication.getAppContext().packageManager
        return try {
            // With no argument this re-applies the current selection, which reads selectedIndex
            // and may trigger the preference lookup.
            val selectedIcon = icon ?: icons[selectedIndex]
            // Only an explicitly passed icon is written to preferences, with apply, so writing is
            // asynchronous.
            icon?.let { SharedPreference.Default.getInstance().setAppIcon(it.id).apply() }
            icons.forEachIndexed { index, currentIcon ->
                val isSelected = currentIcon == selectedIcon
                val newState =
                        if (isSelected) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED

                // Every icon's component is written, the chosen one enabled and the rest disabled;
                // DONT_KILL_APP keeps the running app process alive through the change.
                packageManager.setComponentEnabledSetting(currentIcon.componentName, newState, PackageManager.DONT_KILL_APP)
                if (isSelected) {
                    // Keeps the cached index in step with the component just enabled.
                    selectedIndex = index
                }
            }

            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Re-read from secure preferences on each access, so a newly unlocked perk takes effect on the
     * next computeSelectedIndex.
     */
    val hasCustomIconPerk: Boolean get() = SharedPreference.SecureUserBasedDefault.getInstance().getUnlockedPerks().has(UnlockedPerks.CUSTOM_APP_ICON)

    fun AppIcon.isDefault() = this == AppIcon.DEFAULT

    private const val DEFAULT_ICON_INDEX = 0
    /**
     * -1 cannot be a list position, so it works as the "not computed" marker.
     */
    private const val UNINITIALIZED_ICON_INDEX = -1
}
