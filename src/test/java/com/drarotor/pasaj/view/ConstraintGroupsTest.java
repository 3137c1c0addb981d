/*
 * Checks, under Robolectric, that four ConstraintHelper subclasses pass their alpha, translationX,
 * enabled and selected state on to the views whose ids they reference. setUp builds a
 * ConstraintLayout holding three plain views with ids 1, 2 and 3. group points each helper at ids
 * 1 and 2 only, so view 3 acts as a control. The test sets each helper's state before layout,
 * checks the referenced views after layOut, then changes the state again and checks without laying
 * out a second time.
 */
package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstraintGroupsTest {
    private Activity activity;
    private ConstraintLayout layout;
    /**
     * first and second carry the ids 1 and 2 that every helper references; outside has id 3 and
     * must keep its default state.
     */
    private View first, second, outside;

    @Before
    public void setUp() {
        // An activity built through setup() gives the views a context with a theme and resources.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ConstraintLayout(activity);
        first = add(1);
        second = add(2);
        outside = add(3);
    }

    /**
     * Ids are set explicitly because helpers find their views by id, and group refers to these
     * exact numbers.
     */
    private View add(int id) {
        View view = new View(activity);
        view.setId(id);
        layout.addView(view);
        return view;
    }

    private <T extends ConstraintHelper> T group(T helper) {
        // Only ids 1 and 2 are listed, so the view with id 3 stays out of every group.
        helper.setReferencedIds(new int[]{1, 2});
        layout.addView(helper);
        return helper;
    }

    private void layOut() {
        // Exact 100 by 100 specs make measure and layout both run, and by then the helpers' state
        // is expected on the views.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
    }

    /** Each group hands its own alpha, translation, enabled or selected state to the views it references. */
    @Test
    public void groupsMirrorTheirStateOntoReferencedViews() {
        AlphaGroup alpha = group(new AlphaGroup(activity));
        TranslationXGroup translation = group(new TranslationXGroup(activity));
        EnabledGroup enabled = group(new EnabledGroup(activity, null));
        SelectionGroup selection = group(new SelectionGroup(activity, null));
        alpha.setAlpha(.5f);
        translation.setTranslationX(7f);
        enabled.setEnabled(false);
        selection.setSelected(true);
        // Layout runs only after all four setters, so the asserts below show that state set
        // earlier is applied once the layout is done.
        layOut();

        for (View view : new View[]{first, second}) {
            assertEquals(.5f, view.getAlpha(), 0f);
            assertEquals(7f, view.getTranslationX(), 0f);
            assertFalse(view.isEnabled());
            assertTrue(view.isSelected());
        }
        // View 3 keeps alpha 1 and stays enabled, which shows the groups change only the ids they
        // reference.
        assertEquals(1f, outside.getAlpha(), 0f);
        assertTrue(outside.isEnabled());

        // once laid out, later changes reach the views at once
        alpha.setAlpha(.25f);
        enabled.setEnabled(true);
        selection.setSelected(false);
        assertEquals(.25f, second.getAlpha(), 0f);
        assertTrue(second.isEnabled());
        assertFalse(second.isSelected());
    }
}
