/*
 * Supplies colors, drawable and style resource ids, and asset-pack texture paths for Wrong Way
 * screens. Most helpers pick between a dark and a light value through isDark, which is asked again
 * on every call, so nothing is cached here. Many helpers return another helper's value, such as
 * wallColor returning goldColor, so changing a base color also changes its aliases. The bind and
 * resolve helpers load textures through AssetPackResources from the matching path method, and some
 * fall back to a plain color or a bundled drawable.
 */
package com.drarotor.pasaj.games.wrongway

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.SystemBars
import com.drarotor.pasaj.util.assetpack.AssetPackResources

/**
 * Theme-aware helpers for Wrong Way screens.
 */
object WrongWayTheme {

    /** Corner radius of pill shapes, in dp. */
    const val PILL_CORNER_DP = 16

    /**
     * Every themed choice below goes through this, so the context passed in decides the branch.
     */
    fun isDark(context: Context): Boolean = Config.isOnDarkMode(context)

    /**
     * Literals such as 0xFF7C8CFF exceed Int.MAX_VALUE and are typed as Long. toInt() keeps the
     * same 32 ARGB bits, giving a negative Int with full alpha FF.
     */
    @ColorInt
    fun accentColor(context: Context): Int = if (isDark(context)) 0xFF7C8CFF.toInt() else 0xFF4B5BD6.toInt()

    @ColorInt
    fun accentRed(context: Context): Int = if (isDark(context)) 0xFFFF6D7D.toInt() else 0xFFE24C5B.toInt()

    /**
     * teamColor uses this for the blue team and accentRed for the other.
     */
    @ColorInt
    fun accentBlue(context: Context): Int = if (isDark(context)) 0xFF47A6FF.toInt() else 0xFF2C7BE0.toInt()

    /** Team color: blue when [isBlueTeam], otherwise red. */
    @ColorInt
    fun teamColor(context: Context, isBlueTeam: Boolean): Int =
        if (isBlueTeam) accentBlue(context) else accentRed(context)

    /**
     * Also the fallback fill for bindSurfaceBackground and boardBackgroundDrawableResolved.
     */
    @ColorInt
    fun backgroundColor(context: Context): Int = if (isDark(context)) 0xFF0C111D.toInt() else 0xFFEDF1FC.toInt()

    /** Only the light theme has a fallback drawable for the profile background. */
    fun bindProfileBackground(imageView: ImageView, context: Context = imageView.context) {
        // Dark mode passes 0, the Android null resource id, as placeholder, so only light mode
        // gets a bundled drawable.
        AssetPackResources.bindCorridorImage(
            imageView = imageView,
            relativePath = profileBackgroundPath(context),
            placeholderResId = if (isDark(context)) 0 else R.drawable.wrongway_profile_bg_light,
        )
    }

    /** Binds the surface background image, using the plain background color when no image was set. */
    fun bindSurfaceBackground(imageView: ImageView, context: Context = imageView.context) {
        AssetPackResources.bindCorridorImage(imageView, surfaceBackgroundPath(context))
        // Checked right after the bind call, so only an image set during that call counts. When
        // the drawable is still null the view gets backgroundColor, which sits beneath any image
        // set later.
        if (imageView.drawable == null) {
            imageView.setBackgroundColor(backgroundColor(context))
        }
    }

    @DrawableRes
    fun dialogWindowBackground(context: Context): Int = if (isDark(context)) {
        R.drawable.wrongway_dialog_background
    } else {
        R.drawable.wrongway_dialog_background_light
    }

    fun dialogThemeRes(context: Context): Int = if (isDark(context)) {
        R.style.AppTheme_DialogStyle_WrongWay
    } else {
        R.style.AppTheme_DialogStyle_WrongWay_Light
    }

    /**
     * Bottom-sheet counterpart of dialogThemeRes.
     */
    fun sheetThemeRes(context: Context): Int = if (isDark(context)) {
        R.style.AppTheme_DialogStyle_WrongWay_Sheet
    } else {
        R.style.AppTheme_DialogStyle_WrongWay_Sheet_Light
    }

    /** Asset-pack path of the theme-matched profile background texture. */
    fun profileBackgroundPath(context: Context): String = if (isDark(context)) {
        "drawable-nodpi/wrongway_profile_bg_dark.jpg"
    } else {
        "drawable-nodpi/wrongway_profile_bg_light.jpg"
    }

    /**
     * Path loaded by bindSurfaceBackground.
     */
    fun surfaceBackgroundPath(context: Context): String =
        if (isDark(context)) "drawable-nodpi/wrongway_blur_shade_dark.jpg"
        else "drawable-nodpi/wrongway_blur_shade_light.jpg"

    /** Asset-pack path of the theme-matched game-board background texture. */
    fun boardBackgroundPath(context: Context): String = if (isDark(context)) {
        "drawable-nodpi/wrongway_bg_board_dark.jpg"
    } else {
        "drawable-nodpi/wrongway_bg_board_light.jpg"
    }

    /** Asset-pack path of the theme-matched board panel texture. */
    fun boardPanelPath(context: Context): String = if (isDark(context)) {
        "drawable-nodpi/wrongway_board_panel_dark.jpg"
    } else {
        "drawable-nodpi/wrongway_board_panel_light.jpg"
    }

    /**
     * When the texture does not load, a ColorDrawable of backgroundColor is returned instead, so
     * callers get a drawable either way.
     */
    fun boardBackgroundDrawableResolved(context: Context): Drawable? =
        AssetPackResources.loadCorridorDrawable(context, boardBackgroundPath(context))
            ?: ColorDrawable(backgroundColor(context))

    /**
     * Unlike the board background this has no fallback: it returns null when the panel texture
     * does not load.
     */
    fun boardPanelDrawableResolved(context: Context): Drawable? =
        AssetPackResources.loadCorridorDrawable(context, boardPanelPath(context))

