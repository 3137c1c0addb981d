/*
 * Covers two reveal layouts, drawing them into bitmaps under native graphics and reading pixels,
 * and advancing the main looper's clock through their animators. The lozenge reveal is checked on
 * a 200 by 100 layout for what it shows at fractions 0, 0.5 and 1. It is also checked for
 * animating both ways and for saving and restoring its fraction through the view hierarchy's
 * state. The bingo reveal is drawn with no children, so every white pixel comes from the layout
 * itself.
 */
package com.drarotor.pasaj.view.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RevealLayoutsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Lays the view out at the given size and draws it in software into an ARGB bitmap, so pixels
     * the layout leaves unpainted stay transparent.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The children show inside a diagonal band that grows from the centre to the corners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lozengeRevealShowsItsChildrenInAGrowingBand() {
        LozengeRevealConstraintLayout layout = new LozengeRevealConstraintLayout(activity);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        layout.addView(child, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        assertEquals(Color.TRANSPARENT, draw(layout, 200, 100).getPixel(100, 50));
        layout.setRevealedFraction(0.5f);
        Bitmap half = draw(layout, 200, 100);
        assertEquals(Color.RED, half.getPixel(100, 50));
        // At half, the band covers the centre but not the points 5px in from two opposite corners.
        assertEquals(Color.TRANSPARENT, half.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, half.getPixel(194, 94));
        layout.setRevealedFraction(1f);
        Bitmap full = draw(layout, 200, 100);
        // At full, those same corner points are red.
        assertEquals(Color.RED, full.getPixel(5, 5));
        assertEquals(Color.RED, full.getPixel(194, 94));
    }

    /** The reveal animates to full and back, and the saved state keeps how far it had come. */
    @Test
    public void lozengeRevealAnimatesAndKeepsItsFractionAcrossState() {
        LozengeRevealConstraintLayout layout = new LozengeRevealConstraintLayout(activity);
        // With false the fraction is expected to reach 1 within 600ms; with true below, it goes
        // back to 0.
        layout.startRevealAnimator(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1f, layout.getRevealedFraction(), 0f);
        layout.startRevealAnimator(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, layout.getRevealedFraction(), 0f);

        // View.saveHierarchyState only saves views that have an id, keyed by that id, so both
        // layouts need the same id for the fraction to carry over.
        layout.setId(7);
        layout.setRevealedFraction(0.4f);
        SparseArray<Parcelable> state = new SparseArray<>();
        layout.saveHierarchyState(state);
        LozengeRevealConstraintLayout restored = new LozengeRevealConstraintLayout(activity);
        restored.setId(7);
        // The restored layout was never given 0.4 directly, so reading it shows the value came
        // from the saved state.
        restored.restoreHierarchyState(state);
        assertEquals(0.4f, restored.getRevealedFraction(), 0f);
    }

    /** The bingo reveal paints a white disc under its children and animates its fraction to full. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bingoRevealPaintsADiscUnderItsChildren() {
        BingoRevealConstraintLayout layout = new BingoRevealConstraintLayout(activity);
        // At fraction 0.75 the disc's radius is a quarter of twice the width: 250px.
        layout.setRevealedFraction(0.75f);
        Bitmap bitmap = draw(layout, 500, 500);
        assertEquals(Color.WHITE, bitmap.getPixel(250, 250));
        // (250, 60) is 190px from the centre, inside the 250px radius, while (5, 5) is about 346px
        // away, outside it.
        assertEquals(Color.WHITE, bitmap.getPixel(250, 60));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));

        layout.setRevealedFraction(0f);
        layout.startRevealAnimator();
        // Advancing the clock 8100ms is expected to run the whole animation to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        assertEquals(1f, layout.getRevealedFraction(), 0f);
    }
}
