/*
 * Holds one trim handle's bitmap, pixel position, scale value, role index and last touch x. It can
 * be copied from another Thumb or written to and read from a Parcel. initThumbs builds the fixed
 * three-element list in START, MAX, END order, so a handle's list position equals its index.
 * RangeSeekBarView depends on that when it calls get(Thumb.START) and similar.
 */
package com.drarotor.pasaj.content.edit.video.trim.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.Config;

import java.util.List;
import java.util.Vector;

public class Thumb implements Parcelable
{
    /**
     * These constants are both the handle roles and their positions in the list from initThumbs.
     */
    public static final int START = 0;
    public static final int MAX = 1;
    public static final int END = 2;
    private Bitmap mBitmap;
    private float mVal;
    private float mPos;
    private int mIndex;
    private float mLastTouchX;
    private int mWidthBitmap, mHeightBitmap;

    /**
     * Each handle gets its bitmap from a vector drawable chosen by its index.
     */
    public static @NonNull List<Thumb> initThumbs(Resources resources) {
        List<Thumb> thumbs = new Vector<>();
        for(int i = 0; i <3; i++) {
            Thumb th = new Thumb();
            th.setIndex(i);
            if(i == Thumb.START) {
                th.setBitmap(Config.getBitmapFromVectorDrawable(R.drawable.start_trim_anchor));
            } else if(i == Thumb.MAX) {
                th.setBitmap(Config.getBitmapFromVectorDrawable(R.drawable.middle_trim_anchor));
            } else {
                th.setBitmap(Config.getBitmapFromVectorDrawable(R.drawable.end_trim_anchor));
            }
            thumbs.add(th);
        }

        return thumbs;
    }

    /**
     * Reads the first element only, the start handle. The view uses this one size for all three
     * handles.
     */
    public static int getWidthBitmap(@NonNull List<Thumb> thumbs) {
        return thumbs.get(0).getWidthBitmap();
    }

    public static int getHeightBitmap(@NonNull List<Thumb> thumbs) {
        return thumbs.get(0).getHeightBitmap();
    }

    public float getVal() {
        return mVal;
    }

    public float getPos() {
        return mPos;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setVal(float val) {
        mVal = val;
    }

    public void setPos(float pos) {
        mPos = pos;
    }

    private void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Caches the bitmap's size when it is set, so the size getters do not query the bitmap again.
     */
    private void setBitmap(@NonNull Bitmap bitmap) {
        mBitmap = bitmap;
        mWidthBitmap = bitmap.getWidth();
        mHeightBitmap = bitmap.getHeight();
    }

    public int getHeightBitmap() {
        return mHeightBitmap;
    }

    public int getWidthBitmap() {
        return mWidthBitmap;
    }

    public void setLastTouchX(float lastTouchX) {
        mLastTouchX = lastTouchX;
    }

    public float getLastTouchX() {
        return mLastTouchX;
    }

    public Thumb() {
        mVal = 0;
        mPos = 0;
    }

    /**
     * Fills this handle from the template's fields through Clone.copyFields.
     */
    public Thumb(Thumb template) {
        Clone.copyFields(template, this);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field needs the same change in both methods.
     */
    public Thumb(Parcel in) {
        mBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        mVal = in.readFloat();
        mPos = in.readFloat();
        mIndex = in.readInt();
        mLastTouchX = in.readFloat();
        mWidthBitmap = in.readInt();
        mHeightBitmap = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written one by one, and the parcel constructor reads them back in the
        // same order.
        dest.writeParcelable(mBitmap, flags);
        dest.writeFloat(mVal);
        dest.writeFloat(mPos);
        dest.writeInt(mIndex);
        dest.writeFloat(mLastTouchX);
        dest.writeInt(mWidthBitmap);
        dest.writeInt(mHeightBitmap);
    }

    /**
     * Parcelable requires this static factory so that the framework can rebuild handles and arrays
     * of handles from a Parcel.
     */
    public static final Creator<Thumb> CREATOR = new Creator<Thumb>() {
        @Override
        public Thumb createFromParcel(Parcel in) {
            return new Thumb(in);
        }

        @Override
        public Thumb[] newArray(int size) {
            return new Thumb[size];
        }
    };
}
