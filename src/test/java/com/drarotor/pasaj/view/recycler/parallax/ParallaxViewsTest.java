/*
 * Tests ParallaxImageView's measured height and the vertical shift it gives its picture, and
 * ParallaxRecyclerView's per-row updates on scroll. The image gets its row's offsets from a
 * listener, and after requestUpdate, requestLayout and a fresh measure its image matrix is read
 * back by shiftOf. The list test counts updateParallax calls and adds up the scroll distance
 * reported to the listener set on the list.
 */
package com.drarotor.pasaj.view.recycler.parallax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParallaxViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads only the vertical translation from the image matrix's nine values; scale and
     * horizontal translation are ignored.
     */
    private static float shiftOf(ParallaxImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    /**
     * The image is a third of the screen high and shifts its picture by where its row sits in the
     * visible part of the list, once its offsets are known.
     */
    @Test
    public void parallaxImageShiftsByItsPlaceInTheList() {
        ParallaxImageView image = new ParallaxImageView(activity);
        image.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888)));
        int height = (int) (Config.getScreenWidth(activity) / 3f);
        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        int tall = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        // Measured with an exact 10, the view still comes out at a third of the screen width, so
        // it overrides the height it is given.
        image.measure(width, View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        assertEquals(height, image.getMeasuredHeight());
        image.layout(0, 0, 100, height);

        // The offsets sit in a one-element array so the listener lambda sees the replacement array
        // set later.
        int[][] offsets = {{300, 600, 600}};
        image.setListener(() -> offsets[0]);
        // The shift is read only after a new measure pass, the point at which the test expects the
        // matrix to be recomputed.
        image.requestUpdate();
        image.requestLayout();
        image.measure(width, tall);
        // The 300px picture is taller than the view, and shifts are expected as fractions of that
        // overflow; if the view were 100 px high, diff would be 200 and the two expected shifts
        // -40 and 20.
        float diff = 300 - height;
        // the row's centre halfway down the visible part: (0.5 * 1.2 / 2 - 0.5) of the overflow
        assertEquals(-0.2f * diff, shiftOf(image), 0.01f);

        // Only the first offset changes, from 300 to 0, and the expected shift moves from -0.2 to
        // +0.1 of the overflow.
        offsets[0] = new int[]{0, 600, 600};
        image.requestUpdate();
        image.requestLayout();
        image.measure(width, tall);
        assertEquals(0.1f * diff, shiftOf(image), 0.01f);
    }

    /** Scrolling updates each visible parallax row, and the scroll listener set on the list still hears the scroll. */
    @Test
    public void parallaxListUpdatesItsRowsAndForwardsScrolls() {
        int[] updates = {0};
        int[] heard = {0};
        ParallaxRecyclerView list = new ParallaxRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The holder only counts how often the list asks it to update.
        class Holder extends RecyclerView.ViewHolder implements ParallaxViewHolder {
            Holder(View view) { super(view); }
            @Override public void updateParallax() { updates[0]++; }
        }
        list.setAdapter(new RecyclerView.Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(activity);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new Holder(row);
            }
            @Override public void onBindViewHolder(@NonNull Holder holder, int position) {}
            @Override public int getItemCount() { return 10; }
        });
        list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                heard[0] += dy;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        // The counters are reset after layout so only calls caused by the scroll are counted.
        updates[0] = 0;
        heard[0] = 0;
        list.scrollBy(0, 30);
        assertEquals(30, heard[0]);
        // One update is expected per attached row; with 40px rows in 100 px, after 30 px the rows
        // sit at -30..10, 10..50, 50..90 and 90..130, which is more than three.
        assertEquals(list.getChildCount(), updates[0]);
        assertTrue(updates[0] >= 3);
    }
}