    @DrawableRes
    fun profileBackgroundDrawable(context: Context): Int = R.drawable.wrongway_profile_bg_light

    /**
     * neumorphicShadow returns this value.
     */
    @ColorInt
    fun gridLineColor(context: Context): Int = if (isDark(context)) 0xFF374151.toInt() else 0xFFD1D5DB.toInt()

    @ColorInt
    fun cardBackgroundColor(context: Context): Int = if (isDark(context)) 0xFF1D2939.toInt() else Color.WHITE

    /**
     * The dark value 0x33FFFFFF is white at alpha 0x33, about 20% opacity, and fits in Int without
     * toInt. The light value has alpha 0xB2, about 70%.
     */
    @ColorInt
    fun chipBackgroundColor(context: Context): Int = if (isDark(context)) 0x33FFFFFF else 0xB2EBEFFA.toInt()

    @ColorInt
    fun cardVariantColor(context: Context): Int = if (isDark(context)) 0xFF344054.toInt() else 0xFFEBEFFA.toInt()

    /**
     * Alias of cardVariantColor, so the two always match.
     */
    @ColorInt
    fun cardDepthColor(context: Context): Int = cardVariantColor(context)

    /**
     * Holds the same pair as cardVariantColor but is defined separately, so editing one leaves the
     * other unchanged.
     */
    @ColorInt
    fun outlineColor(context: Context): Int = if (isDark(context)) 0xFF344054.toInt() else 0xFFEBEFFA.toInt()

    @ColorInt
    fun playerRedBg(context: Context): Int = if (isDark(context)) 0xFF381317.toInt() else 0xFFFDECEE.toInt()

    @ColorInt
    fun playerBlueBg(context: Context): Int = if (isDark(context)) 0xFF0D1D33.toInt() else 0xFFEAF2FD.toInt()

    /**
     * neumorphicHighlight returns this value; in light mode it is plain white, like
     * cardBackgroundColor.
     */
    @ColorInt
    fun boardCellLight(context: Context): Int = if (isDark(context)) 0xFF1F2937.toInt() else Color.WHITE

    @ColorInt
    fun boardCellDark(context: Context): Int = if (isDark(context)) 0xFF111827.toInt() else 0xFFF3F4F6.toInt()

    @ColorInt
    fun goldColor(context: Context): Int = if (isDark(context)) 0xFFFFC24B.toInt() else 0xFFFFB300.toInt()

    @ColorInt
    fun wallColor(context: Context): Int = goldColor(context)

    @ColorInt
    fun successColor(context: Context): Int = if (isDark(context)) 0xFF34D399.toInt() else 0xFF00C950.toInt()

    /**
     * Icon buttons are tinted like secondary text, and tertiaryTextColor below also returns
     * secondaryTextColor.
     */
    @ColorInt
    fun iconButtonTint(context: Context): Int = secondaryTextColor(context)

    @ColorInt
    fun primaryTextColor(context: Context): Int = if (isDark(context)) Color.WHITE else 0xFF171B33.toInt()

    @ColorInt
    fun secondaryTextColor(context: Context): Int = if (isDark(context)) 0xFF98A2B3.toInt() else 0xFF5A6180.toInt()

    @ColorInt
    fun tertiaryTextColor(context: Context): Int = secondaryTextColor(context)

    /**
     * The context is not read, so this color is the same in both modes, as are
     * buttonPrimaryTextColor and buttonRedVariantColor.
     */
    @ColorInt
    fun goldStrokeColor(context: Context): Int = 0xFFFAEF9B.toInt()

    @ColorInt
    fun buttonPrimaryColor(context: Context): Int = accentColor(context)

    @ColorInt
    fun buttonPrimaryTextColor(context: Context): Int = Color.WHITE

    /**
     * The dark value equals cardBackgroundColor's dark value, and the light value equals
     * cardVariantColor's light value.
     */
    @ColorInt
    fun buttonSecondaryBgColor(context: Context): Int = if (isDark(context)) 0xFF1D2939.toInt() else 0xFFEBEFFA.toInt()

    @ColorInt
    fun buttonSecondaryTextColor(context: Context): Int = primaryTextColor(context)

    @ColorInt
    fun buttonRedVariantColor(context: Context): Int = 0xFFD72335.toInt()

    /**
     * Holds the same pair as accentRed but is defined separately, while buttonExitColor calls
     * accentRed directly, so editing accentRed changes only the exit button.
     */
    @ColorInt
    fun buttonRedColor(context: Context): Int = if (isDark(context)) 0xFFFF6D7D.toInt() else 0xFFE24C5B.toInt()

    @ColorInt
    fun buttonExitColor(context: Context): Int = accentRed(context)

    /**
     * Drawable resource for secondary buttons, chosen by theme alongside buttonSecondaryBgColor.
     */
    @DrawableRes
    fun buttonSecondaryDrawable(context: Context): Int =
        if (isDark(context)) R.drawable.wrongway_button_secondary else R.drawable.wrongway_button_secondary_light

    /** Neumorphic shadow color; same as the grid line color. */
    @ColorInt
    fun neumorphicShadow(context: Context): Int = gridLineColor(context)

    /** Neumorphic highlight color; same as the light board cell color. */
    @ColorInt
    fun neumorphicHighlight(context: Context): Int = boardCellLight(context)

    /** System bar background for Wrong Way surfaces. */
    @ColorInt
    fun statusBarColor(context: Context): Int = SystemBars.color(context)

    /**
     * Same call as statusBarColor, so both system bars get one color, decided by SystemBars rather
     * than isDark.
     */
    @ColorInt
    fun navigationBarColor(context: Context): Int = SystemBars.color(context)
}
