/*
 * Composite placeholder drawable: a texture kept at its own intrinsic size and centered in the
 * bounds, with a border stretched over the full bounds on top. Alpha and color filter are
 * forwarded to both layers.
 */
package com.drarotor.pasaj.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;

public class PostPlaceholderDrawable extends Drawable {

    private Drawable mTextureDrawable;
    private Drawable mBorderDrawable;

    public PostPlaceholderDrawable(@NonNull Context context) {
        mTextureDrawable = DrawableBuilder.ofResource(context, R.drawable.post_placeholder_texture);
        mBorderDrawable = DrawableBuilder.ofResource(context, R.drawable.post_placeholder_border);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The texture is not scaled but centered; e.g. bounds 0,0,200,100 and a 40x20 texture give
        // 80,40,120,60. An odd intrinsic size loses one pixel through integer halving.
        mTextureDrawable.setBounds(bounds.centerX() - mTextureDrawable.getIntrinsicWidth() / 2, bounds.centerY() - mTextureDrawable.getIntrinsicHeight() / 2, bounds.centerX() + mTextureDrawable.getIntrinsicWidth() / 2, bounds.centerY() + mTextureDrawable.getIntrinsicHeight() / 2);
        mTextureDrawable.draw(canvas);
        // The border is drawn after the texture so it overlays it.
        mBorderDrawable.setBounds(bounds);
        mBorderDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        mTextureDrawable.setAlpha(alpha);
        mBorderDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mTextureDrawable.setColorFilter(colorFilter);
        mBorderDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
