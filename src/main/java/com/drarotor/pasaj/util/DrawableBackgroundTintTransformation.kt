/*
 * A Glide transformation over bitmap drawables that gives back the incoming resource as it is,
 * while feeding a disk cache key built from a fixed ID string and the tint color, so that
 * different tint colors are cached under different keys.
 */
package com.drarotor.pasaj.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest

class DrawableBackgroundTintTransformation(private val tintColor: Int) : Transformation<BitmapDrawable> {

    override fun transform(context: Context, resource: Resource<BitmapDrawable>, outWidth: Int, outHeight: Int): Resource<BitmapDrawable> {
        // The drawable is read but the resource is returned unchanged.
        val drawable: BitmapDrawable = resource.get()
        return resource
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The color is appended as its decimal text, so a tint of 255 gives the ID followed by
        // "255", and a negative ARGB color keeps its minus sign.
        val data = ID + tintColor
        messageDigest.update(data.toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID = "com.drarotor.pasaj.util.DrawableBackgroundTintTransformation.1"
        private const val VERSION = 1
    }
}
