package com.drarotor.pasaj.games.bingo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BingoPlayerViewTest {

    /** Marking numbers on a player's card fills those cells of the 5 by 5 grid, and only those. */
    @Test
    public void markedNumbersFillTheirCells() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BingoPlayerView view = new BingoPlayerView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 50, 50);

        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; i < 25; i++) marks.add(i == 0 || i == 6 || i == 24);
        view.updateSelectedValues(marks);

        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // Each cell is 10 by 10; its centre is at (10 * column + 5, 10 * row + 5).
        assertEquals(Color.WHITE, bitmap.getPixel(5, 5));     // cell 0
        assertEquals(Color.WHITE, bitmap.getPixel(15, 15));   // cell 6
        assertEquals(Color.WHITE, bitmap.getPixel(45, 45));   // cell 24
        assertNotEquals(Color.WHITE, bitmap.getPixel(25, 5)); // cell 2, not marked
        assertNotEquals(Color.WHITE, bitmap.getPixel(5, 45)); // cell 20, not marked

        // A later update redraws from the new marks: cell 0 is no longer marked.
        marks.set(0, false);
        view.updateSelectedValues(marks);
        bitmap.eraseColor(Color.TRANSPARENT);
        view.draw(new Canvas(bitmap));
        assertNotEquals(Color.WHITE, bitmap.getPixel(5, 5));
        assertEquals(Color.WHITE, bitmap.getPixel(15, 15));
    }
}
