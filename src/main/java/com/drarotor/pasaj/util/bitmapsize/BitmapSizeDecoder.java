/*
 * A Glide decoder that reads only an image file's header into BitmapFactory.Options, without
 * allocating any pixels. OptionsSizeResourceTranscoder then turns those options into a Size2.
 */
package com.drarotor.pasaj.util.bitmapsize;

import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * Reads only the bounds of an image file; the options hold its size (outWidth, outHeight) and
 * mime type.
 */
public class BitmapSizeDecoder implements ResourceDecoder<File, BitmapFactory.Options> {
    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        // Accepts every file. A file that isn't a readable image still decodes, but its outWidth
        // and outHeight come back as -1.
        return true;
    }

    @Override
    public Resource<BitmapFactory.Options> decode(@NonNull File source, int width, int height, @NonNull Options options) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns null and fills outWidth, outHeight and
        // outMimeType. The width and height Glide asks for are not used.
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bmOptions);
        return new SimpleResource<>(bmOptions);
    }
}
