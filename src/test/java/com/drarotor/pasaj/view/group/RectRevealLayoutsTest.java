/*
 * Draws reveal layouts holding a full-size red child into a 200 by 200 bitmap and reads single
 * pixels to check the clipped window. Native graphics mode makes Robolectric really rasterize the
 * drawing, so transparent and red pixels mean something. Both rect reveals get the same checks in
 * one loop, each at fraction 0, 0.5 and 1. Both are then animated from 0 while the main looper's
 * clock is advanced. The rounded layout is drawn once in its default state.
 */
package com.drarotor.pasaj.view.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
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
public class RectRevealLayoutsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The red child matches its parent, so any red pixel marks a place where the layout lets its
     * children show.
     */
    private <T extends ConstraintLayout> T withRedChild(T layout) {
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        layout.addView(child, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Lays the view out at 200 by 200 and draws it in software into an ARGB bitmap, so unpainted
     * pixels stay transparent.
     */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Both rect reveals show their children in a rounded rectangle grown from the centre by the
     * revealed fraction (nothing at 0, all of it at 1), and animate the fraction to full.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rectRevealsGrowARoundedWindowFromTheCentre() {
        CircularRectRevealConstraintLayout circular = withRedChild(new CircularRectRevealConstraintLayout(activity));
        BingoRectRevealConstraintLayout bingo = withRedChild(new BingoRectRevealConstraintLayout(activity));
        for (int i = 0; i < 2; i++) {
            ConstraintLayout layout = i == 0 ? circular : bingo;
            // At the default fraction not even the centre is shown.
            assertEquals(Color.TRANSPARENT, draw(layout).getPixel(100, 100));
            if (i == 0) circular.setRevealedFraction(0.5f); else bingo.setRevealedFraction(0.5f);
            // half-size: about 33..167 with 24px corners
            Bitmap half = draw(layout);
            assertEquals(Color.RED, half.getPixel(100, 100));
            assertEquals(Color.RED, half.getPixel(40, 100));
            assertEquals(Color.TRANSPARENT, half.getPixel(20, 100));
            // (36, 36) lies inside the window's square but in its rounded corner: the corner arc's
            // centre is at about (57, 57), and (36, 36) is about 30px from it, more than the 24px
            // radius.
            assertEquals(Color.TRANSPARENT, half.getPixel(36, 36));
            if (i == 0) circular.setRevealedFraction(1f); else bingo.setRevealedFraction(1f);
            Bitmap full = draw(layout);
            // At 1 even the bitmap's corner pixels are red, so the full reveal leaves nothing
            // clipped by rounding.
            assertEquals(Color.RED, full.getPixel(0, 0));
            assertEquals(Color.RED, full.getPixel(199, 199));
        }

        circular.setRevealedFraction(0f);
        bingo.setRevealedFraction(0f);
        circular.startRevealAnimator(false);
        bingo.startRevealAnimator(false);
        // idleFor moves the looper clock forward 1600ms and runs the animator frames, after which
        // both fractions are expected at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(1f, circular.getRevealedFraction(), 0f);
        assertEquals(1f, bingo.getRevealedFraction(), 0f);
    }

    /** The rounded sheet layout rounds its top corners only. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedLayoutRoundsOnlyItsTopCorners() {
        Bitmap bitmap = draw(withRedChild(new RoundedConstraintLayout(activity)));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(199, 0));
        assertEquals(Color.RED, bitmap.getPixel(0, 199));
        assertEquals(Color.RED, bitmap.getPixel(199, 199));
        // The middle of the top edge is red, so only the corners are cut, not the whole top edge.
        assertEquals(Color.RED, bitmap.getPixel(100, 0));
    }
}
