/*
 * Checks that ObservingRecyclerView tells each ObservingViewHolder row how much of it is visible
 * and which row is best seen after a scroll. A 100x100 list of ten 40px rows is measured and laid
 * out by hand so layout runs at once, then scrollBy moves it so rows straddle both edges. Holder
 * keeps the last values it was given, so reading them after each scroll shows what the list
 * reported.
 */
package com.drarotor.pasaj.view.observe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObservingRecyclerViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    static class Holder extends ObservingViewHolder<BaseRecyclerAdapterListener> {
        /**
         * -1 and null mean the row was never told; a row left at null fails the boxed comparison
         * with the expected flag.
         */
        int percentage = -1;
        Boolean best;

        Holder(View itemView) {
            // The supplier returns no listener; these tests do not need one.
            super(itemView, () -> null);
        }

        @Override
        public void onObservingPercentageChanged(int percentage) {
            this.percentage = percentage;
        }

        @Override
        public void onMaxObservingPercentageStateChanged(boolean newState) {
            best = newState;
        }
    }

    /**
     * On scrolling, each row hears how much of it shows, and only the row whose centre is nearest
     * a quarter of the list's height is the best-seen one.
     */
    @Test
    public void rowNearestTheTargetLineIsTheBestSeen() {
        ObservingRecyclerView list = new ObservingRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new Holder(row);
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {}

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Measuring and laying out by hand gives the rows their places without attaching the list
        // to a window.
        list.layout(0, 0, 100, 100);

        // rows now at -30..10, 10..50, 50..90, 90..130; the target line is at 25px
        list.scrollBy(0, 30);
        // Rows 0 and 3 each show 10 of their 40 px, so 25%; row 1's centre at 30 is 5 px from the
        // line, nearer than row 0 at -10 or row 2 at 70.
        int[] percentages = {25, 100, 100, 25};
        boolean[] best = {false, true, false, false};
        for (int position = 0; position < 4; position++) {
            Holder holder = (Holder) list.findViewHolderForAdapterPosition(position);
            assertEquals("row " + position, percentages[position], holder.percentage);
            assertEquals("row " + position, best[position], holder.best);
        }

        // 45px further the third row (5..45) has its centre on the line
        list.scrollBy(0, 45);
        // Row 1 now sits at -35..5 with its centre at -15, 40 px from the line, so it loses the
        // best-seen flag to row 2.
        assertEquals(true, ((Holder) list.findViewHolderForAdapterPosition(2)).best);
        assertEquals(false, ((Holder) list.findViewHolderForAdapterPosition(1)).best);
    }

    /** A row with no height among the visible ones is reported as 0% seen while the list scrolls. */
    @Test
    public void rowWithNoHeightIsReportedUnseen() {
        ObservingRecyclerView list = new ObservingRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(activity);
                // The view type doubles as the row height, so one adapter gives row 1 a height of
                // 0 and every other row 40 px.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewType));
                return new Holder(row);
            }

            @Override
            public int getItemViewType(int position) {
                return position == 1 ? 0 : 40;
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {}

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);

        // After 10 px, row 0 sits at -10..30, row 1 is a zero-high line at 30 and row 2 sits fully
        // at 30..70; row 1 is expected to read 0 rather than a share of its size.
        list.scrollBy(0, 10);
        assertEquals(0, ((Holder) list.findViewHolderForAdapterPosition(1)).percentage);
        assertEquals(100, ((Holder) list.findViewHolderForAdapterPosition(2)).percentage);
    }
}
