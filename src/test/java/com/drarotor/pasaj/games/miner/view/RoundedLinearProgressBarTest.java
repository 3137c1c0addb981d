/*
 * Checks that the progress bar takes its colours and progress from XML attributes, by drawing it
 * at 100x10 into a bitmap and reading two pixels back.
 */
package com.drarotor.pasaj.games.miner.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.drarotor.pasaj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing on the Canvas write real pixels, which the pixel checks below
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedLinearProgressBarTest {

    /** The bar reads its colours and progress from XML attributes and fills from the right end. */
    @Test
    public void drawsProgressReadFromAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cp_progressColor, "#FF0000")
                .addAttribute(R.attr.cp_backgroundColor, "#0000FF")
                .addAttribute(R.attr.cp_cornerRadius, "0dp")
                .addAttribute(R.attr.cp_maxProgress, "10")
                .addAttribute(R.attr.cp_progress, "3")
                .build();
        RoundedLinearProgressBar bar = new RoundedLinearProgressBar(activity, attrs);
        // Measure and layout give the view its 100x10 size before drawing.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 10);
        Bitmap bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));

        // Progress 3 of 10 across 100 pixels fills the right 30, x 70 to 99, so x 60 stays
        // background blue and x 80 is progress red.
        assertEquals(Color.BLUE, bitmap.getPixel(60, 5));
        assertEquals(Color.RED, bitmap.getPixel(80, 5));
    }
}
