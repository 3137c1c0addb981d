/*
 * Checks two helpers under Robolectric. The bitmap-size decoders turn an image into
 * BitmapFactory.Options holding its bounds, from a stream or from a file, and
 * OptionsSizeResourceTranscoder turns those into a Size2. GridDividerDecoration's item offsets
 * come from the divider drawable's intrinsic width and height. The PNGs are built in memory with
 * javax.imageio, so the test needs no image resources.
 */
package com.drarotor.pasaj.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.drarotor.pasaj.util.bitmapsize.BitmapSizeDecoder;
import com.drarotor.pasaj.util.bitmapsize.InputStreamBitmapSizeDecoder;
import com.drarotor.pasaj.util.bitmapsize.OptionsSizeResourceTranscoder;
import com.drarotor.pasaj.util.bitmapsize.Size2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GlideSizeAndGridDividerTest {
    /**
     * Encodes an ARGB image of the given size, its pixels left at zero, as PNG bytes; the decoders
     * are checked only on width and height.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void theSizeDecodersReadAnImagesBoundsFromAFileOrAStream() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        OptionsSizeResourceTranscoder transcoder = new OptionsSizeResourceTranscoder();
        Options options = new Options();

        // Width and height of 0 are passed in; the asserted 640 by 360 comes from the PNG, not
        // from these arguments.
        Resource<BitmapFactory.Options> fromStream = new InputStreamBitmapSizeDecoder()
                .decode(new ByteArrayInputStream(png(640, 360)), 0, 0, options);
        Size2 size = transcoder.transcode(fromStream, options).get();
        assertEquals(640, size.getWidth());
        assertEquals(360, size.getHeight());

        // Written to the app's cache directory; the sizes 31 by 17 differ, so a swapped width and
        // height would fail.
        File file = new File(context.getCacheDir(), "size.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(31, 17));
        }
        size = transcoder.transcode(new BitmapSizeDecoder().decode(file, 0, 0, options), options).get();
        assertEquals(31, size.getWidth());
        assertEquals(17, size.getHeight());
    }

    @Test
    public void theGridDividerLeavesRoomBelowAndAtTheRightOfACellInALeftToRightList() {
        Context context = ApplicationProvider.getApplicationContext();
        // A plain ColorDrawable reports an intrinsic size of -1, so both sides are overridden to
        // give known offsets: 3 wide, 2 high.
        ColorDrawable divider = new ColorDrawable(0xff000000) {
            @Override public int getIntrinsicWidth() { return 3; }
            @Override public int getIntrinsicHeight() { return 2; }
        };
        GridDividerDecoration decoration = new GridDividerDecoration(divider);
        RecyclerView parent = new RecyclerView(context);
        View cell = new View(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(10, 10));
        Rect offsets = new Rect();

        // A single cell in a left-to-right list gets right = divider width 3 and bottom = divider
        // height 2, with left and top 0.
        decoration.getItemOffsets(offsets, cell, parent, new RecyclerView.State());
        assertEquals(new Rect(0, 0, 3, 2), offsets);
    }
}
