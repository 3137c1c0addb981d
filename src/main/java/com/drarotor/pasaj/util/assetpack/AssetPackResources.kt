/*
 * Binds and loads files from asset packs, found through AssetPackManager, as bitmaps for
 * ImageViews or Drawables, and as prepared MediaPlayers. Each loader first tries the pack file and
 * then falls back to a base resource id, where 0 means no fallback. The wrappers named after
 * Corridor fix the pack id to "corridor", and the nested Corridor object holds the relative paths
 * they accept. Every call resolves and decodes again on the calling thread, with nothing cached
 * between calls.
 */
package com.drarotor.pasaj.util.assetpack

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.content.ContextCompat
import com.drarotor.pasaj.logger.Logger
import androidx.annotation.Keep
import java.io.File

/**
 * Bind pack resources by their pack-relative paths. Bitmap loads decode from the pack file
 * when available and otherwise fall back to the base resource, or clear the ImageView when none is given.
 */
object AssetPackResources {

    /**
     * Every other loader here resolves through this method, so it decides which file is read and
     * whether a pack result exists at all; a null return sends the caller straight to its
     * fallback.
     */
    fun file(packId: String, relativePath: String): File? =
        AssetPackManager.getFile(packId, relativePath)

    fun bindCorridorImage(
        imageView: ImageView,
        relativePath: String,
        @DrawableRes placeholderResId: Int = 0,
    ) = bindImage(imageView, "corridor", relativePath, placeholderResId)

    fun bindImage(
        imageView: ImageView,
        packId: String,
        relativePath: String,
        @DrawableRes placeholderResId: Int = 0,
    ) {
        val file = file(packId, relativePath)
        // BitmapFactory.decodeFile returns null for a file it cannot decode, so a missing file and
        // a broken file both reach the fallback below; the image is decoded at full size with no
        // sampling options.
        val bitmap = file?.let { BitmapFactory.decodeFile(it.absolutePath) }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap)
            return
        }
        // The log is written only when the file exists but could not be decoded; a missing pack
        // file falls back without logging.
        if (file != null) {
            Logger.log(AssetPackResources::class.java, "Failed to decode pack file ${file.absolutePath}")
        }
        // With a placeholder of 0, the view is cleared so that a reused ImageView does not keep
        // showing an earlier image.
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId)
        } else {
            imageView.setImageDrawable(null)
        }
    }

    /** Load a pack drawable, falling back to base resources when the pack file is absent or can't be decoded. */
    fun loadDrawable(
        context: Context,
        packId: String,
        relativePath: String,
        @DrawableRes drawableResId: Int = 0,
    ): Drawable? {
        val file = file(packId, relativePath)
        val bitmap = file?.let { BitmapFactory.decodeFile(it.absolutePath) }
        // Passing the context resources lets the BitmapDrawable take the display density from
        // them.
        if (bitmap != null) return BitmapDrawable(context.resources, bitmap)
        if (file != null) {
            Logger.log(AssetPackResources::class.java, "Failed to decode pack file ${file.absolutePath}")
        }
        // Returns null when neither the pack file nor a fallback id gives a drawable, so callers
        // must handle null.
        return if (drawableResId != 0) ContextCompat.getDrawable(context, drawableResId) else null
    }

    /** Hides the view when [gone] is true and shows it otherwise. */
    fun View.setGoneForPackGate(gone: Boolean) {
        // GONE also removes the view from layout, unlike INVISIBLE, so the views around it move
        // into its space.
        visibility = if (gone) View.GONE else View.VISIBLE
    }

    fun loadCorridorDrawable(
        context: Context,
        relativePath: String,
        @DrawableRes drawableResId: Int = 0,
    ): Drawable? = loadDrawable(context, "corridor", relativePath, drawableResId)

    fun corridorFile(relativePath: String): File? = file("corridor", relativePath)

    /** Create Corridor audio from the pack with an optional base-resource fallback. */
    fun createCorridorMediaPlayer(
        context: Context,
        relativePath: String,
        @RawRes rawResId: Int = 0,
    ): MediaPlayer? = createMediaPlayer(context, "corridor", relativePath, rawResId)

    /** Create pack audio with an optional base-resource fallback. */
    fun createMediaPlayer(
        context: Context,
        packId: String,
        relativePath: String,
        @RawRes rawResId: Int = 0,
    ): MediaPlayer? {
        // The file is handed straight to MediaPlayer with no decode check, so a file that exists
        // but is not playable only fails inside prepare().
        val path = file(packId, relativePath)
        if (path != null) {
            val player = MediaPlayer()
            try {
                // prepare() runs synchronously, so the player comes back ready to start; the
                // caller owns it and must release it.
                return player.apply {
                    setDataSource(path.absolutePath)
                    prepare()
                }
            } catch (e: Exception) {
                // Any failure in setDataSource or prepare lands here, and the half-built player is
                // released so that its native resources are freed before the fallback is tried.
                Logger.log(AssetPackResources::class.java, "Pack audio failed", e)
                player.release()
                // MediaPlayer.create prepares the player itself and returns null on failure, so
                // the fallback result can still be null.
                if (rawResId != 0) return MediaPlayer.create(context, rawResId)
                return null
            }
        }
        // Reached only when no pack file was resolved.
        if (rawResId != 0) return MediaPlayer.create(context, rawResId)
        return null
    }

    /** Paths of the Corridor pack assets. */
    @Keep
    object Corridor {
        const val BOARD_BG_LIGHT = "drawable-nodpi/wrongway_bg_board_light.jpg"
        const val BOARD_BG_DARK = "drawable-nodpi/wrongway_bg_board_dark.jpg"
        const val BLUR_SHADE_LIGHT = "drawable-nodpi/wrongway_blur_shade_light.jpg"
        const val BLUR_SHADE_DARK = "drawable-nodpi/wrongway_blur_shade_dark.jpg"
        const val LOBBY_HERO_LIGHT = "drawable-nodpi/wrongway_lobby_hero_light.jpg"
        const val BOARD_PANEL_LIGHT = "drawable-nodpi/wrongway_board_panel_light.jpg"
        const val BOARD_PANEL_DARK = "drawable-nodpi/wrongway_board_panel_dark.jpg"
        const val PROFILE_BG_LIGHT = "drawable-nodpi/wrongway_profile_bg_light.jpg"
        const val PROFILE_BG_DARK = "drawable-nodpi/wrongway_profile_bg_dark.jpg"
        const val MEDAL_GOLD = "drawable-nodpi/wrongway_medal_gold.png"
        const val MEDAL_SILVER = "drawable-nodpi/wrongway_medal_silver.png"
        const val MEDAL_BRONZE = "drawable-nodpi/wrongway_medal_bronze.png"
        const val MODE_ELLIPSE = "drawable-nodpi/wrongway_mode_ellipse.png"
        const val MODE_ELLIPSE_PURPLE = "drawable-nodpi/wrongway_mode_ellipse_purple.png"
        const val LOBBY_VS = "drawable-nodpi/wrongway_lobby_vs.png"
        const val COMPETE_HERO = "drawable/wrongway_compete_hero.jpg"
        const val WON_HERO = "drawable/wrongway_won_hero.jpg"
        const val LOST_HERO = "drawable/wrongway_lost_hero.jpg"
        const val TROPHY_GOLD = "drawable-xxhdpi/wrongway_ic_trophy_gold.png"
        const val VS_SFX = "raw/vs.mp3"
        const val EMBLEM_SFX = "raw/emblem_sound.mp3"
        const val BOARD_BGM = "raw/corridor_bgm.mp3"
    }
}
