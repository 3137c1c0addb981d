/*
 * Glide bitmap transformation that leaves the bitmap unchanged and only reports its dominant color
 * through a callback. Equality, hash code and the disk cache key all depend on the path alone.
 * Glide therefore treats transformations for the same path as the same, whatever callback they
 * carry.
 */
package com.drarotor.pasaj.component.glide;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.util.Config;

import java.security.MessageDigest;

public class ProminentColorExtractorTransformation extends BitmapTransformation {
    public interface Callback {
        void onColorReady(@ColorInt int color);
    }

    /**
     * Combined with the path's hash code to form the disk cache key.
     */
    private static final String ID = "com.drarotor.pasaj.component.glide.ProminentColorExtractorTransformation.1";
    private static final int VERSION = 1;

    @NonNull private final String mPath;
    private final Callback mCallback;

    public ProminentColorExtractorTransformation(@NonNull String path, @NonNull Callback callback) {
        mPath = path;
        mCallback = callback;
    }

    @Override
    public boolean equals(Object o) {
        // Paths compare by content, so equal strings from different instances match; the
        // callback is ignored.
        return (o instanceof ProminentColorExtractorTransformation) && ((ProminentColorExtractorTransformation)o).mPath.equals(mPath);
    }

    @Override
    public int hashCode() {
        // Built from the path only, matching equals, which ignores the callback.
        return mPath.hashCode() + 204270366;
    }

    @NonNull
    @Override
    public String toString() {
        return "ProminentColorExtractorTransformation(callback=" + mPath + ")";
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        String bitmapId = toTransform.toString();
        Logger.dLog(ProminentColorExtractorTransformation.class, "Transform: " + bitmapId + " (" + outWidth + "x" + outHeight + ")");

        // Palette's dominant swatch gives the color, or Color.BLACK when Palette finds none. The
        // callback runs synchronously here, inside Glide's transform call.
        int color = new Palette.Builder(toTransform).generate().getDominantColor(Color.BLACK);
        mCallback.onColorReady(color);

        bitmapId = toTransform.toString();
        String colorName = Config.convertRGBColorToString(color);
        Logger.dLog(ProminentColorExtractorTransformation.class, "Found prominent color for " + bitmapId + ": " + colorName);

        // Returning the same bitmap leaves the image unchanged. When Glide serves a cached
        // transformed result, transform does not run and the callback is not called.
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mPath.hashCode()).getBytes(Key.CHARSET));
    }
}
