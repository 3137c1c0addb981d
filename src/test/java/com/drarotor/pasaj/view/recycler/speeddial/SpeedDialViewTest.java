package com.drarotor.pasaj.view.recycler.speeddial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drarotor.pasaj.R;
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

    /** The main button opens and closes the entries; an entry's click reports its own index. */
    @Test
    public void mainButtonTogglesTheEntriesAndEntriesReportTheirIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        assertEquals(1, dial.getChildCount());
        assertEquals("Add", button(dial, 0).getText().toString());

        button(dial, 0).performClick();
        settle();
        assertEquals(3, dial.getChildCount());
        assertEquals("Story", button(dial, 2).getText().toString());
        button(dial, 2).performClick();
        button(dial, 1).performClick();
        assertEquals(Arrays.asList(1, 0), clicked);

        button(dial, 0).performClick();
        settle();
        assertEquals(1, dial.getChildCount());
        assertEquals(Arrays.asList(1, 0), clicked);
    }

    private static MaterialButton button(SpeedDialView dial, int position) {
        return (MaterialButton) dial.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
