package com.drarotor.pasaj.view.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropAndGridImageViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A grid post is as tall as a third of the screen less the grid margins, whatever its width. */
    @Test
    public void squarePostIsAThirdOfTheScreenHigh() {
        SquarePostImageView view = new SquarePostImageView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        float margins = activity.getResources().getDimension(R.dimen.post_grid_item_margin) * 4;
        assertEquals(150, view.getMeasuredWidth());
        assertEquals((int) ((Config.getScreenWidth(activity) - margins) / 3), view.getMeasuredHeight());
    }

    /** The picture is centred on the window's centre and scaled to cover the whole window, wherever the view sits. */
    @Test
    public void windowCropCentresTheImageOnTheWindow() {
        WindowCropImageView view = new WindowCropImageView(activity);
        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        FrameLayout root = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(80, 60);
        params.leftMargin = 30;
        params.topMargin = 40;
        root.addView(view, params);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int windowWidth = Config.getScreenWidth(activity), windowHeight = Config.getScreenHeight(activity);
        float[] centre = {50, 25, 100, 25};
        view.getImageMatrix().mapPoints(centre);
        assertEquals(windowWidth / 2f - location[0], centre[0], 0.01f);
        assertEquals(windowHeight / 2f - location[1], centre[1], 0.01f);
        // the wide picture is scaled to the window's height, so its sides run past the window
        float scale = Math.max(windowWidth / 100f, windowHeight / 50f);
        assertEquals(50 * scale, centre[2] - centre[0], 0.01f);
    }

    /** Laid out before its picture arrives, the view waits, then centres the picture on the window once it is set. */
    @Test
    public void windowCropIsLaidOutBeforeItsPictureArrives() {
        WindowCropImageView view = new WindowCropImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(80, 60));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(80, view.getWidth());

        view.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float[] centre = {50, 25};
        view.getImageMatrix().mapPoints(centre);
        assertEquals(Config.getScreenWidth(activity) / 2f - location[0], centre[0], 0.01f);
    }

    /** The listeners hear each new size and each bitmap set, until cleared. */
    @Test
    public void resizingAndContentAwareViewsReportChanges() {
        List<String> heard = new ArrayList<>();
        ResizingImageView resizing = new ResizingImageView(activity);
        resizing.setResizeListener((w, h, oldW, oldH) -> heard.add(w + "x" + h + " from " + oldW + "x" + oldH));
        resizing.layout(0, 0, 40, 30);
        resizing.layout(0, 0, 60, 30);
        resizing.clearResizeListener();
        resizing.layout(0, 0, 70, 30);

        ContentAwareImageView content = new ContentAwareImageView(activity);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        content.setContentChangeListener(data -> heard.add(data == bitmap ? "bitmap" : "other"));
        content.setImageBitmap(bitmap);
        assertEquals(Arrays.asList("40x30 from 0x0", "60x30 from 40x30", "bitmap"), heard);
    }
}
