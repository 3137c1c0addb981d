/*
 * Builds accent-coloured backgrounds, pills, progress bars, seek bars and a switch track for
 * drawable resource ids, with a club-themed variant for some of them. The public get picks a
 * builder for the id. The private pair of get methods then returns the packaged resource drawable
 * whenever no club properties reach them, and builds the coded drawable only when they do. Just
 * four ids forward the club properties, so every other matched id always yields its resource
 * drawable. Ids that match nothing fall back to a plain colour drawable of the app accent.
 */
package com.drarotor.pasaj.util;

import static android.graphics.Color.TRANSPARENT;
import static com.drarotor.pasaj.R.color.colorBackground;
import static com.drarotor.pasaj.R.color.colorDialog;
import static com.drarotor.pasaj.R.color.colorPrimary;
import static com.drarotor.pasaj.R.color.colorSurface;
import static com.drarotor.pasaj.R.color.disabledBackground;
import static com.drarotor.pasaj.R.color.secondaryColor;
import static com.drarotor.pasaj.R.color.secondary_color_50_percent;
import static com.drarotor.pasaj.R.color.white_50_percent;
import static com.drarotor.pasaj.util.Config.getARGBColor;
import static com.drarotor.pasaj.util.Config.getColor;
import static com.drarotor.pasaj.util.Config.getContrastColor;
import static com.drarotor.pasaj.util.DrawableBuilder.gradient;
import static com.drarotor.pasaj.util.DrawableBuilder.layer;
import static com.drarotor.pasaj.util.DrawableBuilder.ofResource;
import static com.drarotor.pasaj.util.DrawableBuilder.scale;
import static com.drarotor.pasaj.util.DrawableBuilder.stateList;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.ColorUtils;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.DrawableBuilder.Builder;

public class AccentDrawables {
    /**
     * Shorthand for the app-wide accent, with no club theme taken into account.
     */
    private static int accent(Context context) {
        return accent(context, null);
    }

    /**
     * Entry point without a club, so every matched id returns its resource drawable and an unknown
     * id returns the accent colour drawable.
     */
    public static Drawable get(Context context, @DrawableRes int id) {
        return get(context, id, (ClubProperties) null);
    }

    /**
     * A null club falls back to the accent kept by Config; otherwise the club supplies the colour
     * through getThemeColor with the byte 6.
     */
    private static int accent(Context context, ClubProperties clubProperties) {
        return clubProperties == null ? Config.getAccentColor(context) : clubProperties.getThemeColor((byte) 6, context);
    }

