/*
 * A Glide transcoder that ends the size-only load by copying the bounds a size decoder read into a
 * Size2 resource.
 */
package com.drarotor.pasaj.util.bitmapsize;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Turns the bounds read by {@link BitmapSizeDecoder} or {@link InputStreamBitmapSizeDecoder} into
 * a {@link Size2}.
 */
public class OptionsSizeResourceTranscoder implements ResourceTranscoder<BitmapFactory.Options, Size2> {
    @Override
    public Resource<Size2> transcode(@NonNull Resource<BitmapFactory.Options> toTranscode, @NonNull Options options) {
        BitmapFactory.Options bmOptions = toTranscode.get();
        // A failed bounds decode gives -1 for both sides, so a Size2 of -1 by -1 means the image
        // could not be read.
        return new SimpleResource<>(new Size2(bmOptions.outWidth, bmOptions.outHeight));
    }
}
