/*
 * Builds a speed dial in a bare Robolectric activity with two entries, each an icon and a title,
 * then taps its rows and checks how many rows exist and which indices reach the click listener.
 * The button helper looks rows up through their view holders by adapter position, so it only finds
 * rows that are currently bound. The settle helper advances the main looper's clock by two
 * seconds, so open and close work has finished before rows are counted.
 */
package com.drarotor.pasaj.view.recycler.speeddial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedDialViewTest {

    /** The main button opens and closes the entries; an entry's tap reports its own index. */
    @Test
    public void mainButtonTogglesTheEntriesAndEntriesReportTheirIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the dial is created, so its buttons are built under the app
        // theme.
        activity.setTheme(R.style.AppTheme);
        SpeedDialView dial = new SpeedDialView(activity);
        dial.setButtonTitle("Add");
        dial.setIcons(new int[]{R.drawable.create_post_mini, R.drawable.create_story_mini});
        dial.setTitles(new String[]{"Post", "Story"});
        List<Integer> clicked = new ArrayList<>();
        dial.setOnClickListener(new SpeedDialView.ClickListener() {
            @Override public void onClicked(int position) { clicked.add(position); }
        });
        activity.setContentView(dial);
        settle();
        // Before any tap the dial holds only row 0, the main button carrying the dial's title.
        assertEquals(1, dial.getChildCount());
        assertEquals("Add", button(dial, 0).getText().toString());

        AppRun.tap(button(dial, 0));
        settle();
        // Once open, the main button stays at row 0 and the two entries follow it, so row 2 holds
        // the second title, "Story".
        assertEquals(3, dial.getChildCount());
        assertEquals("Story", button(dial, 2).getText().toString());
        AppRun.tap(button(dial, 2));
        AppRun.tap(button(dial, 1));
        // Rows 2 and 1 report 1 and 0: an entry's reported index is its row minus one, because the
        // main button takes row 0.
        assertEquals(Arrays.asList(1, 0), clicked);

        AppRun.tap(button(dial, 0));
        settle();
        assertEquals(1, dial.getChildCount());
        // The list is unchanged after closing, and the opening tap added nothing either, so the
        // main button's own taps never reach the listener.
        assertEquals(Arrays.asList(1, 0), clicked);
    }

    private static MaterialButton button(SpeedDialView dial, int position) {
        return (MaterialButton) dial.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void settle() {
        // idleFor runs every main-looper task scheduled within the next two seconds of
        // Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
