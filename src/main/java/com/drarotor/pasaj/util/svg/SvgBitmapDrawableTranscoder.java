/*
 * Glide transcoder that turns a decoded SVG into a Drawable in two steps. It first rasterizes the
 * SVG through SvgBitmapTranscoder, then wraps that Bitmap in a BitmapDrawable tied to the
 * application's Resources. When the bitmap step returns null, as it does for an SVG with no
 * positive size, null is passed on.
 */
package com.drarotor.pasaj.util.svg;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgBitmapDrawableTranscoder implements ResourceTranscoder<SVG, Drawable> {
    private final Resources resources;
    private final SvgBitmapTranscoder bitmapTranscoder = new SvgBitmapTranscoder();

    public SvgBitmapDrawableTranscoder(@NonNull Context context) {
        // Only the Resources are kept, taken from the application context, so no reference to the
        // passed Context is held.
        resources = context.getApplicationContext().getResources();
    }

    @Nullable
    @Override
    public Resource<Drawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        Resource<Bitmap> bitmapResource = bitmapTranscoder.transcode(toTranscode, options);

        if (bitmapResource == null)
            return null;
        else
            return new SimpleResource<Drawable>(new BitmapDrawable(resources, bitmapResource.get()));
    }
}
