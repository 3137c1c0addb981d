/*
 * Rasterizes a decoded SVG into an ARGB_8888 Bitmap at its own pixel size, for use as a Glide
 * transcoder. The size comes from the document width and height, falling back to the viewBox. A
 * null result means neither source gave a positive size.
 */
package com.drarotor.pasaj.util.svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgBitmapTranscoder implements ResourceTranscoder<SVG, Bitmap> {
    /**
     * A positive document width is used rounded, so 23.6 becomes 24; otherwise the viewBox width
     * is used, and 0 is returned when there is no viewBox.
     */
    private static int resolveWidth(SVG svg) {
        float docWidth = svg.getDocumentWidth();
        if (docWidth > 0) return Math.round(docWidth);

        RectF vb = svg.getDocumentViewBox();
        if (vb != null) return Math.round(vb.width());

        return 0;
    }

    private static int resolveHeight(SVG svg) {
        float docHeight = svg.getDocumentHeight();
        if (docHeight > 0) return Math.round(docHeight);

        RectF vb = svg.getDocumentViewBox();
        if (vb != null) return Math.round(vb.height());

        return 0;
    }

    @Nullable
    @Override
    public Resource<Bitmap> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        SVG svg = toTranscode.get();

        int width = resolveWidth(svg);
        int height = resolveHeight(svg);

        // Bitmap.createBitmap rejects sizes of zero or below, so such input yields null instead;
        // for example, a viewBox 0.4 wide rounds to 0.
        if (width <= 0 || height <= 0)
            return null;

        PictureDrawable drawable = new PictureDrawable(svg.renderToPicture(width, height));

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(drawable.getPicture());

        return new SimpleResource<>(bitmap);
    }
}