    /**
     * Compares id against each known resource in turn and returns on the first match. Each builder
     * is constructed before the private get decides what to return, so accent and resource colours
     * are read even when the built drawable is not used. Ids whose builder goes through the
     * three-argument get are passed on with a null club, so clubProperties has no effect on them.
     */
    public static Drawable get(Context context, @DrawableRes int id, ClubProperties clubProperties) {
        if (id == R.drawable.rounded_rect_border_accent)
            return get(context, id, gradient().strokeDp(1, accent(context)).cornersDp(99));

        if (id == R.drawable.accent_start_half_pill)
            return get(context, id, gradient().color(accent(context)).endCornersDp(14));

        if (id == R.drawable.accent_end_half_pill)
            return get(context, id, gradient().color(accent(context)).startCornersDp(14));

        if (id == R.drawable.accent_rounded_bg)
            return get(context, id, gradient().color(accent(context)).cornersDp(18));

        if (id == R.drawable.accent_pill)
            return get(context, id, gradient().color(accent(context)).cornersDp(24));

        // Colour 0 is fully transparent, so the 8dp stroke adds an invisible ring around the
        // accent fill.
        if (id == R.drawable.accent_pill_padded)
            return get(context, id, gradient().color(accent(context)).cornersDp(99).strokeDp(8, 0));

        if (id == R.drawable.accent_pill_outline)
            return get(context, id, gradient().cornersDp(60).strokeDp(1, accent(context)));

        // A single layer inset through insetsDp(6), so the 1.5dp accent outline sits inside the
        // drawable bounds.
        if (id == R.drawable.primary_pill_thick_accent_outline)
            return get(context, id, layer().add(gradient().color(getColor(context, colorPrimary)).cornersDp(60).strokeDp(1.5f, accent(context))).insetsDp(6).build());

        // Unlike most outlines here, the stroke is given in pixels (strokePx), so it stays 1px
        // whatever the screen density.
        if (id == R.drawable.button_border)
            return get(context, id, gradient().color(getColor(context, colorPrimary)).cornersDp(99).strokePx(1, accent(context)));

        if (id == R.drawable.chat_voice_play_background)
            return get(context, id, gradient().color(accent(context)).cornersDp(999));

        // Progress bars find their layers by the android.R.id background, secondaryProgress and
        // progress ids, so each layer carries one of them. The secondary layer is transparent,
        // which hides any secondary progress. The accent layer is wrapped in scale(...).width(),
        // so it can follow the bar's level along its width.
        if (id == R.drawable.linear_challenge_progress_background)
            return get(context, id,
                layer()
                    .add(gradient().color(getColor(context, colorSurface)).cornersDp(9))
                    .id(android.R.id.background).build()
                    .add(gradient().color(TRANSPARENT))
                    .id(android.R.id.secondaryProgress).build()
                    .add(scale(gradient().color(accent(context)).cornersDp(9)).width())
                    .id(android.R.id.progress).build()
            );

        // Same three-layer layout as above, but the track is the primary colour with a 1px
        // surface-coloured border.
        if (id == R.drawable.linear_level_progress_background)
            return get(context, id,
                layer()
                    .add(gradient().color(getColor(context, colorPrimary)).strokePx(1, getColor(context, colorSurface)).cornersDp(9))
                    .id(android.R.id.background).build()
                    .add(gradient().color(TRANSPARENT))
                    .id(android.R.id.secondaryProgress).build()
                    .add(scale(gradient().color(accent(context)).cornersDp(9)).width())
                    .id(android.R.id.progress).build()
            );

        // Here no layer has a corner radius. The progress colour comes from getARGBColor of the
        // accent with 0.85, and the transparent secondary layer is wrapped in scale as well.
        if (id == R.drawable.image_editor_seekbar_progress_background)
            return get(context, id,
                layer()
                    .add(gradient().color(getColor(context, white_50_percent)))
                    .id(android.R.id.background).build()
                    .add(scale(gradient().color(TRANSPARENT)))
                    .id(android.R.id.secondaryProgress).build()
                    .add(scale(gradient().color(getARGBColor(accent(context), 0.85f))))
                    .id(android.R.id.progress).build()
            );

        // With a club, the track colour is the club's theme colour for byte 4 (colorDialog as its
        // default), blended 25% toward that colour's contrast colour. blendARGB takes 0.75 of the
        // first colour and 0.25 of the second in each channel. If those two were black and white,
        // each channel would be 0*0.75 + 255*0.25 = 63.75, truncated to 63. All three layers use
        // line() with 3dp strokes.
        if (id == R.drawable.dotted_seek_bar_progress_line_background)
            return get(context, id, clubProperties,
                layer()
                    .add(gradient().line().strokeDp(3, clubProperties == null ? getColor(context, disabledBackground) : ColorUtils.blendARGB(clubProperties.getThemeColor((byte) 4, context, colorDialog), getContrastColor(clubProperties.getThemeColor((byte) 4, context, colorDialog)), 0.25f)).cornersDp(9))
                    .id(android.R.id.background).build()
                    .add(gradient().line().strokeDp(3, TRANSPARENT))
                    .id(android.R.id.secondaryProgress).build()
                    .add(scale(gradient().line().strokeDp(3, accent(context, clubProperties)).cornersDp(9)).width())
                    .id(android.R.id.progress).build()
            );

        // Filled counterpart of the line variant above, with the same blended track colour and the
        // club accent for the progress.
        if (id == R.drawable.dotted_seek_bar_progress_background) {
            return get(context, id, clubProperties,
                layer()
                    .add(gradient().color(clubProperties == null ? getColor(context, disabledBackground) : ColorUtils.blendARGB(clubProperties.getThemeColor((byte) 4, context, colorDialog), getContrastColor(clubProperties.getThemeColor((byte) 4, context, colorDialog)), 0.25f)).cornersDp(9))
                    .id(android.R.id.background).build()
                    .add(gradient().color(TRANSPARENT))
                    .id(android.R.id.secondaryProgress).build()
                    .add(scale(gradient().color(accent(context, clubProperties)).cornersDp(9)).width())
                    .id(android.R.id.progress).build()
            );
        }

        // Seek bar track in disabledBackground with accent progress, built without club colours.
        if (id == R.drawable.linear_seek_bar_background) {
            return get(context, id,
                layer()
                    .add(gradient().color(getColor(context, disabledBackground)).cornersDp(9))
                    .id(android.R.id.background).build()
                    .add(gradient().color(TRANSPARENT))
                    .id(android.R.id.secondaryProgress).build()
                    .add(scale(gradient().color(accent(context)).cornersDp(9)).width())
                    .id(android.R.id.progress).build()
            );
        }

        // Thumb builds its own inputs from accent(context, clubProperties) and forwards
        // clubProperties, so a club-themed thumb is built when a club is given.
        if (id == R.drawable.seek_bar_layered_thumb) {
            // The state list is checked in order, so the pressed entry wins while the thumb is
            // pressed. That entry shows an accent dot inset by 6dp, inside a 24dp ring with a
            // transparent fill and a 2dp stroke from getARGBColor of the accent at 0.5. Unpressed,
            // the thumb is a 24dp accent dot inside a transparent 8dp stroke.
            return get(context, id, clubProperties,
                stateList().add(layer().add(gradient().color(accent(context, clubProperties)).cornersDp(99)).insetsDp(6).build().add(gradient().color(0).strokeDp(2, getARGBColor(accent(context, clubProperties), 0.5f)).cornersDp(99).sizeDp(24)).build()).addState(android.R.attr.state_pressed, true).build()
                    .add(gradient().color(accent(context, clubProperties)).cornersDp(99).strokeDp(8, 0).sizeDp(24)).addState(android.R.attr.state_pressed, false).build()
            );
        }

        if (id == R.drawable.reputation_background)
            return get(context, id, gradient().color(accent(context)).cornersDp(25));

        if (id == R.drawable.selected_round_accent_border)
            return get(context, id, gradient().cornersDp(12).strokeDp(1.5f, accent(context)));

        // With a club, the fill is the club's theme colour for byte 4 and the 1px border is the
        // club accent. The corner radius comes from the edit_text_corner_radius dimension either
        // way.
        if (id == R.drawable.edit_text_focused_bg)
            return get(context, id, clubProperties, gradient().color(clubProperties == null ? getColor(context, colorBackground) : clubProperties.getThemeColor((byte) 4, context)).cornersRes(context, R.dimen.edit_text_corner_radius).strokePx(1, accent(context, clubProperties)));

        if (id == R.drawable.selected_sharp_border)
            return get(context, id, gradient().strokePx(1, accent(context)));

        // A state list uses the first entry whose states all match, and these four entries cover
        // each checked and enabled pairing exactly once. Checked and enabled gives the accent
        // track with switch_check inset by dimension resources; checked and disabled is the same
        // with getARGBColor of the accent at 0.5. Unchecked gives secondaryColor, or its 50%
        // variant when disabled, with no check drawable.
        if (id == R.drawable.switch_background) {
            return get(context, id,
                stateList()
                    .add(
                        layer()
                            .add(
                                gradient()
                                    .color(accent(context))
                                    .cornersRes(context, R.dimen.switch_height)
                                    .sizeRes(context, R.dimen.switch_width, R.dimen.switch_height)
                            ).build()
                            .add(
                                ofResource(context, R.drawable.switch_check)
                            )
                            .topInsetRes(context, R.dimen.switch_check_inset_top)
                            .bottomInsetRes(context, R.dimen.switch_check_inset_bottom)
                            .leftInsetRes(context, R.dimen.switch_check_inset_left)
                            .rightInsetRes(context, R.dimen.switch_check_inset_right)
                            .build()
                    ).addState(android.R.attr.state_checked, true)
                    .addState(android.R.attr.state_enabled, true).build()
                    .add(
                        layer()
                            .add(
                                gradient()
                                    .color(getARGBColor(accent(context), 0.5f))
                                    .cornersRes(context, R.dimen.switch_height)
                                    .sizeRes(context, R.dimen.switch_width, R.dimen.switch_height)
                            ).build()
                            .add(
                                ofResource(context, R.drawable.switch_check)
                            )
                            .topInsetRes(context, R.dimen.switch_check_inset_top)
                            .bottomInsetRes(context, R.dimen.switch_check_inset_bottom)
                            .leftInsetRes(context, R.dimen.switch_check_inset_left)
                            .rightInsetRes(context, R.dimen.switch_check_inset_right)
                            .build()
                    ).addState(android.R.attr.state_checked, true)
                    .addState(android.R.attr.state_enabled, false).build()
                    .add(
                        gradient()
                            .color(getColor(context, secondaryColor))
                            .cornersRes(context, R.dimen.switch_height)
                            .sizeRes(context, R.dimen.switch_width, R.dimen.switch_height)
                    ).addState(android.R.attr.state_checked, false)
                    .addState(android.R.attr.state_enabled, true).build()
                    .add(
                        gradient()
                            .color(getColor(context, secondary_color_50_percent))
                            .cornersRes(context, R.dimen.switch_height)
                            .sizeRes(context, R.dimen.switch_width, R.dimen.switch_height)
                    ).addState(android.R.attr.state_checked, false)
                    .addState(android.R.attr.state_enabled, false).build()
            );
        }

        // Any other id gets a ColorDrawable of the app accent, and clubProperties is not used.
        return new ColorDrawable(accent(context));
    }

    /**
     * Routes a builder through the four-argument get with a null club, which makes that method
     * return the resource drawable.
     */
    private static Drawable get(Context context, @DrawableRes int id, Builder<? extends Drawable> builder) {
        return get(context, id, null, builder);
    }

    // Without club properties the resource drawable is used; the builder only makes club-themed ones.
    private static Drawable get(Context context, @DrawableRes int id, ClubProperties clubProperties, Builder<? extends Drawable> builder) {
        if (clubProperties == null)
            return ofResource(context, id);
        return builder.build();
    }
}
