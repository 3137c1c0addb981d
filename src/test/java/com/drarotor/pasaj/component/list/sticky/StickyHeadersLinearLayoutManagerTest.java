package com.drarotor.pasaj.component.list.sticky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickyHeadersLinearLayoutManagerTest {
    /** 12 rows of 30 px; the given positions are section headers. */
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
        final List<Integer> headers;

        Rows(Integer... headers) {
            this.headers = Arrays.asList(headers);
        }

        @Override
        public boolean isStickyHeader(int position) {
            return headers.contains(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(100, 30));
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 12;
        }
    }

    private RecyclerView list(boolean reversed, Rows rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new StickyHeadersLinearLayoutManager<Rows>(activity, RecyclerView.VERTICAL, reversed));
        list.setAdapter(rows);
        activity.setContentView(list, new ViewGroup.LayoutParams(100, 100));
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
    }

    /** The top of the header view of this position drawn at the list's top edge, null if none is. */
    private static Integer pinnedTop(RecyclerView list, int header) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildAdapterPosition(child) == header && child.getTop() <= 0 && child.getBottom() > 0 && child != list.getLayoutManager().findViewByPosition(header))
                return child.getTop();
        }
        return null;
    }

    @Test
    public void headerOfTheTopSectionStaysPinnedUntilTheNextPushesItOut() {
        RecyclerView list = list(false, new Rows(0, 4, 8));
        StickyHeadersLinearLayoutManager<?> manager = (StickyHeadersLinearLayoutManager<?>) list.getLayoutManager();
        assertNull(pinnedTop(list, 0));

        list.scrollBy(0, 45);
        assertEquals(Integer.valueOf(0), pinnedTop(list, 0));
        // The pinned copy is not one of the list's rows.
        assertEquals(1, manager.findFirstVisibleItemPosition());
        assertNull(manager.findViewByPosition(0));

        // Row 4 (the next header) is at 20: the pinned one sits just above it.
        list.scrollBy(0, 55);
        assertEquals(Integer.valueOf(-10), pinnedTop(list, 0));

        list.scrollBy(0, 30);
        assertNull(pinnedTop(list, 0));
        assertEquals(Integer.valueOf(0), pinnedTop(list, 4));
    }

    @Test
    public void reversedListPinsTheHeaderAboveItsRowsAtTheTop() {
        // As in a chat: row 0 at the bottom, each section's header is its highest position.
        RecyclerView list = list(true, new Rows(3, 7, 11));
        // Rows 0-3 fill the list from the bottom; row 3 (the header) is cut at the top edge.
        assertEquals(Integer.valueOf(0), pinnedTop(list, 3));

        // Rows 1-4 show (row 4 cut at the top): section 7 is pinned, pushed up by header 3 at 20.
        list.scrollBy(0, -40);
        assertEquals(Integer.valueOf(-10), pinnedTop(list, 7));
        assertEquals(4, ((StickyHeadersLinearLayoutManager<?>) list.getLayoutManager()).findLastVisibleItemPosition());
    }
}
