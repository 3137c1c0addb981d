/*
 * Supplies the drawable for a ludo resource id. On API 24 (N) and newer the resource is loaded as
 * is. On older versions, a fixed set of ids is rebuilt in code as state lists that swap between
 * separate images by pressed state and, for the toggles, by activated state. Each rebuilt list
 * comes from one builder chain: add() starts an entry, addState() sets its conditions, the inner
 * build() closes the entry and the final build() produces the drawable. Ids outside that set yield
 * null, and only on the older versions.
 */
package com.drarotor.pasaj.games.ludo.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.DrawableRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.util.DrawableBuilder

/**
 * Holds no state, so get() depends only on its arguments and the device API level.
 */
object LudoDrawablesHelper {
    /**
     * Returns null only on pre-N devices, for ids not matched below. On N and newer the result is
     * whatever DrawableBuilder.ofResource gives for resId, for any id. A new id passed here needs
     * either its own branch below or null handling by the caller on old devices.
     */
    fun get(context: Context, @DrawableRes resId: Int): Drawable? {
        // The branch depends on the running device, not on the id. Below N every id goes through
        // the when block, so an id's drawable there is built from the separate _normal/_pressed
        // (and _enabled/_disabled) resources named in its branch, not from resId itself.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Example: on an API 26 device, get(context, R.drawable.ludo_music) returns the
            // ludo_music resource directly and none of the branches below run.
            DrawableBuilder.ofResource(context, resId)
        } else {
            // Ids fall into two groups. Plain buttons use one attribute (pressed) and two entries.
            // Toggles (music, sounds, vibration) use two attributes (activated and pressed) and
            // four entries.
            when (resId) {
                // Two-entry list: pressed false selects ludo_customization_normal and pressed true
                // selects ludo_customization_pressed. Since the two conditions are opposite, every
                // pressed state is matched by exactly one entry.
                R.drawable.ludo_customization -> {
                    // Two build() calls close the chain: the first ends the pressed-true entry,
                    // and the second turns the assembled list into the value returned for this
                    // branch.
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_customization_normal
                            )
                        )
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_customization_pressed
                            )
                        )
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // Same two-entry layout as the customization button, switching between the dice
                // customization normal and pressed images.
                R.drawable.ludo_dice_customization -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_dice_customization_normal
                            )
                        )
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_dice_customization_pressed
                            )
                        )
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // Same pattern for the free match button: the pressed flag alone picks between
                // ludo_free_match_normal and ludo_free_match_pressed.
                R.drawable.ludo_free_match -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_free_match_normal
                            )
                        )
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_free_match_pressed
                            )
                        )
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // Friendly match button, again a two-entry pressed/unpressed list. Adding another
                // such button means copying one of these blocks with its own _normal and _pressed
                // ids.
                R.drawable.ludo_friendly_match -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_friendly_match_normal
                            )
                        )
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_friendly_match_pressed
                            )
                        )
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // The leave game button uses the same two-entry pressed list.
                R.drawable.ludo_leave_game -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_leave_game_normal
                            )
                        )
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_leave_game_pressed
                            )
                        )
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // Toggle list: each of the four entries fixes both activated and pressed, so each
                // of the four combinations is covered exactly once. Worked case: activated true
                // with pressed false matches only the third entry and shows
                // ludo_music_enabled_normal, while activated false with pressed true matches only
                // the second and shows ludo_music_disabled_pressed. Enabled images therefore
                // appear only while the view is activated.
                R.drawable.ludo_music -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_music_disabled_normal
                            )
                        )
                        .addState(android.R.attr.state_activated, false)
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_music_disabled_pressed
                            )
                        )
                        .addState(android.R.attr.state_activated, false)
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_music_enabled_normal
                            )
                        )
                        .addState(android.R.attr.state_activated, true)
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_music_enabled_pressed
                            )
                        )
                        .addState(android.R.attr.state_activated, true)
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // Random match button: two entries keyed on pressed alone, like the other plain
                // buttons.
                R.drawable.ludo_random_match -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_random_match_normal
                            )
                        )
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_random_match_pressed
                            )
                        )
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // The sounds toggle mirrors the music block entry for entry: disabled images while
                // not activated and enabled images while activated, each with a pressed and an
                // unpressed variant.
                R.drawable.ludo_sounds -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_sounds_disabled_normal
                            )
                        )
                        .addState(android.R.attr.state_activated, false)
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_sounds_disabled_pressed
                            )
                        )
                        .addState(android.R.attr.state_activated, false)
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_sounds_enabled_normal
                            )
                        )
                        .addState(android.R.attr.state_activated, true)
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_sounds_enabled_pressed
                            )
                        )
                        .addState(android.R.attr.state_activated, true)
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // Token customization button: a two-entry pressed list.
                R.drawable.ludo_token_customization -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_token_customization_normal
                            )
                        )
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_token_customization_pressed
                            )
                        )
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                // Vibration toggle, with the same four-entry activated-by-pressed layout as music
                // and sounds. For example, activated false with pressed false shows
                // ludo_vibration_disabled_normal.
                R.drawable.ludo_vibration -> {
                    DrawableBuilder
                        .stateList()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_vibration_disabled_normal
                            )
                        )
                        .addState(android.R.attr.state_activated, false)
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_vibration_disabled_pressed
                            )
                        )
                        .addState(android.R.attr.state_activated, false)
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_vibration_enabled_normal
                            )
                        )
                        .addState(android.R.attr.state_activated, true)
                        .addState(android.R.attr.state_pressed, false)
                        .build()
                        .add(
                            DrawableBuilder.ofResource(
                                context,
                                R.drawable.ludo_vibration_enabled_pressed
                            )
                        )
                        .addState(android.R.attr.state_activated, true)
                        .addState(android.R.attr.state_pressed, true)
                        .build()
                        .build()
                }

                else -> {
                    // Any id without a branch, including the _normal and _pressed resources
                    // themselves, returns null on pre-N devices, even though the same id would
                    // load on newer ones.
                    null
                }
            }
        }
    }
}
