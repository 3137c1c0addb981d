/*
 * Exposes one getter for the Bitmap behind an implementing object.
 */
package com.drarotor.pasaj.content.edit.image.zoom.graphic;

import android.graphics.Bitmap;

public interface IBitmapDrawable {

    Bitmap getBitmap();
}
