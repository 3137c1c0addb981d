/*
 * Styles an edit text from an optional club theme. When the view supplies no theme properties, it
 * uses fixed drawable and color resources. Otherwise it derives backgrounds and colors by blending
 * theme color 4 at set ratios. The results are installed as a state-based background and as hint
 * and text color lists that switch on the enabled state.
 */
package app.view.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.AccentDrawables;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.text.edit.EditTextStyler;

public abstract class EditTextStyleHelper {
	public static void applyStyle(final EditTextStyler editText, final Context context) {
		// A null result makes every choice below fall back to resource defaults, and the focused
		// background receives the same value to decide its own look.
		final ClubProperties properties = editText.getCustomThemeProvider();

		final Drawable normal = properties == null ? DrawableBuilder.ofResource(context, R.drawable.edit_text_normal_bg) : DrawableBuilder.gradient().color(properties.getBlendedThemeColor((byte) 4, .09F, context)).cornersDp(5F).build();
		final Drawable disabled = properties == null ? DrawableBuilder.ofResource(context, R.drawable.edit_text_disabled_bg) : DrawableBuilder.gradient().strokePx(1, properties.getBlendedThemeColor((byte) 4, .09F, context)).color(0).cornersDp(5F).build();

		// The three entries are meant to be disjoint: enabled and unfocused, enabled and focused,
		// and disabled. For example, an enabled, focused view takes the accent focused drawable.
		editText.setBackground(new DrawableBuilder.StateListDrawableBuilder()
				.add(normal).addState(android.R.attr.state_enabled, true).addState(android.R.attr.state_focused, false).build()
				.add(AccentDrawables.get(context, R.drawable.edit_text_focused_bg, properties)).addState(android.R.attr.state_enabled, true).addState(android.R.attr.state_focused, true).build()
				.add(disabled).addState(android.R.attr.state_enabled, false).build()
				.build()
		);

		// Themed example: hints blend theme color 4 at 0.4 when enabled and 0.3 when disabled, and
		// disabled text blends it at 0.5. Enabled text uses the theme's contrast color instead of
		// a blend.
		final int normalHintColor = properties == null ? Config.getColor(context, R.color.edit_text_normal_hint_color) : properties.getBlendedThemeColor((byte) 4, .4F, context);
		final int disabledHintColor = properties == null ? Config.getColor(context, R.color.edit_text_disabled_hint_color) : properties.getBlendedThemeColor((byte) 4, .3F, context);
		final int normalTextColor = properties == null ? Config.getColor(context, R.color.edit_text_normal_text_color) : properties.getThemeSmartContrastColor((byte) 4, context);
		final int disabledTextColor = properties == null ? Config.getColor(context, R.color.edit_text_disabled_text_color) : properties.getBlendedThemeColor((byte) 4, .5F, context);
        // The first matching state set wins: an enabled view takes the first color, and the
        // negated attribute matches every view that is not enabled.
        editText.setHintTextColor(new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_enabled}, //enabled
						new int[]{-android.R.attr.state_enabled} //disabled
				},
				new int[]{
						normalHintColor, //enabled
						disabledHintColor //disabled
				}
		));
        editText.setTextColor(new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_enabled}, //enabled
						new int[]{-android.R.attr.state_enabled} //disabled
				},
				new int[]{
						normalTextColor, //enabled
						disabledTextColor //disabled
				}
		));
		// Takes the app accent color, or theme color 6 when themed, and passes it through
		// getARGBColor with 0.25.
		editText.setHighlightColor(Config.getARGBColor(properties == null ? Config.getAccentColor(context) : properties.getThemeColor((byte) 6, context), .25F)); //the color of selection rectangle behind the selected text.

		// Direction becomes right-to-left if the text has any strong right-to-left character,
		// otherwise left-to-right, and start alignment then follows that direction.
		editText.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
		editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
	}
}
