/*
 * Turns a decoded SVG into a PictureDrawable for Glide without rasterizing it. renderToPicture
 * records the drawing commands, and the drawable replays that Picture whenever it is drawn.
 */
package com.drarotor.pasaj.util.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, @NonNull Options options) {
        SVG svg = toTranscode.get();

        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);

        return new SimpleResource<PictureDrawable>(drawable);
    }
}
