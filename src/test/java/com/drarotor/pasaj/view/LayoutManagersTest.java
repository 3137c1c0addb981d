package com.drarotor.pasaj.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutManagersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A 300px list of 100px cards; each card holds an overlay (carousel) or is the card view (offers). */
    private RecyclerView list(boolean cards) {
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout item = new FrameLayout(activity);
                item.setLayoutParams(new RecyclerView.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                View inner = cards ? new CardView(activity) : new View(activity);
                inner.setId(cards ? R.id.card_view : R.id.overlay);
                item.addView(inner);
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        return list;
    }

    private void show(RecyclerView list) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The carousel shrinks cards and darkens their overlay by their distance from the centre, as it scrolls. */
    @Test
    public void carouselScalesAndShadesCardsByDistanceFromCentre() {
        RecyclerView list = list(false);
        CarouselLayoutManager manager = new CarouselLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        manager.attachRecyclerView(list);
        list.setLayoutManager(manager);
        show(list);

        assertEquals(1f, item(list, 1).getScaleX(), 0f);
        assertEquals(0f, item(list, 1).findViewById(R.id.overlay).getAlpha(), 0f);
        assertEquals(0.9f, item(list, 0).getScaleY(), 1e-6f);
        assertEquals(1f, item(list, 2).findViewById(R.id.overlay).getAlpha(), 1e-6f);

        list.scrollBy(20, 0);
        // the middle card's centre is now 20px (a fifteenth of the width) off
        assertEquals(1 - 20 / 300f, item(list, 1).getScaleX(), 1e-5f);
        assertEquals(20 / 300f * 10, item(list, 1).findViewById(R.id.overlay).getAlpha(), 1e-5f);
    }

    /** The offers list pads itself so either end card can scroll to the middle; the middle card is full size and raised, the others smaller and flat. */
    @Test
    public void childLayoutRaisesTheMiddleCardAndPadsForTheEnds() {
        RecyclerView list = list(true);
        list.setClipToPadding(false);
        ChildLayoutManager manager = new ChildLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        list.setLayoutManager(manager);
        manager.attachRecyclerView(list);
        show(list);

        assertEquals(100, list.getPaddingStart());
        assertEquals(100, list.getPaddingEnd());
        float raised = com.drarotor.pasaj.util.Config.convertDpToPx(activity, 6f);
        assertEquals(1f, item(list, 1).getScaleX(), 1e-6f);
        assertEquals(raised, card(list, 1).getCardElevation(), 1e-4f);
        assertEquals(0.9f, item(list, 0).getScaleX(), 1e-6f);
        assertEquals(0f, card(list, 0).getCardElevation(), 1e-4f);

        // the start padding lets the first card scroll into the middle
        list.scrollBy(-150, 0);
        assertEquals(100, item(list, 0).getLeft());
        assertEquals(1f, item(list, 0).getScaleX(), 1e-6f);
        assertEquals(raised, card(list, 0).getCardElevation(), 1e-4f);
        assertEquals(0.9f, item(list, 1).getScaleX(), 1e-6f);
    }

    private static CardView card(RecyclerView list, int position) {
        return item(list, position).findViewById(R.id.card_view);
    }
}
