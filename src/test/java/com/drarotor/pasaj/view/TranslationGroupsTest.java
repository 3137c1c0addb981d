/*
 * Checks that two ConstraintHelper subclasses push their own translation onto the views they
 * reference. Three views with ids 1 to 3 go into a ConstraintLayout, and both helpers reference
 * ids 1 and 2. View 3 is left out to show that views nobody references stay put. Translations are
 * set before the first layout and again after it, covering both the copy made at layout and later
 * updates.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslationGroupsTest {

    /** TranslationGroup moves its views sideways and TranslationYGroup up and down, at layout and on later changes. */
    @Test
    public void translationGroupsMoveTheirReferencedViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout layout = new ConstraintLayout(activity);
        View[] views = new View[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new View(activity);
            // Ids start at 1 to match the ids that add() gives the helpers, so the third view, id
            // 3, is referenced by neither helper.
            views[i].setId(i + 1);
            layout.addView(views[i]);
        }
        TranslationGroup sideways = add(layout, new TranslationGroup(activity, null));
        TranslationYGroup vertical = add(layout, new TranslationYGroup(activity));
        sideways.setTranslationX(6f);
        vertical.setTranslationY(-4f);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        for (int i = 0; i < 2; i++) {
            assertEquals(6f, views[i].getTranslationX(), 0f);
            assertEquals(-4f, views[i].getTranslationY(), 0f);
        }
        assertEquals(0f, views[2].getTranslationX(), 0f);

        // No new layout pass follows these setters, so the views must be updated by the setters
        // directly.
        sideways.setTranslationX(9f);
        vertical.setTranslationY(3f);
        assertEquals(9f, views[1].getTranslationX(), 0f);
        assertEquals(3f, views[1].getTranslationY(), 0f);
        assertEquals(0f, views[2].getTranslationY(), 0f);
    }

    private static <T extends ConstraintHelper> T add(ConstraintLayout layout, T helper) {
        // The referenced ids are set before the helper joins the layout.
        helper.setReferencedIds(new int[]{1, 2});
        layout.addView(helper);
        return helper;
    }
}
