/*
 * Checks that a themed edit text and a themed auto-complete field recolour themselves as soon as a
 * ClubProperties theme is given. The club's theme is set from a colon-separated string. The
 * expected colours are computed with the same helpers the app uses, Config.getARGBColor and
 * ClubProperties.getThemeSmartContrastColor, so the test compares against those helpers rather
 * than fixed values.
 */
package com.drarotor.pasaj.view.text.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedFieldsTest {

    /** A club's theme restyles the field at once: its selection takes the club's accent, its text the contrast of the club's background. */
    @Test
    public void fieldsTakeTheClubThemeOnceGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ClubProperties club = new ClubProperties();
        club.setTheme("#FFFFFF:#FFFFFF:#FFFFFF:1:#101010:#202020:#00FF00");
        // The expected highlight is built by the app's own helper from green and 0.25.
        int selection = Config.getARGBColor(Color.GREEN, .25f);

        ThemedEditText edit = new ThemedEditText(activity);
        ThemedAutoCompleteTextView autoComplete = new ThemedAutoCompleteTextView(activity);
        // The highlight differs before the theme is given, so the later match comes from
        // setCustomThemeProvider and not from a default.
        assertNotEquals(selection, edit.getHighlightColor());
        edit.setCustomThemeProvider(club);
        autoComplete.setCustomThemeProvider(club);
        // Both kinds of field are checked by one loop, through the EditText type they share.
        for (EditText field : new EditText[]{edit, autoComplete}) {
            assertEquals(selection, field.getHighlightColor());
            assertEquals(club.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, activity), field.getCurrentTextColor());
        }
    }
}
